/*
 * Builds a date-and-time picker from four WheelSpinner children in one row: a stretching date
 * wheel with one item per day of a year, 12-hour hour and minute wheels, and an AM/PM wheel. One
 * lazily made Calendar holds the picked moment. setWheelPositions copies it onto the wheels, and
 * syncCalendarFromWheels copies the wheels back into it before it is returned, saved or reported.
 * The date adapter keeps its own calendar clone anchored at the start of the shown year, so a
 * change of year needs setDate, then positioning, then notifyDataSetChanged. Wheel selection
 * callbacks and the adapter's data-set observer are helper objects built with this picker.
 */
package com.bralavo.widget.wheel;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.os.Parcelable;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralavo.interfaces.PickerInterfaces;
import com.bralavo.interfaces.PickerInterfaces.Listeners.OnDateTimeChangedListener;
import com.bralavo.interfaces.WheelInterfaces.Adapters.BaseWheelAdapter;
import com.bralavo.interfaces.WheelInterfaces.Listeners.OnWheelItemSelectedListener;
import com.bralavo.pro.AttributeCache;
import com.bralavo.pro.ColorUtils;
import com.bralavo.pro.DateTimePickerDataObserver;
import com.bralavo.pro.DateTimePickerItemListener;
import com.bralavo.pro.DateTimePickerAttributes;
import com.bralavo.pro.ResourceKeys;
import com.bralavo.pro.ScreenUtils;

import java.util.Calendar;
import java.util.Date;

/**
 * A picker made of a date wheel, hour and minute wheels and an AM/PM wheel.
 */
public class DateTimePicker extends WheelContainer implements PickerInterfaces.Views.DateTimePickerInterface {

