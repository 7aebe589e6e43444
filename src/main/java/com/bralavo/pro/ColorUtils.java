package com.bralavo.pro;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.RectF;
import android.graphics.Shader;

public class ColorUtils {

	/**
	 * These shared static buffers make the helpers unsafe to call from several threads at once.
	 */
	private final static float[] tmpHsvA = new float[3];
	private final static float[] tmpHsvB = new float[3];
	private final static int[] tmpPair = new int[2];

	/**
	 * Adjust the brightness of a color, based on the provided {@code percent} value
	 * and return the adjusted color
	 *
	 * @param c color to adjust
	 * @param percent brightness amount
	 * @param scaleBrightness set to true to scale the current brightness, or false
	 *                        to move the brightness towards full brightness
	 * @return color adjusted with new brightness
	 */
	public static int adjustBrightness(int c, float percent, boolean scaleBrightness) {
		final float[] hsv = tmpHsvA;
		hsv[0] = hsv[1] = hsv[2] = 0;
		Color.colorToHSV(c, hsv);
		// When scaling, brightness becomes v*(1+percent), so a negative percent darkens. Otherwise
		// v moves toward 1 by percent. Example: v 0.4 and percent 0.5 give 0.7.
		hsv[2] = scaleBrightness ? (hsv[2] * (1 + percent)) :
			hsv[2] + ((1 - hsv[2]) * percent);
		return Color.HSVToColor(Color.alpha(c), hsv);
	}

	/**
	 * Lighten a color by percentage
	 *
	 * @param c color to lighten
	 * @param percent brightness amount
	 * @return a new color which is lighter than the specified color
	 */
	public static int lighten(int c, float percent) {
		return adjustBrightness(c, percent, true);
	}

	/**
	 * Darken a color by percentage
	 *
	 * @param c color to darken
	 * @param percent brightness amount
	 * @return a new color which is darker than the specified color
	 */
	public static int darken(int c, float percent) {
		return lighten(c, -percent);
	}

	/**
	 * Get a contrasting foreground color based on a specified background color
	 *
	 * @param backgroundColor the background color/base of the foreground, in which to find a contrasting color
	 * @param amount factor by which each channel is pushed away from the average brightness
	 * @param doBinary perform a simple cut-off at 50% brightness grey for black/white text
	 * @return a new color which should contrast well when used as a foreground color
	 */
	public static int contrastingText(final int backgroundColor, final float amount, final boolean doBinary) {
		final int r = Color.red(backgroundColor),
				g = Color.green(backgroundColor),
				b = Color.blue(backgroundColor);
		// Integer division happens before the float conversion, so x is truncated. Example:
		// channels 1, 1 and 2 give x = 1.
		float x = (r + g + b) / 3;

		// In non-binary mode each channel is mirrored about the average and scaled by amount.
		// Example: x 100, r 150 and amount 1 give r 50.
		return doBinary ? (int) x < 0x80 ? 0xFFFFFFFF : 0xFF000000 :
				Color.rgb((int) MathUtils.clampFloat( x - (r - x) * amount, 0, 255),
					  (int) MathUtils.clampFloat( x - (g - x) * amount, 0, 255),
					  (int) MathUtils.clampFloat( x - (b - x) * amount, 0, 255));
	}

	/**
	 * Fading alpha of a color by percentage
	 *
	 * @param c color to affect
	 * @param percent fade amount
	 * @return a new color with different alpha
	 */
	public static int fadeAlpha(int c, float percent){
		int a = Color.alpha(c);
		int r = Color.red(c);
		int g = Color.green(c);
		int b = Color.blue(c);
		// Example: alpha 200 and percent 0.25 give 150. A percent of 1 or more gives 0, and a
		// negative percent raises alpha above the original.
		return Color.argb((int) (a * Math.max(0, 1.0f - Math.min(1, percent))), r, g, b);
	}

