/*
 * Maps animation progress to a bounce that peaks at 1 and decays back to 0.
 */
package com.bralavo.pro;

import android.view.animation.Interpolator;

/**
 * Bounce curve that starts at 0, bounces up and settles back at 0
 * 
 */
public class BounceInterpolator implements Interpolator {

	public BounceInterpolator() {
	}

	@Override
	public float getInterpolation(float input) {
		// Inverts the piecewise parabolas: output is 0 at input 0, 1 at 0.18, 0 at 0.36, peaks at
		// 0.25 at 0.55, reaches 0.0625 at 0.82 and 0.016 at 0.95, and ends at 0 at 1.
		return 1 - bounce(input);
	}

	private float bounce(float t) {
		if (t < 0.36363636363636365) {
			t -= 0.18181818181818182;
			return 7.5625f * t * t * 4.0f;
		} else if (t < 0.7272727272727273) {
			t -= 0.5454545454545454;
			return 7.5625f * t * t + 0.75f;
		} else if (t < 0.9090909090909092) {
			t -= 0.8181818181818182;
			return 7.5625f * t * t + 0.9375f;
		} else {
			t -= 0.9545454545454546;
			return 7.5625f * t * t + 0.984375f;
		}
	}
}
