package com.bralavo.pro;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;

/**
 * Clips a view's drawing to a rectangle of its size with rounded corners; a radius of 0 clips
 * nothing.
 */
public class CornerClipper {
	private final Path path = new Path();
	private final RectF rect = new RectF();
	/**
	 * Together with rect, this is rebuilt into path whenever either setter runs.
	 */
	private float radius;
	private Canvas canvas;
	private int saveCount;

	public CornerClipper() {
	}

	/** The corner radius in pixels. */
	public void setRadius(float radius) {
		this.radius = radius;
		updatePath();
	}

	public void setSize(int w, int h) {
		rect.set(0, 0, w, h);
		updatePath();
	}

	private void updatePath() {
		path.reset();
		path.addRoundRect(rect, radius, radius, Path.Direction.CW);
	}

	/**
	 * Saves the canvas and clips it; restore undoes both.
	 */
	public Canvas clip(Canvas canvas) {
		this.canvas = canvas;
		saveCount = canvas.save();
		// The save happens even when nothing is clipped, so restore must always follow clip.
		if (radius > 0 && !rect.isEmpty()) {
			canvas.clipPath(path);
		}
		return canvas;
	}

	/**
	 * Only the last clip's save count is kept. Two clips without a restore lose the first one.
	 */
	public void restore() {
		if (canvas != null) {
			canvas.restoreToCount(saveCount);
			canvas = null;
		}
	}
}
