/*
 * Clamps an int or float into the inclusive range from min to max: below min gives min, above max
 * gives max.
 */
package com.bralavo.pro;

public class MathUtils {
	public static int clampInt(int value, int min, int max) {
		if(value < min) {
			value = min;
		} else if(value > max) {
			value = max;
		}
		return value;
	}

	public static float clampFloat(float value, float min, float max) {
		if(value < min) {
			value = min;
		} else if(value > max) {
			value = max;
		}
		return value;
	}
}
