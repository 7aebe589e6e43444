package com.bralavo.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;

import com.obrevo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AttributeReadersTest {

	/** Each reader and the attrs of the styleable it serves. */
	private static Map<Class<? extends AttributeMapping>, int[]> joins() {
		Map<Class<? extends AttributeMapping>, int[]> j = new LinkedHashMap<>();
		int[] reflection = { R.attr.dux_reflected, R.attr.dux_floorGap, R.attr.dux_reflectionStrength,
				R.attr.dux_reflectionHeight, R.attr.dux_effectType, R.attr.dux_effectStrength };
		// Shared by the three pickers, so a change here changes their expected attrs too.
		int[] wheelSpinner = { R.attr.dux_frameColor, R.attr.dux_faceColor, R.attr.dux_selectorDrawable,
				R.attr.dux_drawSelectorOnTop, R.attr.dux_leftStaticView, R.attr.dux_rightStaticView,
				R.attr.dux_visibleItems, R.attr.dux_selectorDrawable_tint, R.attr.dux_embossEffect, android.R.attr.gravity };
		int[] actionEffects = { R.attr.dux_drawableEffect_type, R.attr.dux_drawableEffect_colors, R.attr.dux_glow_radius };
		j.put(ViewAttributes.class, reflection);
		// DefaultViewAttributes must read exactly the same attrs as ViewAttributes.
		j.put(DefaultViewAttributes.class, reflection);
		j.put(ScrollAttributes.class, concat(reflection, R.attr.dux_tiltAngle, R.attr.dux_animationDuration));
		j.put(RotationAttributes.class, new int[] { R.attr.dux_cameraZ, R.attr.dux_maxRotationAngle,
				R.attr.dux_effectDistanceFactor, R.attr.dux_rotationAxisMode });
		j.put(CasingAttributes.class, new int[] { R.attr.dux_casingDrawable });
		j.put(WheelSpinnerAttributes.class, wheelSpinner);
		j.put(TimePickerAttributes.class, concat(wheelSpinner, R.attr.dux_color_hourWheel, R.attr.dux_color_minuteWheel,
				R.attr.dux_color_ampmWheel, R.attr.dux_textAppearance, R.attr.dux_is24HourMode));
		j.put(DateTimePickerAttributes.class, concat(wheelSpinner, R.attr.dux_textAppearance_today, R.attr.dux_color_dateWheel,
				R.attr.dux_color_timeWheel, R.attr.dux_color_ampmWheel, R.attr.dux_useTodayText, R.attr.dux_todayText,
				R.attr.dux_textAppearance));
		j.put(DatePickerAttributes.class, concat(wheelSpinner, R.attr.dux_dateFormat, R.attr.dux_color_dayWheel,
				R.attr.dux_color_monthWheel, R.attr.dux_color_yearWheel, R.attr.dux_textAppearance, R.attr.dux_textAppearance_today));
		j.put(ColorListAttributes.class, new int[] { R.attr.dux_color });
		j.put(DimensionAttributes.class, new int[] { R.attr.dux_border_width });
		j.put(IndicatorAttributes.class, new int[] { R.attr.dux_fadeDelay, R.attr.dux_fadeDuration, R.attr.dux_indicatorStyle,
				R.attr.dux_indicatorNormalColor, R.attr.dux_indicatorHighlightColor, R.attr.dux_indicatorPadding,
				R.attr.dux_indicatorBulletDrawable, R.attr.dux_indicatorBulletSpacing });
		j.put(FillAttributes.class, new int[] { R.attr.dux_color, R.attr.dux_gradientFactor });
		j.put(WallAttributes.class, new int[] { R.attr.dux_wallHeight, R.attr.dux_cellSpacing, R.attr.dux_selectorDrawable });
		j.put(AppBarAttributes.class, concat(actionEffects, R.attr.dux_separator, R.attr.dux_separatorWidth, R.attr.dux_titleMode));
		j.put(ListItemAttributes.class, concat(actionEffects, R.attr.dux_columns, R.attr.dux_rows, R.attr.dux_item_layoutId));
		j.put(NotePaperAttributes.class, new int[] { R.attr.dux_drawLine, R.attr.dux_drawMargin, R.attr.dux_paperColor,
				R.attr.dux_paperColorType, R.attr.dux_lineColor, R.attr.dux_marginColor, R.attr.dux_marginWidth });
		j.put(BubbleAttributes.class, new int[] { R.attr.dux_drawBubble, R.attr.dux_bubbleColor, R.attr.dux_bubbleDrawable });
		j.put(OrientationAttributes.class, new int[] { android.R.attr.orientation });
		j.put(ProgressAttributes.class, new int[] { R.attr.dux_progressColor, R.attr.dux_secondaryProgressColor,
				R.attr.dux_indeterminateProgressColor, R.attr.dux_clipProgress, R.attr.dux_clipSecondaryProgress,
				android.R.attr.progressDrawable });
		j.put(ResourceIdAttributes.class, new int[] { R.attr.dux_overlay_id });
		j.put(ScaleAttributes.class, new int[] { R.attr.dux_scale });
		j.put(PagerAttributes.class, new int[] { R.attr.dux_showIndicator, R.attr.dux_indicatorHeight, R.attr.dux_indicatorLocation });
		j.put(SegmentedButtonAttributes.class, new int[] { R.attr.dux_color, R.attr.dux_segmentMode, R.attr.dux_segmentedBackground_first,
				R.attr.dux_segmentedBackground_middle, R.attr.dux_segmentedBackground_last, R.attr.dux_segmentedBackground_single });
		j.put(CarouselAttributes.class, new int[] { R.attr.dux_edgeAngle, R.attr.dux_viewPoint });
		j.put(TintAttributes.class, new int[] { R.attr.dux_color });
		j.put(WheelAttributes.class, new int[] { R.attr.dux_showAlphaPanel, R.attr.dux_showSelectionPanel, R.attr.dux_border_color,
				R.attr.dux_border_width, R.attr.dux_orientation, R.attr.dux_sliderHandle_color, android.R.attr.defaultValue });
		j.put(WidthAttributes.class, new int[] { R.attr.dux_page_width });
		return j;
	}

	/**
	 * Appends b to a copy of a, e.g. {1, 2} with 3, 4 gives {1, 2, 3, 4}.
	 */
	private static int[] concat(int[] a, int... b) {
		int[] all = Arrays.copyOf(a, a.length + b.length);
		System.arraycopy(b, 0, all, a.length, b.length);
		return all;
	}

	@Test
	public void everyReaderKeyJoinsTheAttrOfItsWidgetsStyleable() {
		for (Map.Entry<Class<? extends AttributeMapping>, int[]> join : joins().entrySet()) {
			int[] ids = AttributeCache.getInstance(join.getKey()).getSortedIds();
			String reader = join.getKey().getSimpleName();
			// An id of 0 means the attr did not resolve to a resource.
			assertFalse(reader + " has a key that resolves to 0", Arrays.stream(ids).anyMatch(id -> id == 0));
			// The expected ids are sorted but the actual ones are only de-duplicated, so
			// getSortedIds must already be in ascending order.
			int[] expected = Arrays.stream(join.getValue()).distinct().sorted().toArray();
			assertTrue(reader, Arrays.equals(expected, Arrays.stream(ids).distinct().toArray()));
		}
	}

	private static TypedArray read(AttributeMapping reader, AttributeSet set) {
		// obtainStyledAttributes expects its ids in ascending order, which getSortedIds must
		// supply.
		return Robolectric.buildActivity(Activity.class).get().obtainStyledAttributes(set, reader.getSortedIds());
	}

	@Test
	public void readersReturnTheXmlValuesAndTheirDefaultsWhereNoneIsSet() {
		WheelSpinnerAttributes cell = AttributeCache.getInstance(WheelSpinnerAttributes.class);
		TypedArray set = read(cell, Robolectric.buildAttributeSet()
				.addAttribute(R.attr.dux_frameColor, "#ff112233")
				.addAttribute(R.attr.dux_leftStaticView, "@layout/cwm_add")
				.addAttribute(R.attr.dux_visibleItems, "7").build());
		// The colour is read as an ARGB int.
		assertEquals(0xff112233, cell.getFrameColor(set));
		assertEquals(R.layout.cwm_add, cell.getLeftStaticViewLayout(set));
		assertEquals(7, cell.getVisibleItems(set));
		TypedArray unset = read(cell, Robolectric.buildAttributeSet().build());
		// When unset, the reader gives a white frame, 0 for no left static view, and 5 visible
		// items.
		assertEquals(Color.WHITE, cell.getFrameColor(unset));
		assertEquals(0, cell.getLeftStaticViewLayout(unset));
		assertEquals(5, cell.getVisibleItems(unset));

		ViewAttributes view = AttributeCache.getInstance(ViewAttributes.class);
		set = read(view, Robolectric.buildAttributeSet()
				.addAttribute(R.attr.dux_effectType, "fade")
				.addAttribute(R.attr.dux_reflected, "false")
				.addAttribute(R.attr.dux_floorGap, "9px").build());
		// "fade" reads as 2, and the default effect type is 0.
		assertEquals(2, view.getEffectType(set));
		assertFalse(view.isReflected(set));
		// "9px" reads as 9. The defaults are reflected true and a floor gap of 2.
		assertEquals(9, view.getFloorGap(set));
		unset = read(view, Robolectric.buildAttributeSet().build());
		assertEquals(0, view.getEffectType(unset));
		assertTrue(view.isReflected(unset));
		assertEquals(2, view.getFloorGap(unset));

		SegmentedButtonAttributes text = AttributeCache.getInstance(SegmentedButtonAttributes.class);
		set = read(text, Robolectric.buildAttributeSet()
				.addAttribute(R.attr.dux_color, "#ff00ff00")
				.addAttribute(R.attr.dux_segmentedBackground_first, "@drawable/dux_sgmtbtn_midl").build());
		assertEquals(0xff00ff00, text.getTextColorStates(set).getDefaultColor());
		assertEquals(R.drawable.dux_sgmtbtn_midl, text.getFirstBackground(set));
		unset = read(text, Robolectric.buildAttributeSet().build());
		// An unset dux_color gives null rather than a default colour list.
		assertEquals(null, text.getTextColorStates(unset));
		assertEquals(R.drawable.dux_sgmtbtn_frst, text.getFirstBackground(unset));
		assertEquals(R.drawable.dux_sgmtbtn_full, text.getSingleBackground(unset));

		DateTimePickerAttributes label = AttributeCache.getInstance(DateTimePickerAttributes.class);
		unset = read(label, Robolectric.buildAttributeSet().build());
		// An unset picker falls back to the library's text appearance styles and the text "Today".
		assertEquals(R.style.BralaVo_Picker_TextAppearance, label.getTextAppearance(unset));
		assertEquals(R.style.BralaVo_Picker_DateTime_TextAppearance_Today, label.getTodayTextAppearance(unset));
		assertEquals("Today", label.getTodayText(unset));
	}
}
