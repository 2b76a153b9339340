package com.esri.core.geometry;

import com.ali.fixHelper;

import java.io.Serializable;

/**
 * A polyline geometry consists of an array of paths. Each path consists of an 
 * array of contiguously connected segments. The paths of the polyline don't 
 * have to be connected to one another.
 */
public final class Polyline extends MultiPath implements Serializable
{
  /**
   * Changing this value makes polylines serialized with the current one fail to deserialize.
   */
  private final static long serialVersionUID = 2L;

  static
  {
    fixHelper.fixfunc(new int[]{17882, 17883, 17884, 17885, 17886, 17887, 17888, 17889});
  }

  Polyline(VertexDescription description)
  {

  }

  @Override
  public native void addSegment(Segment segment, boolean bForward);

  public Polyline()
  {

  }

  @Override
  public native Geometry createInstance();

  @Override
  public native Type getType();

  @Override
  public native int getDimension();

  /**
   * equals and hashCode are overridden together, so equal polylines must hash alike.
   */
  @Override
  public native boolean equals(Object other);

  @Override
  public native int hashCode();
}
