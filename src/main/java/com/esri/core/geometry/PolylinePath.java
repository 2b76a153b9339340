/*
 * Holds one path's start and end points, start and end values, vertex count and closed flag in
 * package-visible fields that other classes in the package can read directly.
 */
package com.esri.core.geometry;

import com.ali.fixHelper;

class PolylinePath
{
	Point2D startPoint;
	Point2D endPoint;
	double startValue;
	double endValue;
	int vertexCount;
	boolean isClosed;

	static
	{
		fixHelper.fixfunc(new int[]{20994, 20995, 20996});
	}

	public PolylinePath()
	{
	}
	
	public PolylinePath(Point2D startPoint, Point2D endPoint, double startValue, double endValue, int vertexCount)
	{
		
	}
	
	native void a(Point2D startPoint, Point2D endPoint, double startValue, double endValue, int vertexCount);
}
