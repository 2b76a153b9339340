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
  public Geometry createInstance()
  {
    return new Polyline();
  }

  @Override
  public Type getType()
  {
    return Type.POLYLINE;
  }

  @Override
  public int getDimension()
  {
    return 1;
  }

  /**
   * equals and hashCode are overridden together, so equal polylines must hash alike.
   */
  @Override
  public boolean equals(Object other)
  {
    return other instanceof Polyline && sameVertices((Polyline) other);
  }

  @Override
  public int hashCode()
  {
    return vertexHash();
  }
}
