/*
 * Decides how a point lies relative to a polygon, one of its rings, or only its outer rings, and
 * reports it as an int. The codes are 0 from the early exits for an empty input or a point beyond
 * the envelope, 1 or 0 from a definite raster answer, and -1 as soon as a per-segment check fires;
 * otherwise the result is whatever the helper's final call returns. Each segment walk builds one
 * helper for that query, passes segments to c one at a time and calls a only after the last one,
 * so the helper's fields carry state across the whole walk.
 */
package com.esri.core.geometry;

import com.ali.fixHelper;

class PointInPolygonHelper
{
	private boolean includeBoundary;
	private Point2D testPoint;
	private int ringIndex;
	private boolean outsideFound;
	private boolean onBoundary;
	private boolean reversed;
	private double originX;
	private double originY;
	private double spanX;
	private double spanY;
	private SegmentBuffer[] segmentBuffers;
	private double[] coords;

	static
	{
		fixHelper.fixfunc(new int[]{23756, 23757, 23758, 23759, 23760});
	}
	
	/**
	 * Per-segment check used by every walk in this class; a true result ends the walk at once with
	 * -1, so later segments are never looked at.
	 */
	private native boolean c(Segment segment);
	private native boolean a(Segment segment);
	private native void b(Segment segment);
	/**
	 * Final answer of a walk, read once after every segment has gone through c without any of them
	 * returning true.
	 */
	private native int a();
	
	private static int countCrossings(Polygon polygon, Point2D testPoint, double tolerance)
	{
		PointInPolygonHelper helper = new PointInPolygonHelper(true, testPoint, tolerance);
		MultiPathImpl impl = (MultiPathImpl)polygon._getImpl();
		SegmentIteratorImpl iterator = impl.querySegmentIterator();
		while (iterator.nextPath())
	    {
	      while (iterator.hasNextSegment())
	      {
	        Segment segment = iterator.nextSegment();
	        if (helper.c(segment))
	          return -1;
	      }
	    }
		return helper.a();
	}

  public static int isPointInPolygon(Polygon inputPolygon, Point2D inputPoint, double tolerance)
  {
	  if (inputPolygon.isEmpty())
		  return 0;
	  Envelope2D env = new Envelope2D();
	  inputPolygon.a(env);
	  // The envelope is grown by the tolerance, so a point just outside the polygon but within
	  // tolerance still reaches the exact test, while a point farther out returns 0 with no
	  // segment work.
	  env.inflate(tolerance, tolerance);
	  if (!env.contains(inputPoint))
		  return 0;
	  
	  // Attempt to use rasterization, if accelerators present.
	  GeometryAccelerators xels = ((MultiPathImpl)inputPolygon._getImpl())._getAccelerators();
	  // Only a definite INSIDE or OUTSIDE from the raster is taken as the answer; any other
	  // outcome, or a missing accelerator or raster, falls through to the segment walk.
	  if (xels != null)
	  {
		  RasterizedGeometry2D rgeom = xels.getRasterizedGeometry();
		  if (rgeom != null)
		  {
			  RasterizedGeometry2D.HitType outcome = rgeom.queryPointInGeometry(inputPoint.x, inputPoint.y);
			  if (outcome == RasterizedGeometry2D.HitType.INSIDE)
				  return 1;
			  else if (outcome == RasterizedGeometry2D.HitType.OUTSIDE)
				  return 0;
		  }
	  }
	  
	  return countCrossings(inputPolygon, inputPoint, tolerance);
  }
  
  /**
   * Same sequence as isPointInPolygon but on raw coordinates, so a Point2D is created only when
   * the segment walk is actually reached.
   */
  static int countCrossingsXY(Polygon polygon, double x, double y, double tolerance)
  {
	  if (polygon.isEmpty())
		  return 0;
	  Envelope2D env = new Envelope2D();
	  polygon.a(env);
	  env.inflate(tolerance, tolerance);
	  if (!env.contains(x,y))
		  return 0;
	  
	  // Attempt to use rasterization, if accelerators present.
	  GeometryAccelerators xels = ((MultiPathImpl)polygon._getImpl())._getAccelerators();
	  if (xels != null)
	  {
		  RasterizedGeometry2D rgeom = xels.getRasterizedGeometry();
		  if (rgeom != null)
		  {
			  RasterizedGeometry2D.HitType outcome = rgeom.queryPointInGeometry(x, y);
			  if (outcome == RasterizedGeometry2D.HitType.INSIDE)
				  return 1;
			  else if (outcome == RasterizedGeometry2D.HitType.OUTSIDE)
				  return 0;
		  }
	  }
	  
	  return countCrossings(polygon, new Point2D(x,y), tolerance);
  }

  public static int isPointInRing(MultiPathImpl inputPolygonImpl, int iRing, Point2D inputPoint, double tolerance)
  {
    Envelope2D env = new Envelope2D();
    // This is the loose envelope of the whole multipath, not of ring iRing, so the filter only
    // rejects points that are far from every ring.
    inputPolygonImpl.queryLooseEnvelope2D(env);
    env.inflate(tolerance, tolerance);
    if (!env.contains(inputPoint))
      return 0;

    PointInPolygonHelper helper = new PointInPolygonHelper(true, inputPoint, tolerance);

    SegmentIteratorImpl iterator = inputPolygonImpl.querySegmentIterator();
    iterator.resetToPath(iRing);
    // Only the requested ring is tested.
    if (iterator.nextPath())
    {
      while (iterator.hasNextSegment())
      {
        Segment segment = iterator.nextSegment();
        if (helper.c(segment))
          return -1;
      }
    }
    return helper.a();
  }

  public static int isPointInPolygon(Polygon inputPolygon, Point inputPoint, double tolerance)
  {
    int res = 0;
    if (inputPoint.isEmpty())
      return res;

    return isPointInPolygon(inputPolygon, inputPoint.a(), tolerance);
  }

  public static int isPointInAnyOuterRing(Polygon inputPolygon, Point2D inputPoint, double tolerance)
  {
		Envelope2D env = new Envelope2D();
		inputPolygon.a(env);
		env.inflate(tolerance, tolerance);
		if (!env.contains(inputPoint))
			return 0;
		
		PointInPolygonHelper helper = new PointInPolygonHelper(false, inputPoint, tolerance);
		MultiPathImpl impl = (MultiPathImpl)inputPolygon._getImpl();
		
	    SegmentIteratorImpl iterator = impl.querySegmentIterator();
	    while (iterator.nextPath())
	    {
	      // A ring counts as exterior unless its area is negative, so zero-area rings and a NaN
	      // area are walked forward like outer rings.
	      boolean is_exterior = !(impl.calculateRingArea2D(iterator.getPathIndex()) < 0.0D);
	      if (is_exterior)
	      {
	        while (iterator.hasNextSegment())
	        {
	          Segment segment = iterator.nextSegment();
	          if (helper.c(segment))
	            return -1;
	        }

	      }
	      else
	      {
	        // Holes are walked backwards with each segment reversed.
	        iterator.resetToLastSegment();
	        while (iterator.hasPreviousSegment())
	        {
	          Segment segment = iterator.previousSegment();
	          segment.l();
	          if (helper.c(segment))
	            return -1;
	        }

	      }

	    }

	    return helper.a();

  }

  public PointInPolygonHelper(boolean includeRings, Point2D testPoint, double tolerance)
  {

  }
}
