/*
 * Base type for the pieces of a path. Its data sits in four package-visible doubles, firstX,
 * firstY, secondX and secondY, plus a coords array. Subclasses supply all shape-dependent math
 * such as splitting, parameter projection, distance, evaluation at a parameter, axis intersection,
 * derivatives and buffering. getDimension, isEmpty and setEmpty are final, so every subclass
 * shares them. PointInPolygonHelper walks polygons as a sequence of Segment objects.
 */
package com.esri.core.geometry;

import com.ali.fixHelper;

import java.io.Serializable;

public abstract class Segment extends Geometry implements Serializable
{
  /**
   * Set explicitly so Java serialization uses this value instead of one computed from the class
   * layout.
   */
  private final static long serialVersionUID = 1L;

  double firstX;
  double firstY;
  double secondX;
  double secondY;
  double[] coords;

  static
  {
    fixHelper.fixfunc(new int[]{22523, 22524, 22525, 22526, 22527, 22528, 22529, 22530, 22531, 22532, 22533, 22534,
        22535, 22536, 22537, 22538, 22539, 22540, 22541, 22542, 22543, 22544, 22545, 22546, 22547, 22548, 22549,
        22550, 22551, 22552, 22553, 22554, 22555, 22556, 22557, 22558, 22559, 22560, 22561, 22562, 22563, 22564,
        22565, 22566, 22567, 22568, 22569, 22570, 22571, 22572, 22573, 22574, 22575, 22576, 22577, 22578, 22579,
        22580, 22581, 22582, 22583, 22584});
  }

  /**
   * Copies length doubles from src starting at srcPos into dst starting at dstPos; a length of
   * zero or less skips System.arraycopy, which would throw on a negative length, and on null
   * arrays even when length is zero. Example: srcPos 2, dstPos 0 and length 3 copy src[2], src[3]
   * and src[4] into dst[0], dst[1] and dst[2].
   */
  static void copyCoords(double[] src, int srcPos, double[] dst, int dstPos,
      int length)
  {
    if (length > 0)
    {
      System.arraycopy(src, srcPos, dst, dstPos, length);
    }
  }

  public Segment()
  {

  }

  /**
   * Declared final, as are isEmpty and setEmpty, so no subclass can change these answers.
   */
  @Override
  public final native int getDimension();

  @Override
  public native void copyTo(Geometry dst);

  @Override
  public final native boolean isEmpty();

  public native boolean isEmptyImpl();

  @Override
  public final native void setEmpty();

  @Override
  public native double calculateArea2D();

  @Override
  native Envelope1D queryInterval(int semantics, int ordinate);

  public native void queryStart(Point dst);

  public native void queryEnd(Point dst);

  native Point3D b();

  native void a(Point3D point3);

  native Point2D a();

  native void b(Point2D point2);

  native void e(double one, double two);

  native void f(double one, double two);

  native void a(double one, double two, double three);

  native Point2D j();

  native Point3D k();

  native void b(Point3D point3);

  native void c(Point2D point2);

  public native double getStartX();

  public native double getStartY();

  public native double getEndX();

  public native double getEndY();

  native int a(Segment other, double tolerance, boolean cross);

  native int a(Segment other, Point2D[] points, double[] taa,
      double[] tab, double tolerance);

  native int b(Segment other, Point2D[] point, double[] taa,
      double[] tab, double tolerance);

  /**
   * This and the other abstract methods hold the shape-dependent geometry; a concrete subclass
   * must implement every one of them before it can be instantiated.
   */
  abstract Segment splitSegment(double offset, double length);

  native boolean a(Point2D point, double tolerance);

  abstract boolean isNearSegment(Point2D point, double tolerance,
      boolean inclusive);

  native boolean a(Segment other, double tolerance);

  abstract double projectParam(double first, double second);

  abstract double distanceTo(Point2D point, boolean withLength);

  abstract Point2D pointAtParam(double param);

  public abstract int intersectionWithAxis2D(boolean horizontalAxis,
      double value, double[] tas, double[] crossProducts);

  @Override
  native void c(int partition);

  @Override
  native void b(int partition);

  native Point2D d(double param);

  native double a(int vertexSemantics, int ordinate);

  abstract double getAttributeAtParam(double param, int semantics, int ordinate);

  private native void a(int orientation, Point dst);

  private native void b(int orientation, Point dst);

  private native void a(int index, Point2D dst);

  private native void a(int index, Point3D dst);

  private native Point2D f(int index);

  private native Point3D g(int index);

  native int d(int semantics);

  native int b(int vertexSemantics, int vertexIndex);

  abstract boolean isCurve();

  abstract int fillBuffers(SegmentBuffer[] buffers);

  native void m();

  abstract double computeCross(double first, double second);

  private native int d(int first, int second, int third);

  native int d(int vertexIndex, int vertexDirection);

  /**
   * PointInPolygonHelper.isPointInAnyOuterRing calls this on each hole segment, taken last to
   * first, before passing the segment to the helper's check.
   */
  native void l();

  abstract double getDerivativeAt(double param);

  public native void setStart(Point newStartPoint);

  public native void setEnd(Point newEndPoint);

  native double c(int first, int second);

  native double c(int vertexIndex, int wrapIndex, int calcWay);

  native boolean b(Segment other);

  abstract boolean isValidParam(double param);

  native void d(Point2D newStartPoint);

  native void e(Point2D newEndPoint);

  abstract void assignFrom(Segment other);

  native void a(int vertexIndex);

  native void a(int first, int second, int third);

  native void b(int first, int second, int third);

  native void b(double first, double second, double third);

  native void a(int vertexIndex, int componentIndex,
      int ordinate, double value);

  native void a(int vertexIndex, int componentIndex,
      double value);

  native void a(int first, int second, int third,
      int fourth);

  native void b(int vertexIndex, int componentIndex,
      double value);

  native void a(double param, Point dst);

  abstract void setPointAt(double param, Point2D t);

  abstract void addToBuffer(double startOffset, double endOffset, SegmentBuffer buffer);
}