	/**
	 * Adjust the saturation of a color, based on the provided {@code percent} value
	 * and return the adjusted color
	 *
	 * @param c color to adjust
	 * @param percent saturation amount
	 * @return color adjusted with new saturation
	 */
	public static int adjustSaturation(int c, float percent) {
		final float[] hsv = tmpHsvB;
		hsv[0] = hsv[1] = hsv[2] = 0;
		Color.colorToHSV(c, hsv);
		// Saturation is scaled by 1+percent and clamped to 0..1.
		hsv[1] = Math.max(0, Math.min(1, hsv[1] * (1 + percent)));
		return Color.HSVToColor(Color.alpha(c), hsv);
	}

	/**
	 * Desaturate (make grayish) a color by percentage
	 *
	 * @param c color to affect
	 * @param percent saturation amount
	 * @return a new color which is more gray than the specified color
	 */
	public static int desaturate(int c, float percent) {
		return adjustSaturation(c, -percent);
	}

	/**
	 * Get an integer tuple containing a desaturated color, and the specified color.
	 * The returned array is shared between calls.
	 *
	 * @param c color to generate a shade pair for
	 * @param desaturatePercent percentage to desaturate the first color by
	 * @return an array containing the desaturated color, and the provided color
	 */
	public static int[] shadePair(int c, float desaturatePercent) {
		final int[] pair = tmpPair;
		// Callers share the returned array, so its contents change on the next call.
		pair[0] = pair[1] = 0;
		pair[0] = desaturate(c, desaturatePercent);
		pair[1] = c;
		return pair;
	}

	/**
	 *
	 * Get an integer tuple containing a desaturated color, and the specified color
	 * with a default desaturation percentage
	 *
	 * @param c color to generate a shade pair for
	 * @return an array containing the desaturated color, and the provided color
	 */
	public static int[] shadePairDefault(int c) {
		return shadePair(c, 0.45f);
	}

	/**
	 *
	 * @param out area to assign the gradient to
	 * @param c base color of the gradient
	 * @return a vertical gradient shader which will fade from a desaturated 'version'
	 * of the actual color and continue to normal hue of the color
	 */
	public static Shader verticalGradient(RectF out, int c) {
		return verticalGradientColors(out, shadePairDefault(c));
	}

	/**
	 *
	 * @param out area to assign the gradient to
	 * @param colors pair of colors, used to define top and bottom colors of gradient
	 * @return a vertical gradient shader which will fade from color a to color b
	 */
	public static Shader verticalGradientColors(RectF out, int[] colors) {
		return new LinearGradient(0, out.top, 0, out.bottom, colors, null, Shader.TileMode.CLAMP);
	}

	/**
	 * Convert a ColorInt to an upper-case hex string prefixed with '#'
	 * @param ci color to convert to string
	 * @return hex representation of the color
	 */
	public static String toHex(int ci) {
		return "#" + Integer.toHexString(ci).toUpperCase();
	}

	/**
	 * Parse color out of a string
	 *
	 * @param string string value representing a color, such as '#ffff00'
	 * @return parsed color as a Color int, or -1 if the string has an unsupported length
	 * @throws java.lang.NumberFormatException
	 */
	public static int parseColor(String string) throws NumberFormatException {
		if(string.startsWith("#")) {
			// Every '#' is removed, not only the leading one.
			string = string.replace("#","");
		}

		int a = -1, r = -1, g = -1, b = -1;

		//Supports AARRGGBB and RRGGBB
		if(string.length() == 8) {
			a = Integer.parseInt(string.substring(0, 2), 16);
			r = Integer.parseInt(string.substring(2, 4), 16);
			g = Integer.parseInt(string.substring(4, 6), 16);
			b = Integer.parseInt(string.substring(6, 8), 16);
		} else if(string.length() == 6) {
			a = 255;
			r = Integer.parseInt(string.substring(0, 2), 16);
			g = Integer.parseInt(string.substring(2, 4), 16);
			b = Integer.parseInt(string.substring(4, 6), 16);
		}
		// A length other than 6 or 8 leaves every value at -1 before it is passed to Color.argb.
		return  Color.argb(a, r, g, b);
	}
}
