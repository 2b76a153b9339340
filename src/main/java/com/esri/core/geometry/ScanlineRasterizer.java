/*
 * Scan-converts shapes for a raster. setTransform and setRenderingSurface take the coordinate
 * mapping, the raster size and a ScanCallback, while fillPoints, fillMultiPath and
 * fillConvexPolygon take the shapes. Edges are numbered records rather than objects, a scanline
 * buffer and a coverage row hold per-row data, and the callback type declares a single hook,
 * flush(scanline, offset).
 */
package com.esri.core.geometry;

import com.ali.fixHelper;

final class ScanlineRasterizer
{
	private int[] scanlineBuffer;
	private int maxRow;
	private int minRow;
	private Transformation2D transform;
	private Envelope2D clipEnvelope;
	private ScanCallback callback;
	private int width;
	private int height;
	private int offsetX;
	private int offsetY;
	private int spanCount;
	private int spanStart;
	private int spanEnd;
	private Envelope2D rasterEnvelope;
	private int[] coverageRow;
	private int bufferWidth;
	private int bufferHeight;

	/**
	 * Edge data sits in five streams, two of 64-bit values and three of ints; the private methods
	 * above take an int edge number instead of an edge object.
	 */
	private AttributeStreamOfInt64 edgeX;
	private AttributeStreamOfInt64 edgeY;
	private AttributeStreamOfInt32 edgeIndex;
	private AttributeStreamOfInt32 edgeNext;
	private AttributeStreamOfInt32 edgePrev;

	private boolean isRendering;
	private double sampleStep;

	static
	{
		fixHelper.fixfunc(new int[]{624, 625, 626, 627, 628, 629, 630, 631, 632, 633, 634, 635, 636, 637, 638, 639, 640,
				641, 642, 643, 644, 645, 646, 647, 648, 649, 650, 651, 652, 653, 654, 655, 656, 657, 658, 659, 660});
	}

	public ScanlineRasterizer()
	{

	}

	private native long b(int edge);

	private native int e(int edge);

	private native long d(int edge);

	private native boolean i(int edge);

	private native boolean j(int edge);

	private native void a(int edge);

	private native void b(int left, int right);

	private native void a(int edge, long value);

	private native void b(int edge, long value);

	private native void a(int edge, boolean flag);

	private native int a(long x);

	private native int f();

	private native void a();

	private native void a(int row, int xStart, int xEnd);

	private native void c(int edgeIndex);

	private native void b();

	private native void d();

	private native void e();

	private native boolean c();

	private native int f(int row);

	private native int g(int row);

	private native int h(int row);

	private native long a(double value);

	private native void a(long edgeKey, long edgeNext, int edgeIndex, int edgePrev, int edge, boolean isStartX);

	/**
	 * Non-static inner comparator that holds its rasterizer and compares int handles, so a stream
	 * of edge numbers can be ordered without boxing.
	 */
	class ScanlineRasterizerEdgeComparer extends AttributeStreamOfInt32.IntComparator
	{
		ScanlineRasterizer rasterizer;

		static
		{
			fixHelper.fixfunc(new int[]{17650, 17651});
		}

		ScanlineRasterizerEdgeComparer()
		{

		}

		@Override
		public native int compare(int left, int right);
	}

	private native void a(Point2D[] vertexSet, int flag);

	private native void c(int minY, int maxY);

	native int a(int pixelIndex, int isStartX);

	private native void b(int rasterWidth, int baseY, int mode);

	native public void fillPoints(MultiPointImpl multiPoint, double radius);

	native public void fillMultiPath(MultiPathImpl multiPath, boolean isClosed);

	private native void a(boolean isClosed);

	native public void fillConvexPolygon(Point2D[] vertexSet, int flag);

	private native void a(Point2D startPoint, Point2D endPoint);

	private native void a(MultiPathImpl multiPath);

	native public void setTransform(Transformation2D transform);

	native public void setRenderingSurface(int rasterWidth, int rasterHeight, ScanCallback callback);

	/**
	 * Static and abstract: a subclass such as RasterizedGeometry2DImpl.ScanCallbackImpl supplies
	 * flush, the one method through which a subclass receives scanline arrays.
	 */
	public abstract static class ScanCallback
	{
		static
		{
			fixHelper.fixfunc(new int[]{10388, 1});
		}

		public abstract void flush(int[] scanline, int offset);
	}
}
