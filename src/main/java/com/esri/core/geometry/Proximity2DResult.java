/*
 * Holds a coordinate, a vertex index and a distance from a proximity query; getCoordinate returns
 * a Point although the field is a Point2D.
 */
package com.esri.core.geometry;

import com.ali.fixHelper;

public class Proximity2DResult
{
  Point2D coordinate;
  int vertexIndex;
  double distance;

  static
  {
    fixHelper.fixfunc(new int[]{4009, 4010, 4011, 4012, 4013, 4014});
  }

  Proximity2DResult()
  {
  }

  native void a(double x, double y, int vertexIndex, double distance);

  public native boolean isEmpty();

  public native Point getCoordinate();

  public native int getVertexIndex();

  public native double getDistance();
}
