package com.esri.android.map;

/**
 * Receives notifications about map animation.
 */
interface MapAnimationListener {
	/**
	 * Will be called when the map starts animating
	 */
	public void onAnimating(boolean zooming);

	/**
	 * Will be called when animation is finished
	 */
	public void onAnimationFinished();
}
