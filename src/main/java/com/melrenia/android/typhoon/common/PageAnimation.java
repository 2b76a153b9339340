/*
 * Drives a 3D page flip on a view. Each frame rotates the view about the vertical axis, from
 * fromDegrees toward toDegrees, and moves it along the camera's depth axis, pivoting on (centerX,
 * centerY). The Camera is created in initialize, which the animation framework calls before any
 * applyTransformation, and it is saved and restored around each frame so no transform carries
 * over.
 */
package com.melrenia.android.typhoon.common;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * 翻页动画：绕Y轴从fromDegrees转到toDegrees，同时沿Z轴移动depthZ
 * （reverse为true时由0移到depthZ，否则由depthZ移回0）
 */
public class PageAnimation extends Animation {
	private final float fromDegrees;
	private final float toDegrees;
	private final float centerX;
	private final float centerY;
	private final float depthZ;
	private final boolean reverse;
	private Camera camera;

	public PageAnimation(float fromDegrees, float toDegrees, float centerX,
			float centerY, float depthZ, boolean reverse) {
		this.fromDegrees = fromDegrees;
		this.toDegrees = toDegrees;
		this.centerX = centerX;
		this.centerY = centerY;
		this.depthZ = depthZ;
		this.reverse = reverse;
	}

	@Override
	public void initialize(int width, int height, int parentWidth,
			int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		camera = new Camera();
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		// Both values are linear in the interpolated time. From 0 to 90 degrees at time 0.5 gives
		// 45, and with depthZ 300 the depth is 150 either way: it rises from 0 when reverse is
		// true and falls from 300 otherwise.
		float degrees = fromDegrees + (toDegrees - fromDegrees)
				* interpolatedTime;
		float z = reverse ? depthZ * interpolatedTime : depthZ
				* (1.0f - interpolatedTime);
		Matrix matrix = t.getMatrix();
		camera.save();
		camera.translate(0.0f, 0.0f, z);
		camera.rotateY(degrees);
		camera.getMatrix(matrix);
		camera.restore();
		// Moving the pivot to the origin before the camera transform and back after it makes the
		// turn happen about (centerX, centerY) rather than the view's top-left corner.
		matrix.preTranslate(-centerX, -centerY);
		matrix.postTranslate(centerX, centerY);
	}
}
