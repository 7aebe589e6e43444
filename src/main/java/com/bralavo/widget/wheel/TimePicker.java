package com.bralavo.widget.wheel;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Parcelable;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralavo.interfaces.PickerInterfaces;
import com.bralavo.interfaces.WheelInterfaces;
import com.bralavo.pro.AppIdentity;
import com.bralavo.pro.AttributeCache;
import com.bralavo.pro.TimePickerAttributes;
import com.bralavo.pro.ColorUtils;
import com.bralavo.pro.ScreenUtils;
import com.bralavo.pro.TimePickerItemListener;

import java.util.Calendar;

/**
 * A {@link WheelContainer} based implementation for the {@link PickerInterfaces.Views.TimePickerInterface}
 * interface. It displays wheels for selecting hour, minute and am/pm components.
 * <p>
 * If the hour is in 24-hour (military) format it doesn't display am/pm component that is otherwise needed in 12-hour format.
 * </p>
 */
public class TimePicker extends WheelContainer implements PickerInterfaces.Views.TimePickerInterface {
    
    private static final LinearLayout.LayoutParams wrapParams 
        = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 0.0f);
    
    private static final LinearLayout.LayoutParams weightParams
        = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1.0f);
    
    private static final int itemLayoutId = ScreenUtils.getLayoutId(AppIdentity.PrefKeys.wheelItem);

    private static final int hourWheelId = ScreenUtils.getId(AppIdentity.UrlKeys.hourWheel);
    private static final int minuteWheelId = ScreenUtils.getId(AppIdentity.UrlKeys.minuteWheel);
    private static final int amPmWheelId = ScreenUtils.getId(AppIdentity.UrlKeys.amPmWheel);

    private final WheelSpinner hourWheel;
    private final WheelSpinner minuteWheel;
    private WheelSpinner amPmWheel = null;
    
    private final LayoutInflater inflater;
    
    private final Calendar calendar = Calendar.getInstance();
    boolean is24Hour;
    
    private int textAppearance;
    
    private int hourColor;
    private int minuteColor;
    private int amPmColor;
    
    private PickerInterfaces.Listeners.OnTimeChangedListener timeChangedListener;
    
    private WheelInterfaces.Listeners.OnWheelItemSelectedListener wheelItemListener
        = new TimePickerItemListener(this);

    /**
     * Main constructor of TimePicker.
     * 
     * @param context a Context instance
     * @param attrs the attributes of the xml tag that is inflating the view.
     */
    public TimePicker(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        inflater = LayoutInflater.from(context);
        
        // Attributes must load before the wheels are built, because is24Hour decides whether the
        // AM-PM wheel exists and the colors are applied during setup.
        loadAttributes(context, attrs);
        
        hourWheel = new WheelSpinner(context, attrs);
        hourWheel.setId(hourWheelId);
        
        minuteWheel = new WheelSpinner(context, attrs);
        minuteWheel.setId(minuteWheelId);
        
        // In 24-hour mode amPmWheel stays null for the life of the view; every later use checks
        // for null.
        if (!is24Hour) {
            amPmWheel = new WheelSpinner(context, attrs);
            amPmWheel.setId(amPmWheelId);
        }
        
        // clear the static views between adjacent wheels
        hourWheel.setRightStaticView(null);
        minuteWheel.setLeftStaticView(null);
        
        if (amPmWheel != null) {
            minuteWheel.setRightStaticView(null);
            amPmWheel.setLeftStaticView(null);
        }
        
        setupWheels();
    }
    
    /** Constructs a new TimePicker with the given context's theme. */
    public TimePicker(final Context context) {
        this(context, null);
    }
    
    /**
     *  Loads styling information from XML.
     */
    private void loadAttributes(final Context context, final AttributeSet attrs) {
        final TimePickerAttributes attributes = AttributeCache.getInstance(TimePickerAttributes.class);
        final TypedArray array = context.obtainStyledAttributes(attrs, attributes.getSortedIds());

        textAppearance = attributes.getTextAppearance(array);
        
        hourColor = attributes.getHourColor(array);
        minuteColor = attributes.getMinuteColor(array);
        amPmColor = attributes.getAmPmColor(array);
        
        is24Hour = attributes.is24HourMode(array);
        
        array.recycle();
    }
    
    /**
     * The order of the three setup calls fixes the order of the wheels in the row: hour, minute,
     * then AM-PM.
     */
    private void setupWheels() {
        setupHourWheel();
        setupMinuteWheel();
        setupAmPmWheel();
        // Runs after the adapters are set, so the selection indexes refer to loaded data and match
        // the calendar's current time.
        updateWheelSelection(false);
    }
    
    private void setupAmPmWheel() {
        if (amPmWheel != null) {
            amPmWheel.setAdapter(new AmPmAdapter(getContext()));
            amPmWheel.setGravity(Gravity.CENTER);
            
            setAmPmWheelColor(amPmColor);
            addView(amPmWheel, weightParams);
        }
    }
    
    private void setupHourWheel() {
        final Calendar calendar = this.calendar;
        // The field picks the range of the hour wheel: 0-23 for HOUR_OF_DAY, 0-11 for HOUR.
        final int field = is24Hour ? Calendar.HOUR_OF_DAY : Calendar.HOUR;

        hourWheel.setAdapter(new RangeAdapter(getContext(), 
            calendar.getActualMinimum(field), calendar.getActualMaximum(field), true) {
            
            @Override 
            public Object getItem(int position) {
                Integer item = (Integer)super.getItem(position);
                // Only the displayed value changes; getHour relies on 12 coming back from this
                // adapter in 12-hour mode.
                if (item.intValue() == 0 && !is24Hour) {
                    // Patch the hour name list to use "12" instead of 0
                    item = 12;
                }
                return item;
            }
            
            @Override void styleView(final TextView view) {
                super.styleView(view);
                
                // hack for right-justification 
                view.setPadding(view.getPaddingLeft() + 15, view.getPaddingTop(), 
                                view.getPaddingRight(), view.getPaddingBottom());
                view.setGravity(Gravity.RIGHT);                   
            }
        });
    
        hourWheel.setGravity(Gravity.RIGHT);
        
        setHourWheelColor(hourColor);
        addView(hourWheel, weightParams);
    }
    
    private void setupMinuteWheel() {
        final Calendar calendar = this.calendar;
        
        minuteWheel.setAdapter(new RangeAdapter(getContext(), 
            calendar.getActualMinimum(Calendar.MINUTE), calendar.getActualMaximum(Calendar.MINUTE), true) {
            
            @Override 
            String formatValue(final int rawValue) {
                // Values 0-9 get a leading zero, so 5 displays as "05"; larger values use the
                // default formatting.
                if (rawValue <= 9) {
                    // Patch the minute name list to include a leading 0
                    return "0" + rawValue;
                }
                return super.formatValue(rawValue);
            }
        });
        
        minuteWheel.setGravity(Gravity.CENTER);

        setMinuteWheelColor(minuteColor);
        addView(minuteWheel, weightParams);
    }
    
    /**
     * Set the callback that peforms the changes to the time. Also enables handling of time change 
     * events. 
     */
    @Override
    public void setOnTimeChangedListener(final PickerInterfaces.Listeners.OnTimeChangedListener callback) {
        timeChangedListener = callback;
        updateWheelListeners();
    }
    
    /**
     * Get the time change callback that peforms changes to the time.
     * 
     * @return the handler for time change events or null if one has not been set yet.
     */
    @Override
    public PickerInterfaces.Listeners.OnTimeChangedListener getOnTimeChangedListener() {
        return timeChangedListener;
    }
    
    /**
     * Set the view that will appear on the left side of the time picker row.
     * 
     * @param view the view to display.
     */
    public void setLeftStaticView(final View view) {
        hourWheel.setLeftStaticView(view);
        requestLayout();    // update the size
        invalidate();
    }
    
    /**
     * Set the view that will appear on the right side of the time picker row.
     * 
     * @param view the view to display.
     */
    public void setRightStaticView(final View view) {
        (amPmWheel != null ? amPmWheel : minuteWheel).setRightStaticView(view);
        requestLayout();    // update the size
        invalidate();
    }
    
    /**
     * Get the view that appears on the left side of the time picker row.
     */
    public View getLeftStaticView() {
        return hourWheel.getLeftStaticView();
    }
    
    /**
     * Get the view that appears on the right side of the time picker row.
     */
    public View getRightStaticView() {
        return (amPmWheel != null ? amPmWheel : minuteWheel).getRightStaticView();
    }
    
    /** 
     * Sets wheel data and position according to internal calendar.
     */
    private void updateWheelSelection(final boolean animated) {
        final Calendar calendar = this.calendar;
        final int hourCalField = is24Hour ? Calendar.HOUR_OF_DAY : Calendar.HOUR;
        
        // Wheel positions are zero-based, so the field's minimum is subtracted. In 12-hour mode
        // Calendar.HOUR runs 0-11 and position 0 is the item displayed as 12.
        hourWheel.setSelection(calendar.get(hourCalField) - calendar.getActualMinimum(hourCalField), animated);
        
        minuteWheel.setSelection(calendar.get(Calendar.MINUTE) - calendar.getActualMinimum(Calendar.MINUTE), animated);
        
        if (amPmWheel != null) {
            // Calendar.AM_PM is 0 or 1, which matches the AmPmAdapter positions directly.
            amPmWheel.setSelection(calendar.get(Calendar.AM_PM), animated);
        }
    }
    
    /**
     *  Update the wheel selection listener callbacks.
     */
    private void updateWheelListeners() {
        final WheelInterfaces.Listeners.OnWheelItemSelectedListener listener
            = timeChangedListener != null ? wheelItemListener : null;
            
        hourWheel.setOnWheelItemSelectedListener(listener);
        minuteWheel.setOnWheelItemSelectedListener(listener);
        
        if (amPmWheel != null) {
            amPmWheel.setOnWheelItemSelectedListener(listener);
        }
    }
    
    @Override protected Parcelable onSaveInstanceState() {
        // Only the time in milliseconds is saved; the restore below casts to the same state type
        // and reapplies it to the wheels.
        DateTimePickerSavedState state = new DateTimePickerSavedState(super.onSaveInstanceState());
        // The calendar is first set from the wheels, so the saved time is the one they show.
        calendar.set(Calendar.HOUR_OF_DAY, getHour());
        calendar.set(Calendar.MINUTE, getMinute());
        state.currentTimeInMillis = calendar.getTimeInMillis();
        return state;
    }
    
    @Override protected void onRestoreInstanceState(final Parcelable state) {
        final DateTimePickerSavedState savedState = (DateTimePickerSavedState)state;
        super.onRestoreInstanceState(savedState.getSuperState());
        calendar.setTimeInMillis(savedState.currentTimeInMillis);
        // The wheels are re-synced without animation so the restored time shows at once.
        updateWheelSelection(false);
    }

    /**
     * Sets whether the time picker notifies time changes while scrolling.
     * 
     * @param shouldCallback true if time change events are dispatched while the time is scrolling.
     */
    public void setCallbackDuringFling(final boolean shouldCallback) {
        hourWheel.setCallbackDuringFling(shouldCallback);
        minuteWheel.setCallbackDuringFling(shouldCallback);
        
        if (amPmWheel != null) {
            amPmWheel.setCallbackDuringFling(shouldCallback);
        }
    }
    
    /**
     * Set the color of the hour wheel.
     */
    public void setHourWheelColor(final int hourColor) {
        this.hourColor = hourColor;
        applyWheelColor(hourWheel, this.hourColor);
    }
    
    /**
     * Set the color of the minutes wheel.
     */
    public void setMinuteWheelColor(final int minuteColor) {
        this.minuteColor = minuteColor;
        applyWheelColor(minuteWheel, this.minuteColor);
    }
    
    /** 
     * Get the color of the hours wheel.
     */
    public int getHourWheelColor() {
        return hourColor;
    }
    
    /** 
     * Get the color of the minutes wheel.
     */
    public int getMinuteWheelColor() {
        return minuteColor;
    }
    
    /**
     * Set the color of the AM-PM wheel if displayed.
     */
    public void setAmPmWheelColor(final int amPmColor) {
        this.amPmColor = amPmColor;
        // The color is stored even when no AM-PM wheel exists, so the getter still returns it.
        applyWheelColor(amPmWheel, this.amPmColor);
    }
    
    /** 
     * Get the color of the AM-PM wheel.
     */
    public int getAmPmWheelColor() {
        return amPmColor; 
    }
    
    private static void applyWheelColor(final WheelSpinner wheel, final int color) {
        if (wheel != null) {
            // The desaturated color is passed first and the full color second. A null wheel is
            // skipped, which covers the AM-PM wheel in 24-hour mode.
            wheel.setColors(ColorUtils.desaturate(color, 0.5f), color);
        }
    }
    
    
    /**
     * Dispatch time change event to the registered listener. 
     */
    private void notifyTimeChanged() {
        if (timeChangedListener != null) {
            // getHour and getMinute read the wheels, not the internal calendar, so the reported
            // time follows what is on screen.
            timeChangedListener.onTimeChanged(
                this, getHour(), getMinute());
        }
    }
    
    /**
     * Dispatch a time change event when the wheel selects a new item.
     */
    public static void dispatchTimeChanged(final TimePicker timePicker) {
        // Static entry point for the wheel item listener, which holds the picker it was built
        // with.
        timePicker.notifyTimeChanged();
    }

    @Override public void updateTime(final int hourOfDay, final int minute) {
        updateTime(hourOfDay, minute, false);
    }
    
    @Override public void updateTime(final int hourOfDay, final int minute, final boolean animate) {
        final Calendar calendar = this.calendar;
        final int hourField = Calendar.HOUR_OF_DAY, minuteField = Calendar.MINUTE;
        // cache to allow calculation with current values
        final int currentHour = calendar.get(hourField), currentMinute = calendar.get(minuteField);
        
        // roll changes only the named field and never carries into the day, so the date part of
        // the calendar stays fixed. The deltas are taken from the values cached above, because
        // reading the field after the hour roll would shift the minute delta.
        calendar.roll(hourField, hourOfDay - currentHour);
        calendar.roll(minuteField, minute - currentMinute);
        
        updateWheelSelection(animate);
    }
    
    @Override public int getHour() {
        // The hour wheel holds 1-12 in 12-hour mode (0 is shown as 12), so PM adds 12 unless the
        // hour is already 12, and AM maps 12 to 0 with the modulo. Example: 12 PM stays 12, 3 PM
        // gives 15, 12 AM gives 0.
        int hour = (Integer)hourWheel.getSelectedItem();
        
        if (amPmWheel != null) {
            boolean afterMidday = ((Integer)amPmWheel.getSelectedItem()) == 1;
            if (afterMidday) {
                if (hour < 12) {
                    hour += 12;
                }
            } else {
                hour %= 12;
            }
        }
        
        return hour;
    }
    
    @Override public int getMinute() { 
        return (Integer) minuteWheel.getSelectedItem();
    }
    
    @Override public boolean is24HourMode() {
        return is24Hour;
    }
    
    class RangeAdapter extends WheelInterfaces.Adapters.BaseWheelAdapter {
        private final Context context;
        private final boolean cyclical;
        private final int minValue, maxValue;
        private final Rect itemPadding = new Rect();
        
        RangeAdapter(final Context context, final int minValue, final int maxValue,
        final boolean cyclical) {
            this.context = context;
            this.cyclical = cyclical;   
            // ensure that they are in ascending order
            this.minValue = minValue < maxValue ? minValue : maxValue; 
            this.maxValue = maxValue > minValue ? maxValue : minValue;
        }
        
        @Override public boolean isCyclical() {
            return cyclical;
        }

        @Override public int getCount() {
            // The range is inclusive at both ends. Example: 0-59 gives 60 items.
            return maxValue - minValue + 1;
        }

        @Override public Object getItem(final int position) {
            // Cyclical wheels may pass positions past the end, so the position is wrapped by the
            // count. Example: minutes 0-59, position 61 maps to 1.
            return minValue + (isCyclical() ? (position % getCount()) : position);
        }
        
        @Override public long getItemId(final int position) {
            return minValue + (isCyclical() ? (position % getCount()) : position);
        }

        @Override public View getView(final int position, final View convertView, final ViewGroup parent) {
            TextView view;

            if (convertView == null) {
                // Views are inflated from itemLayoutId, which must name a layout whose root is a
                // TextView, or the cast fails.
                view = (TextView)inflater.inflate(itemLayoutId, parent, false);
                // styleView starts every view from the layout's own padding, kept here
                itemPadding.set(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
            } else {
                view = (TextView)convertView;
            }
            
            styleView(view);
            view.setText(formatValue((Integer)getItem(position)));
            
            return view;
        }
        
        // helper method to allow subclasses to customize the look of values
        void styleView(final TextView view) {
            view.setTextAppearance(context, textAppearance);
            view.setGravity(Gravity.CENTER);
            view.setPadding(itemPadding.left, itemPadding.top, itemPadding.right, itemPadding.bottom);
        }
        
        String formatValue(final int rawValue) {
            return Integer.toString(rawValue);
        }
    }

    class AmPmAdapter extends WheelInterfaces.Adapters.BaseWheelAdapter {
        private final String[] amPmLabels = new String[] {
            DateUtils.getAMPMString(Calendar.AM).toUpperCase(),
            DateUtils.getAMPMString(Calendar.PM).toUpperCase()
        };
        
        private final Context context;
        
        AmPmAdapter(final Context context) {
            this.context = context;
        }
        
        @Override public int getCount() {
            return amPmLabels.length;
        }
        
        @Override public Object getItem(final int position) {
            return position;
        }
        
        @Override public long getItemId(final int position) {
            return position;
        }
        
        @Override public View getView(final int position, final View convertView, final ViewGroup parent) {
            TextView view;
            
            if (convertView == null) {
                view = (TextView)inflater.inflate(itemLayoutId, parent, false);
                // Unlike RangeAdapter, the text appearance is applied only when a view is first
                // inflated; recycled views keep their earlier styling.
                view.setTextAppearance(context, textAppearance);
            } else {
                view = (TextView)convertView;
            }
            
            view.setText(amPmLabels[position]);
            return view;
        }
    }
}
