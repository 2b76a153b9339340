/*
 * Holds a rasterized form of a geometry as an int pixel array of width by height with a row
 * stride. The raster is placed in world space through the envelope, the min and max bounds,
 * cellSize and a Transformation2D, and it answers point and envelope queries with a HitType.
 */
package com.esri.core.geometry;

import com.ali.fixHelper;

class RasterizedGeometry2DImpl extends RasterizedGeometry2D
{
  Envelope2D envelope;
  double minX;
  double minY;
  double maxX;
  double maxY;
  Transformation2D transform;
  double cellSize;
  int[] pixels;
  int width;
  int height;
  int stride;

  static
  {
    fixHelper.fixfunc(new int[]{4633, 4634, 4635, 4636, 4637, 4638, 4639, 4640, 4641, 4642, 4643});
  }

  RasterizedGeometry2DImpl(Geometry geometry, double cellSize, int gridSize)
  {
	  
  }

  RasterizedGeometry2DImpl(MultiVertexGeometryImpl impl, double cellSize, int gridSize)
  {
  
  }
  
  native int a(double x);
  
  native int b(double y);
  
  native void c();

  native void a(ScanlineRasterizer rasterizer, MultiPathImpl path, double tolerance);
  
  native void a(MultiVertexGeometryImpl impl, double cellSize, int gridSize);
  
  @Override
  public native HitType queryPointInGeometry(double x, double y);
  
  @Override
  public native HitType queryEnvelopeInGeometry(Envelope2D queryEnvelope);

  @Override
  native double a();

  /**
   * Non-static inner class, so each callback is bound to an enclosing raster; it subclasses
   * ScanlineRasterizer.ScanCallback and carries a pixel array, a width and a color.
   */
  class ScanCallbackImpl extends ScanlineRasterizer.ScanCallback
  {
    int[] pixels;
    int width;
    int color;
    RasterizedGeometry2DImpl owner;

    static
    {
      fixHelper.fixfunc(new int[]{12436, 12437, 12438});
    }

    public ScanCallbackImpl(int[] pixels, int width)
    {

    }

    public native void setColor(int value);

    @Override
    public native void flush(int[] data, int extent);
  }

  @Override
  native int b();
}
