/*
 * Stores a quadtree in attribute streams of child indices, indices and doubles over an extent
 * envelope, and keeps one iterator of each kind on the tree itself. A QuadTreeIterator is built
 * from a closed flag, the tree, a segment and a level. Its two static helpers reshape an
 * Envelope2D in place, using only that box's own width, height and center.
 */
package com.esri.core.geometry;

import com.ali.fixHelper;

class QuadTree
{
	AttributeStreamOfInt32 childIndices;
	AttributeStreamOfInt32 indices;
	AttributeStreamOfDbl values;
	Envelope2D extent;
	QuadTree.QuadTreeIterator iterator;
	QuadTree.SimpleQuadTreeIterator simpleIterator;

	static
	{
		fixHelper.fixfunc(new int[]{1068, 1069, 1070, 1071, 1072, 1073});
	}

	QuadTree()
	{

	}

	static class SimpleQuadTreeIterator
	{
		QuadTree owner;
		Envelope2D extent;
		byte quadrant;
		int currentIndex;
		int endIndex;
		AttributeStreamOfInt32 indices;
		AttributeStreamOfInt8 flags;

		static
		{
			fixHelper.fixfunc(new int[]{20482, 20483, 20484, 20485});
		}

		SimpleQuadTreeIterator(QuadTree tree)
		{

		}

		native void a();

		native int b();

		native void c();
	}

	static class QuadTreeIterator
	{
		QuadTree owner;
		boolean isClosed;
		Point2D startPoint;
		Point2D endPoint;
		Envelope2D envelope;
		Envelope2D childEnvelope;
		int nodeIndex;
		int level;
		int segmentIndex;
		byte quadrant;
		AttributeStreamOfInt32 nodeIndices;
		AttributeStreamOfInt8 nodeFlags;
		boolean hasNext;
		AttributeStreamOfInt32 pathIndices;
		AttributeStreamOfInt32 vertexIndices;

		static
		{
			fixHelper.fixfunc(new int[]{43, 44, 45, 46, 47});
		}

		/**
		 * Shifts env by two thirds of its own width or height; the direction depends on the child
		 * quadrant and, for children 2 and 3, also on the parent quadrant. Example: with width 6
		 * and child 1, env moves right by 4, so [0,6] becomes [4,10]. Child 0, and any combination
		 * not listed, leaves env unchanged.
		 */
		static void offsetChildEnvelope(byte parentQuadrant, byte childQuadrant, Envelope2D env)
		{
			double width = env.getWidth();
			double height = env.getHeight();

			double offsetX = width * (2.0D / 3.0D);
			double offsetY = height * (2.0D / 3.0D);

			switch (childQuadrant)
			{
			case 3:
				switch (parentQuadrant)
				{
				case 0:
					env.ymin += offsetY;
					env.ymax += offsetY;
					break;
				case 1:
					env.ymin += offsetY;
					env.ymax += offsetY;
					env.xmin -= offsetX;
					env.xmax -= offsetX;
					break;
				case 2:
					env.xmin -= offsetX;
					env.xmax -= offsetX;
				}
				break;
			case 1:
				env.xmin += offsetX;
				env.xmax += offsetX;
				break;
			case 2:
				switch (parentQuadrant)
				{
				case 0:
					env.ymin += offsetY;
					env.ymax += offsetY;
					env.xmin += offsetX;
					env.xmax += offsetX;
					break;
				case 1:
					env.ymin += offsetY;
					env.ymax += offsetY;
				}
				break;
			}
		}

		/**
		 * Replaces the envelope with a box 4/3 its size, reaching the full width and height from
		 * the center on the quadrant's side and a third on the other side. Example: [0,6]x[0,6]
		 * has center 3, so quadrant 0 gives [-3,5]x[-3,5], 1 gives [1,9]x[-3,5], 2 gives
		 * [1,9]x[1,9] and 3 gives [-3,5]x[1,9].
		 */
		static void setQuadrantEnvelope(byte quadrant, Envelope2D envelope)
		{
			double width = envelope.getWidth();
			double height = envelope.getHeight();

			// Width, height and center are all read before any bound is written; reading them
			// after the first assignment would mix old and new bounds.
			Point2D center = envelope.getCenter();

			switch (quadrant)
			{
			case 0:
				envelope.xmin = (center.x - width);
				envelope.xmax = (center.x + width / 3.0D);
				envelope.ymin = (center.y - height);
				envelope.ymax = (center.y + height / 3.0D);
				break;
			case 1:
				envelope.xmin = (center.x - width / 3.0D);
				envelope.xmax = (center.x + width);
				envelope.ymin = (center.y - height);
				envelope.ymax = (center.y + height / 3.0D);
				break;
			case 2:
				envelope.xmin = (center.x - width / 3.0D);
				envelope.xmax = (center.x + width);
				envelope.ymin = (center.y - height / 3.0D);
				envelope.ymax = (center.y + height);
				break;
			case 3:
				envelope.xmin = (center.x - width);
				envelope.xmax = (center.x + width / 3.0D);
				envelope.ymin = (center.y - height / 3.0D);
				envelope.ymax = (center.y + height);
			}
		}

		QuadTreeIterator(boolean closed, QuadTree owner, Segment segment, int level)
		{

		}

		native void a(Segment segment, int level);

		native void a(int nodeIndex, Envelope2D nodeEnvelope, int level);

		native void b();
		
		native int a();
	}

	public native void ResetQuadTreeIterator(Segment segment, int level);
	
	native void a(int parentIndex, Envelope2D parentEnvelope, byte quadrant, Envelope2D childEnvelope, int pathIndex, int vertexIndex);

	private native void a(int parentIndex, int level);

	native QuadTree.QuadTreeIterator a(boolean isClosed, Segment segment, int level);

	native QuadTree.SimpleQuadTreeIterator a();
}
