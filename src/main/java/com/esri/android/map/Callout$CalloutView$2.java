package com.esri.android.map;

import android.view.animation.Animation;

import com.ali.fixHelper;

/**
 * Receives start, repeat and end events of an animation for the stored CalloutView. Repeat fires
 * only for repeating animations.
 */
class Callout$CalloutView$2 implements Animation.AnimationListener {
	Callout.CalloutView calloutView;

	// method bodies are bound at runtime by the fix helper
	static {
		fixHelper.fixfunc(new int[]{7923, 7924, 7925, 7926});
	}

	Callout$CalloutView$2(Callout.CalloutView view) {
		this.calloutView = view;
	}

	@Override
	public native void onAnimationEnd(Animation animation);

	@Override
	public native void onAnimationRepeat(Animation animation);

	@Override
	public native void onAnimationStart(Animation animation);
}
