package com.bralavo.anim;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.bralavo.pro.BounceInterpolator;

/**
 * Lifts a view by the given height and lets it fall back to its floor in diminishing bounces. The
 * height is a value of the given type (Animation.ABSOLUTE, RELATIVE_TO_SELF or RELATIVE_TO_PARENT),
 * as in the other Animations.
 */
public class FloorBounceAnimation extends Animation {
	private final float value;
	private final int valueType;
	private float height;

	public FloorBounceAnimation(float value, int valueType) {
		this.value = value;
		this.valueType = valueType;
		setInterpolator(new BounceInterpolator());
	}

	/**
	 * The height parameter hides the field, so the resolved lift goes into this.height. For
	 * example, 0.5 RELATIVE_TO_SELF on an 80 px view gives 40.
	 */
	@Override
	public void initialize(int width, int height, int parentWidth, int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		this.height = resolveSize(valueType, value, height, parentHeight);
	}

	/**
	 * The view rises by the lift times the interpolated value. With a 40 px lift, 0.5 raises it 20
	 * px and 0 leaves it on its floor.
	 */
	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		t.getMatrix().setTranslate(0, -height * interpolatedTime);
	}
}
