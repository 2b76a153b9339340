package com.esri.core.geometry;

import com.ali.fixHelper;

import java.io.Serializable;

/**
 * A polygon geometry is a planar surface with outer boundaries and inner 
 * boundaries (holes) specified using rings. The outer boundary defines the 
 * filled area of the polygon. The inner boundaries define the unfilled area 
 * of the polygon. A simple polygon has a single outer boundary ring and is 
 * free of self-intersections.
 */
public final class Polygon extends MultiPath implements Serializable
{
  /**
   * Changing this value makes polygons serialized with the current one fail to deserialize.
   */
  private final static long serialVersionUID = 2L;

  static
  {
    fixHelper.fixfunc(new int[]{14701, 14702, 14703, 14704, 14705, 14706, 14707, 14708, 14709, 14710});
  }

  Polygon(VertexDescription description)
  {

  }

  public Polygon()
  {

  }

  @Override
  public Geometry createInstance()
  {
    return new Polygon();
  }

  @Override
  public Type getType()
  {
    return Type.POLYGON;
  }

  @Override
  public int getDimension()
  {
    return 2;
  }

  public native void setXY(int i, double newX, double newY);
  
  public native double calculateRingArea2D(int index);

  /**
   * equals and hashCode are overridden together, so polygons that compare equal must return the
   * same hash code.
   */
  @Override
  public boolean equals(Object other)
  {
    return other instanceof Polygon && sameVertices((Polygon) other);
  }

  @Override
  public int hashCode()
  {
    return vertexHash();
  }

  native boolean d(int i);
}