    /**
     * Weight 0 keeps the hour, minute and AM/PM wheels at their content width; the weight-1 params
     * below go to the date wheel so it takes all spare row width.
     */
    private static final LinearLayout.LayoutParams wrapParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0f);
    private static final LinearLayout.LayoutParams weightedParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);

    // item layouts
    private static final int ampmItemLayout = ScreenUtils.getLayoutId(ResourceKeys.Layouts.numberItem);
    /**
     * Date items use their own layout holding a weekday and a date text, while the number and
     * AM/PM adapters both inflate the layout above and cast its root to TextView.
     */
    private static final int dateItemLayout = ScreenUtils.getLayoutId(ResourceKeys.Layouts.dateItem);

    // view ids
    private static final int dateWheelId = ScreenUtils.getId(ResourceKeys.Ids.dateWheel);
    /**
     * These ids are set on the wheels in the constructor; the two text ids below are looked up
     * inside each inflated date item.
     */
    private static final int hourWheelId = ScreenUtils.getId(ResourceKeys.Ids.hourWheel);
    private static final int minuteWheelId = ScreenUtils.getId(ResourceKeys.Ids.minuteWheel);
    private static final int ampmWheelId = ScreenUtils.getId(ResourceKeys.Ids.ampmWheel);
    private static final int weekdayViewId = ScreenUtils.getId(ResourceKeys.Ids.weekdayText);
    private static final int dateViewId = ScreenUtils.getId(ResourceKeys.Ids.dateText);

    private final WheelSpinner dateWheel;
    private final WheelSpinner hourWheel;
    private final WheelSpinner minuteWheel;
    private final WheelSpinner ampmWheel;

    private final LayoutInflater inflater;

    /**
     * Registered on the date adapter in initDateWheel and moved off and back on by the detach and
     * attach overrides.
     */
    private final DataSetObserver dataSetObserver = new DateTimePickerDataObserver(this);

    /**
     * Given to the wheels only while a date-time listener is set, see updateWheelListeners.
     */
    private OnWheelItemSelectedListener wheelItemSelectedListener = new DateTimePickerItemListener(this);

    private int normalTextAppearance;
    private int todayTextAppearance;
    private int dateWheelColor;
    private int timeWheelColor;
    private int ampmWheelColor;
    private boolean showTodayLabel;
    /**
     * True only between a detach and the next attach, so the first attach does not register the
     * observer a second time after initDateWheel already did.
     */
    private boolean observerRemoved;

    /**
     * Created on first use through getCalendar, which happens inside the constructor's
     * initDateWheel call.
     */
    private Calendar calendar;
    private OnDateTimeChangedListener dateTimeChangedListener;
    private String todayLabel;

    // accessors for the observer and listener helpers
    public static WheelSpinner getDateWheel(DateTimePicker picker) {
        return picker.dateWheel;
    }

    public static void dispatchDateTimeChanged(DateTimePicker picker) {
        picker.notifyDateTimeChanged();
    }

    /**
     * Creates the picker with the specified context and null attributes.
     *
     * @param context  The context
     */
    public DateTimePicker(Context context) {
        this(context, null);
    }

    /**
     * Creates the picker with the specified context and attributes.
     *
     * @param context   The context
     * @param attrs     The View attributes
     */
    public DateTimePicker(Context context, AttributeSet attrs) {
        // Each wheel below is built with the same attrs, so attributes set on the picker in XML
        // reach every wheel too.
        super(context, attrs);

        inflater = LayoutInflater.from(context);

        dateWheel = new WheelSpinner(context, attrs);
        dateWheel.setId(dateWheelId);

        hourWheel = new WheelSpinner(context, attrs);
        hourWheel.setId(hourWheelId);

        minuteWheel = new WheelSpinner(context, attrs);
        minuteWheel.setId(minuteWheelId);

        ampmWheel = new WheelSpinner(context, attrs);
        ampmWheel.setId(ampmWheelId);

        // only the outer sides of the first and last wheel keep their static views
        dateWheel.setRightStaticView(null);
        hourWheel.setLeftStaticView(null);
        hourWheel.setRightStaticView(null);
        minuteWheel.setLeftStaticView(null);
        minuteWheel.setRightStaticView(null);
        ampmWheel.setLeftStaticView(null);

        // Attributes are read first because the init methods apply the colors and the adapters
        // read the text appearances gathered here.
        readAttributes(context, attrs);
        initWheels();
    }

    /**
     * Reads the styled values through a cached DateTimePickerAttributes, whose sorted id array is
     * what obtainStyledAttributes needs; the TypedArray is recycled once all values are copied
     * into fields.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        final DateTimePickerAttributes attributes = AttributeCache.getInstance(DateTimePickerAttributes.class);
        final TypedArray array = context.obtainStyledAttributes(attrs, attributes.getSortedIds());

        normalTextAppearance = attributes.getTextAppearance(array);
        todayTextAppearance = attributes.getTodayTextAppearance(array);

        dateWheelColor = attributes.getDateWheelColor(array);
        timeWheelColor = attributes.getTimeWheelColor(array);
        ampmWheelColor = attributes.getAmPmWheelColor(array);

        showTodayLabel = attributes.isTodayTextUsed(array);
        todayLabel = attributes.getTodayText(array);

        array.recycle();
    }

    /**
     * Calendar.getInstance gives the current time in the default zone and locale, so a new picker
     * starts at the present moment.
     */
    private Calendar getCalendar() {
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        return calendar;
    }

    /**
     * Wheels are added in call order, which gives the left-to-right layout date, hour, minute,
     * AM/PM; the final call moves them to the calendar's moment without animation.
     */
    private void initWheels() {
        initDateWheel();
        initTimeWheels();
        initAmPmWheel();

        setWheelPositions(false);
    }

    private void initAmPmWheel() {
        ampmWheel.setAdapter(new AmPmAdapter(getContext()));
        ampmWheel.setGravity(Gravity.CENTER);

        setAmPmWheelColor(ampmWheelColor);

        addView(ampmWheel, wrapParams);
    }

    /**
     * HOUR runs 0 to 11 in the calendar, so the hour wheel has 12 items and shows 12 in place of
     * 0: position 0 shows 12, position 5 shows 5.
     */
    private void initTimeWheels() {
        final Calendar cal = getCalendar();
        hourWheel.setAdapter(new DateTimePicker.NumberAdapter(getContext(), cal.getActualMinimum(Calendar.HOUR), cal.getActualMaximum(Calendar.HOUR), true) {
            @Override
            public Object getItem(int position) {
                final Integer value = (Integer) super.getItem(position);
                return value == 0 ? 12 : value;
            }

            @Override
            void styleText(TextView tv) {
                super.styleText(tv);
                // super.styleText first restores the layout's base padding, so the extra 15 on the
                // left never piles up on a reused view.
                tv.setPadding(tv.getPaddingLeft() + 15, tv.getPaddingTop(), tv.getPaddingRight(), tv.getPaddingBottom());
                tv.setGravity(Gravity.RIGHT);
            }
        });
        hourWheel.setGravity(Gravity.RIGHT);

        // MINUTE runs 0 to 59, giving 60 items; values up to 9 get a leading zero, so 5 shows as
        // "05".
        minuteWheel.setAdapter(new DateTimePicker.NumberAdapter(getContext(), cal.getActualMinimum(Calendar.MINUTE), cal.getActualMaximum(Calendar.MINUTE), true) {
            @Override
            String formatValue(int value) {
                return value <= 9 ? "0" + value : super.formatValue(value);
            }
        });
        minuteWheel.setGravity(Gravity.CENTER);

        setTimeWheelColor(timeWheelColor);

        addView(hourWheel, wrapParams);
        addView(minuteWheel, wrapParams);
    }

    /**
     * The adapter clones the shared calendar, so rolling through its items never moves the picked
     * moment.
     */
    private void initDateWheel() {
        final DateTimePicker.DateAdapter dateAdapter = new DateTimePicker.DateAdapter(getContext(), getCalendar());
        // The observer is registered here, removed on detach and registered again on a later
        // attach.
        dateAdapter.registerDataSetObserver(dataSetObserver);

        dateWheel.setAdapter(dateAdapter);
        dateWheel.setGravity(Gravity.LEFT);

        addView(dateWheel, weightedParams);

        setDateWheelColor(dateWheelColor);
    }

    /**
     * Pairs with onAttachedToWindow: the observer comes off while the picker is off screen and the
     * flag records that it needs putting back.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (dateWheel != null) {
            dateWheel.getAdapter().unregisterDataSetObserver(dataSetObserver);
            observerRemoved = true;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The observer removed at detach is registered again when the picker is attached again.
        if (observerRemoved) {
            dateWheel.getAdapter().registerDataSetObserver(dataSetObserver);
            observerRemoved = false;
        }
    }

    @Override
    public void setSelectedDate(Date date) {
        setSelectedDate(date, false);
    }

    /**
     * The old year is read before setTime so a jump to another year can be spotted; such a jump is
     * never animated. Positions are set before notifyDateTimeChanged because it reads the wheels
     * back into the calendar, and the adapter is told its data changed only after positioning, the
     * same order onRestoreInstanceState uses.
     */
    @Override
    public void setSelectedDate(Date date, boolean animate) {
        if (date != getSelectedDate()) {
            final Calendar cal = getCalendar();

            final int oldYear = cal.get(Calendar.YEAR);
            cal.setTime(date);

            final DateTimePicker.DateAdapter adapter = (DateTimePicker.DateAdapter) dateWheel.getAdapter();

            if (adapter != null) {
                adapter.setDate(cal.getTime());
            }

            final boolean yearChanged = oldYear != cal.get(Calendar.YEAR);

            setWheelPositions(animate && !yearChanged);
            notifyDateTimeChanged();

            if (yearChanged && adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The result is what the wheels show now, not the Date last passed in, because the calendar is
     * rebuilt from the wheels first.
     */
    @Override
    public Date getSelectedDate() {
        syncCalendarFromWheels();
        return getCalendar().getTime();
    }

    /**
     * The date item is the chosen day at midnight, so HOUR, MINUTE and AM_PM start at 0 and each
     * roll moves one field by the wheel's value without carrying into the day. Example: wheels 3,
     * 45 and 1 (PM) roll by 3, 45 and 1, giving 15:45. A 12 from the hour wheel rolls HOUR by 12,
     * a full turn of its 0 to 11 range, so it lands on 0.
     */
    private void syncCalendarFromWheels() {
        final Date date = (Date) dateWheel.getSelectedItem();
        final int hour = (Integer) hourWheel.getSelectedItem();
        final int minute = (Integer) minuteWheel.getSelectedItem();
        final int amPm = (Integer) ampmWheel.getSelectedItem();

        final Calendar cal = getCalendar();
        cal.setTime(date);
        cal.roll(Calendar.HOUR, hour - cal.get(Calendar.HOUR));
        cal.roll(Calendar.MINUTE, minute - cal.get(Calendar.MINUTE));
        cal.roll(Calendar.AM_PM, amPm - cal.get(Calendar.AM_PM));
    }

    /**
     * Swapping the listener also swaps what the wheels carry: a null listener removes the item
     * listener from all four.
     */
    @Override
    public void setOnDateTimeChangedListener(OnDateTimeChangedListener listener) {
        dateTimeChangedListener = listener;
        updateWheelListeners();
    }

    @Override
    public OnDateTimeChangedListener getOnDateTimeChangedListener() {
        return dateTimeChangedListener;
    }

    /**
     * The left static view belongs to the date wheel and the right one to the AM/PM wheel, the two
     * outer sides the constructor left in place; a layout pass follows because the wheel widths
     * change.
     */
    public void setLeftStaticView(View leftStaticView) {
        dateWheel.setLeftStaticView(leftStaticView);
        requestLayout();
        invalidate();
    }

    public void setRightStaticView(View rightStaticView) {
        ampmWheel.setRightStaticView(rightStaticView);
        requestLayout();
        invalidate();
    }

    public View getLeftStaticView() {
        return dateWheel.getLeftStaticView();
    }

    public View getRightStaticView() {
        return ampmWheel.getRightStaticView();
    }

    /**
     * Each position is the field's offset from its actual minimum. DAY_OF_YEAR starts at 1, so
     * February 1 (day 32) is position 31; HOUR and MINUTE start at 0, so 3:45 PM is hour position
     * 3 and minute position 45; AM_PM 0 or 1 is the position itself.
     */
    private void setWheelPositions(boolean animate) {
        final Calendar cal = getCalendar();
        dateWheel.setSelection(cal.get(Calendar.DAY_OF_YEAR) - cal.getActualMinimum(Calendar.DAY_OF_YEAR), animate);
        hourWheel.setSelection(cal.get(Calendar.HOUR) - cal.getActualMinimum(Calendar.HOUR), animate);
        minuteWheel.setSelection(cal.get(Calendar.MINUTE) - cal.getActualMinimum(Calendar.MINUTE), animate);
        ampmWheel.setSelection(cal.get(Calendar.AM_PM), animate);
    }

    /**
     * One shared item listener serves all four wheels, or none is set when no date-time listener
     * exists.
     */
    private void updateWheelListeners() {
        final OnWheelItemSelectedListener listener = dateTimeChangedListener != null ? wheelItemSelectedListener : null;

        dateWheel.setOnWheelItemSelectedListener(listener);
        hourWheel.setOnWheelItemSelectedListener(listener);
        minuteWheel.setOnWheelItemSelectedListener(listener);
        ampmWheel.setOnWheelItemSelectedListener(listener);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        final DateTimePickerSavedState state = new DateTimePickerSavedState(super.onSaveInstanceState());
        // The calendar is first set from the wheels, so the saved time is the one they show; the
        // field is always created during construction through getCalendar().
        syncCalendarFromWheels();
        // Only the moment in milliseconds is saved; the wheels are rebuilt from it on restore.
        state.currentTimeInMillis = calendar.getTimeInMillis();
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable parcelable) {
        // The cast expects the state written by onSaveInstanceState above.
        final DateTimePickerSavedState state = (DateTimePickerSavedState) parcelable;
        super.onRestoreInstanceState(state.getSuperState());

        getCalendar().setTimeInMillis(state.currentTimeInMillis);
        // The date wheel is moved to the restored year before the wheels are positioned in it.
        final DateTimePicker.DateAdapter adapter = (DateTimePicker.DateAdapter) dateWheel.getAdapter();
        // setDate anchors the adapter at the restored year, the wheels are positioned in it, and
        // only then is the wheel told its data changed.
        adapter.setDate(getCalendar().getTime());
        setWheelPositions(false);
        adapter.notifyDataSetChanged();
    }

    /**
     * Sets whether the wheels will fire callbacks during flinging.
     *
     * @param callbackDuringFling   true to fire callbacks during flinging, false otherwise.
     */
    public void setCallbackDuringFling(boolean callbackDuringFling) {
        // The same flag goes to all four wheels, so they fire callbacks alike.
        dateWheel.setCallbackDuringFling(callbackDuringFling);
        hourWheel.setCallbackDuringFling(callbackDuringFling);
        minuteWheel.setCallbackDuringFling(callbackDuringFling);
        ampmWheel.setCallbackDuringFling(callbackDuringFling);
    }

    /**
     * Each color setter stores the value and applies it right away, so a getter returns the last
     * value set, whether it came from attributes or code.
     */
    public void setDateWheelColor(int date1) {
        dateWheelColor = date1;
        applyWheelColor(dateWheel, dateWheelColor);
    }

    public int getDateWheelColor() {
        return dateWheelColor;
    }

    public void setTimeWheelColor(int time) {
        this.timeWheelColor = time;
        applyWheelColor(hourWheel, timeWheelColor);
        applyWheelColor(minuteWheel, timeWheelColor);
    }

    public int getTimeWheelColor() {
        return timeWheelColor;
    }

    public void setAmPmWheelColor(int ampm) {
        this.ampmWheelColor = ampm;
        applyWheelColor(ampmWheel, ampmWheelColor);
    }

    public int getAmPmWheelColor() {
        return ampmWheelColor;
    }

    /**
     * ColorUtils pairs the color with a copy desaturated by 0.5 before both go to the wheel.
     */
    private static void applyWheelColor(WheelSpinner wheel, int color) {
        wheel.setColors(ColorUtils.desaturate(color, 0.5f), color);
    }

    /**
     * Does nothing without a listener. MONTH is zero-based and HOUR_OF_DAY runs 0 to 23 as in
     * Calendar, so 3:45 PM on February 1 reports month 1, day 1, hour 15, minute 45.
     */
    private void notifyDateTimeChanged() {
        if (dateTimeChangedListener != null) {
            syncCalendarFromWheels();

            final Calendar cal = getCalendar();
            final int year = cal.get(Calendar.YEAR);
            final int month = cal.get(Calendar.MONTH);
            final int dayOfMonth = cal.get(Calendar.DAY_OF_MONTH);
            final int hourOfDay = cal.get(Calendar.HOUR_OF_DAY);
            final int minute = cal.get(Calendar.MINUTE);

            dateTimeChangedListener.onDateTimeChanged(this, year, month, dayOfMonth, hourOfDay, minute);
        }
    }

    ////////////
    // ADAPTERS
    ////////////
    class DateAdapter extends BaseWheelAdapter {

        /**
         * A private clone that getItem and getView keep rolling, so the picker's calendar is never
         * touched by item lookups.
         */
        private final Calendar cal;
        private final Context context;

        /**
         * The start of the shown year; every item is rolled from it, so results never depend on
         * earlier lookups.
         */
        private Date startOfDay;

        DateAdapter(Context context, Calendar calendar) {
            this.context = context;
            this.cal = (Calendar) calendar.clone();
            resetToStartOfDay();
        }

        /**
         * One item per day of the clone's year: 365, or 366 in a Gregorian leap year.
         */
        public int getCount() {
            return cal.getActualMaximum(Calendar.DAY_OF_YEAR);
        }

        /**
         * Rolling DAY_OF_YEAR wraps within the year, so in a Gregorian year index 31 gives
         * February 1 at midnight and an index equal to the count comes back to the first day.
         */
        public Object getItem(int index) {
            rollDays(index);
            return cal.getTime();
        }

        public long getItemId(int index) {
            return index;
        }

        private void rollDays(int days) {
            cal.setTime(startOfDay);
            cal.roll(Calendar.DAY_OF_YEAR, days);
        }

        /**
         * Each view is inflated once and its two text views are cached in the tag, so reused views
         * skip the lookups.
         */
        @Override
        public View getView(int index, View view, ViewGroup viewGroup) {
            final DateAdapter.DateViewHolder viewHolder;

            if (view == null) {
                view = inflater.inflate(dateItemLayout, viewGroup, false);

                viewHolder = new DateAdapter.DateViewHolder();
                viewHolder.weekdayView = (TextView) view.findViewById(weekdayViewId);
                viewHolder.dateView = (TextView) view.findViewById(dateViewId);
                view.setTag(viewHolder);
            } else {
                viewHolder = (DateAdapter.DateViewHolder) view.getTag();
            }

            rollDays(index);
            final Calendar cal = this.cal;

            final TextView weekdayTv = viewHolder.weekdayView;
            final TextView dateTv = viewHolder.dateView;

            // DateUtils.isToday compares against the device clock. With the today label on, the
            // weekday text is cleared, the label replaces the date and the method returns before
            // the normal formatting.
            if (DateUtils.isToday(cal.getTimeInMillis())) {
                styleTextView(weekdayTv, todayTextAppearance);
                dateTv.setTextAppearance(context, todayTextAppearance);

                if (showTodayLabel) {
                    weekdayTv.setText("");
                    dateTv.setText(todayLabel);
                    return view;
                }
            } else {
                styleTextView(weekdayTv, normalTextAppearance);
                dateTv.setTextAppearance(context, normalTextAppearance);
            }

            // "EEE" gives the short weekday name and "MMM d" the short month and day, for example
            // "Feb 1".
            weekdayTv.setText(DateFormat.format("EEE", cal));
            dateTv.setText(DateFormat.format("MMM d", cal));

            return view;
        }

        /**
         * The weekday text is derived from the given appearance: its color is changed by
         * ColorUtils with 0.25 brightness and 0.3 alpha, and its pixel size less 2 is divided by
         * ScreenUtils.getDensity() before setTextSize(float), which reads its argument as scaled
         * pixels. 32 px at a density of 2 gives 15.
         */
        private void styleTextView(TextView textView, int textAppearanceId) {
            textView.setTextAppearance(context, textAppearanceId);

            final ColorStateList textColorList = textView.getTextColors();
            int textColor = textColorList.getDefaultColor();
            textColor = ColorUtils.adjustBrightness(textColor, 0.25f, false);
            textColor = ColorUtils.fadeAlpha(textColor, 0.3f);

            float textSize = textView.getTextSize();
            textSize = (textSize - 2) / ScreenUtils.getDensity();

            textView.setTextColor(textColor);
            textView.setTextSize(textSize);
        }

        /**
         * Moves the clone to the date's year and back to that year's start; the caller must then
         * call notifyDataSetChanged for the wheel to show the new year.
         */
        void setDate(Date date) {
            final Calendar cal = this.cal;
            cal.setTime(date);
            resetToStartOfDay();
        }

        /**
         * The six-argument set fills year, month, day of month, hour of day, minute and second;
         * with the minimum values a Gregorian calendar gives January 1 at 00:00:00 of the kept
         * year.
         */
        void resetToStartOfDay() {
            final Calendar cal = this.cal;
            cal.set(cal.get(Calendar.YEAR),
                    cal.getActualMinimum(Calendar.MONTH),
                    cal.getActualMinimum(Calendar.DAY_OF_YEAR),
                    cal.getActualMinimum(Calendar.HOUR),
                    cal.getActualMinimum(Calendar.MINUTE),
                    cal.getActualMinimum(Calendar.SECOND));
            startOfDay = cal.getTime();
        }

        /**
         * The wheel wraps from the last day back to the first, the same way rollDays wraps.
         */
        @Override
        public boolean isCyclical() {
            return true;
        }

        class DateViewHolder {
            TextView weekdayView;
            TextView dateView;

            private DateViewHolder() {}
        }

    }

    class NumberAdapter extends BaseWheelAdapter {

        private final int minValue;
        private final int maxValue;
        private final Context context;
        private final boolean cyclical;
        private final Rect itemPadding = new Rect();

        NumberAdapter(Context context, int minValue, int maxValue, boolean cyclical) {
            this.context = context;
            this.cyclical = cyclical;
            // Swapped bounds are put back in order, so (59, 0) still gives 0 to 59; equal bounds
            // give a single item.
            this.minValue = minValue < maxValue ? minValue : maxValue;
            this.maxValue = maxValue > minValue ? maxValue : minValue;
        }

        /**
         * Both ends count: 0 to 59 gives 60 items.
         */
        public int getCount() {
            return maxValue - minValue + 1;
        }

        public Object getItem(int index) {
            // On a cyclical wheel the index wraps, so minute index 61 gives 1.
            index = isCyclical() ? index % getCount() : index;
            return minValue + index;
        }

        @Override
        public boolean isCyclical() {
            return cyclical;
        }

        /**
         * The id is the shown value, so minute 45 has id 45.
         */
        public long getItemId(int index) {
            index = isCyclical() ? index % getCount() : index;
            return minValue + index;
        }

        @Override
        public View getView(int index, View view, ViewGroup viewGroup) {
            if (view == null) {
                // All number items come from one layout, so the padding read from the first
                // inflated view serves as the base for every view.
                view = inflater.inflate(ampmItemLayout, viewGroup, false);
                // styleText starts every view from the layout's own padding, kept here.
                itemPadding.set(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
            }
            final TextView tv = (TextView) view;

            styleText(tv);

            final int value = (Integer) getItem(index);
            tv.setText(formatValue(value));

            return view;
        }

        /**
         * The appearance, gravity and padding are reset on every bind, so subclass changes like
         * the hour wheel's always start from the same base.
         */
        void styleText(TextView tv) {
            tv.setTextAppearance(context, normalTextAppearance);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(itemPadding.left, itemPadding.top, itemPadding.right, itemPadding.bottom);
        }

        /**
         * Hook for subclasses; the minute wheel overrides it to pad one-digit values.
         */
        String formatValue(int value) {
            return Integer.toString(value);
        }

    }

    class AmPmAdapter extends BaseWheelAdapter {

        /**
         * Labels come from DateUtils for index 0 (AM) and 1 (PM), upper-cased in the default
         * locale, matching Calendar.AM and Calendar.PM.
         */
        private final String[] amPmLabels = {DateUtils.getAMPMString(0).toUpperCase(), DateUtils.getAMPMString(1).toUpperCase()};

        private final Context context;

        AmPmAdapter(Context context) {
            this.context = context;
        }

        public int getCount() {
            return amPmLabels.length;
        }

        /**
         * The index itself is the AM_PM value that syncCalendarFromWheels rolls to.
         */
        public Object getItem(int index) {
            return index;
        }

        public long getItemId(int index) {
            return index;
        }

        @Override
        public View getView(int index, View view, ViewGroup viewGroup) {
            // The text appearance is applied only when a view is inflated; a reused view keeps it,
            // and only its text is replaced.
            if (view == null) {
                view = inflater.inflate(ampmItemLayout, viewGroup, false);
                final TextView tv = (TextView) view;
                tv.setTextAppearance(context, normalTextAppearance);
            }

            final TextView tv = (TextView) view;
            tv.setText(amPmLabels[index]);
            return view;
        }

    }

    
}
