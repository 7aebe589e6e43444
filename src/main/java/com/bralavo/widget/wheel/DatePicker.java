/*
 * Builds a date picker from three wheel spinners for day, month and year, each backed by an
 * integer-range adapter, with a lazily created Calendar as the date model. The constructor reads
 * styled attributes first, then adds the wheels in the configured order, binds one shared
 * item-selection listener to all three and moves them to the calendar's date. updateDate writes
 * into the calendar, refreshes the day adapter when year or month changes, resyncs the wheels and
 * notifies the date listener with the wheels' selected values. Static accessors expose the
 * calendar, the wheels and the dispatch to helper listener and observer objects that receive this
 * picker when its fields are initialized. Saved state stores the selected date as milliseconds.
 */
package com.bralavo.widget.wheel;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.os.Parcelable;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralavo.interfaces.PickerInterfaces;
import com.bralavo.interfaces.WheelInterfaces;
import com.bralavo.pro.AppIdentity;
import com.bralavo.pro.AttributeCache;
import com.bralavo.pro.ColorUtils;
import com.bralavo.pro.DatePickerDayObserver;
import com.bralavo.pro.DatePickerItemListener;
import com.bralavo.pro.ScreenUtils;
import com.bralavo.pro.DatePickerAttributes;

import java.util.Calendar;

/**
 * A date picker widget made of day, month and year wheels. User can also
 * set callbacks for date updates.<br>
 * The wheels are laid out in "dmy" order by default, or in "mdy" or "ymd" order.
 * Each wheel can be given its own color.
 * @see PickerInterfaces.Listeners.OnDateChangedListener
 */
public class DatePicker extends WheelContainer implements PickerInterfaces.Views.DatePickerInterface
{

    // ======################## MEMBERS ##################========

    private static final LinearLayout.LayoutParams wrapParamsNoWeight = 
            new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 0f);

    private static final LinearLayout.LayoutParams wrapParamsWeighted = 
            new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1f);

    /**
     * Created in the constructor before attributes are read, and kept for the picker's lifetime;
     * their left-to-right order follows wheelOrder.
     */
    private final WheelSpinner        dayWheel, monthWheel, yearWheel;
    private final LayoutInflater      inflater;

    private PickerInterfaces.Listeners.OnDateChangedListener  dateChangedListener;
    /**
     * Read only through getCalendar, which creates it on first use, so it is null until then.
     */
    private Calendar                  calendar;

    /**
     * Base color per wheel; each setter stores it and applies it together with a desaturated
     * variant.
     */
    private int                       monthWheelColor, yearWheelColor, dayWheelColor;
    /**
     * In setupWheels, 1 lays out month, day, year; 2 lays out year, month, day; 0 and any other
     * value lay out day, month, year. The left and right spinner lookups return null for values
     * other than 0 to 2.
     */
    private int                       wheelOrder;
    /**
     * Set when the day adapter's observer is unregistered at detach, so attach registers it again
     * once and only after a detach.
     */
    private boolean                   observerRemoved;
    private int                       itemTextStyle;
    int                               todayTextStyle;

    /**
     * Scratch calendar that is reset to the current time each time an item is styled, and is used
     * to pick out today's day, month or year.
     */
    final Calendar todayCalendar = Calendar.getInstance();

    /**
     * Resolved once at class load; the three wheel ids are assigned to the wheels in the
     * constructor.
     */
    private static final int 
    itemLayoutId = ScreenUtils.getLayoutId(AppIdentity.PrefKeys.wheelItem), 
    dayWheelId = ScreenUtils.getId(AppIdentity.UrlKeys.dayWheel), 
    monthWheelId = ScreenUtils.getId(AppIdentity.UrlKeys.monthWheel), 
    yearWheelId = ScreenUtils.getId(AppIdentity.UrlKeys.yearWheel);

    /**
     * Registered only on the day adapter. It is created with this picker, so it can reach the
     * picker's internals through the static accessors.
     */
    private final DataSetObserver adapterObserver = new DatePickerDayObserver(this);

    /**
     * One instance is shared by all three wheels through bindListeners.
     */
    private WheelInterfaces.Listeners.OnWheelItemSelectedListener wheelSelectionListener = new DatePickerItemListener(this);

    // ======################## STATIC ACCESSORS ##################========

    // Give helper classes outside this package access to the picker's internals
    public static Calendar calendarOf(DatePicker picker)
    {
        // Goes through getCalendar, so callers never get null.
        return picker.getCalendar();
    }

    public static WheelSpinner dayWheelOf(DatePicker picker)
    {
        return picker.dayWheel;
    }

    public static WheelSpinner yearWheelOf(DatePicker picker)
    {
        return picker.yearWheel;
    }

    public static WheelSpinner monthWheelOf(DatePicker picker)
    {
        return picker.monthWheel;
    }

    public static void notifyDateChanged(DatePicker picker)
    {
        // Same dispatch as after updateDate: the listener receives the wheels' selected values,
        // not the calendar's fields.
        picker.dispatchDateChanged();
    }

    // ======################## CONSTRUCTORS ##################========

    /**
     * Convenience method for programmatic creation
     */
    public DatePicker(Context context)
    {
        this(context, null);
    }

    /**
     * Constructor for xml inflation.
     */
    public DatePicker(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        inflater = LayoutInflater.from(context);

        // Each wheel is built from the picker's own attribute set and gets its own id.
        dayWheel = new WheelSpinner(context, attrs);
        dayWheel.setId(dayWheelId);
        monthWheel = new WheelSpinner(context, attrs);
        monthWheel.setId(monthWheelId);
        yearWheel = new WheelSpinner(context, attrs);
        yearWheel.setId(yearWheelId);

        // Attributes must be read before setupWheels, which uses wheelOrder, the text styles and
        // the colors. The wheels must already exist because setup adds and colors them.
        readAttributes(context, attrs);
        setupWheels();
    }

    // ======################## LOCAL METHODS ##################========

    private void readAttributes(Context context, AttributeSet attrs)
    {
        DatePickerAttributes configuration = AttributeCache.getInstance(DatePickerAttributes.class);

        // obtainStyledAttributes needs the attribute ids in ascending order, and each read below
        // takes this same array.
        TypedArray arr = context.obtainStyledAttributes(attrs, configuration.getSortedIds());

        itemTextStyle = configuration.readItemTextStyle(arr);
        todayTextStyle = configuration.readTodayTextStyle(arr);

        dayWheelColor = configuration.readDayWheelColor(arr);
        monthWheelColor = configuration.readMonthWheelColor(arr);
        yearWheelColor = configuration.readYearWheelColor(arr);
        wheelOrder = configuration.readWheelOrder(arr);

        // Recycled only after every value is read; the array must not be used after this.
        arr.recycle();
    }

    private Calendar getCalendar()
    {
        // The first call fixes the calendar at the current time, and that date is what the wheels
        // show first.
        if (null == calendar)
        {
            calendar = Calendar.getInstance();
        }
        return calendar;
    }

    private void setupWheels()
    {
        // For each order, the static views on the sides where two wheels meet are cleared, so only
        // the outer edges of the row keep one. Each setup method ends in addView, so the call
        // order is the left-to-right order.
        switch (wheelOrder)
        {
            case 1:
            {
                monthWheel.setRightStaticView(null);
                dayWheel.setLeftStaticView(null);
                dayWheel.setRightStaticView(null);
                yearWheel.setLeftStaticView(null);

                setupMonthWheel();
                setupDayWheel();
                setupYearWheel();
                break;
            }
            case 2:
            {
                yearWheel.setRightStaticView(null);
                monthWheel.setLeftStaticView(null);
                monthWheel.setRightStaticView(null);
                dayWheel.setLeftStaticView(null);

                setupYearWheel();
                setupMonthWheel();
                setupDayWheel();
                break;
            }
            case 0:
            default:
            {
                dayWheel.setRightStaticView(null);
                monthWheel.setLeftStaticView(null);
                monthWheel.setRightStaticView(null);
                yearWheel.setLeftStaticView(null);

                setupDayWheel();
                setupMonthWheel();
                setupYearWheel();
                break;
            }

        }

        // Listeners are bound only after all adapters are set. syncSelection then moves each wheel
        // to the calendar's date without animation, and fling callbacks start off.
        bindListeners();
        syncSelection(false);
        setCallbackDuringFling(false);
    }

    // wheel-dispensers setup
    private void setupDayWheel()
    {
        Calendar cal = getCalendar();
        // The day range comes from the calendar's month at setup time, for example 1 to 31 for a
        // 31-day month. Later changes are signalled through notifyDataSetChanged to the registered
        // observer.
        DateWheelAdapter dayAdapter = new DateWheelAdapter(getContext(), cal
                .getActualMinimum(Calendar.DATE), cal.getActualMaximum(Calendar.DATE),
                false) {
            @Override void styleItem(TextView item,int position)
            {
                super.styleItem(item, position);

                final Calendar today = todayCalendar;
                today.setTimeInMillis(System.currentTimeMillis());

                final int todayDay = today.get(Calendar.DAY_OF_MONTH);
                final int day = (Integer) getItem(position);

                // Compares only the day of month, so the same day number is styled as today
                // whatever month and year the other wheels show.
                if(day==todayDay)
                {
                    item.setTextAppearance(DatePicker.this.getContext(), todayTextStyle);
                }

                // Padding is added to the layout's own padding, which super.styleItem put back.
                item.setPadding(item.getPaddingLeft()+10, item.getPaddingTop(), item.getPaddingRight(), item.getPaddingBottom());
                item.setGravity(Gravity.RIGHT);
            }
        };

        // The observer is registered before the adapter goes on the wheel. It is the same observer
        // that detach and attach later remove and add again.
        dayAdapter.registerDataSetObserver(adapterObserver);
        dayWheel.setAdapter(dayAdapter);
        dayWheel.setGravity(Gravity.RIGHT);
        dayWheel.setSelectionEnabled(false);
        setDayWheelColor(dayWheelColor);

        addView(dayWheel, wrapParamsWeighted);
    }

    private void setupMonthWheel()
    {
        Calendar cal = getCalendar();
        // With a Gregorian calendar this range is 0 to 11, the zero-based values that getMonth
        // returns.
        int min = cal.getActualMinimum(Calendar.MONTH);
        int max = cal.getActualMaximum(Calendar.MONTH);
        monthWheel.setAdapter(new DateWheelAdapter(getContext(), min, max, false) {

            @Override
            String formatItem(int rawPosition)
            {
                // Receives the month value from getView, not a position, and maps that Calendar
                // month constant to its long name in the current locale.
                return DateUtils.getMonthString(rawPosition, DateUtils.LENGTH_LONG);
            }

            @Override void styleItem(TextView item,int position)
            {
                super.styleItem(item, position);

                final Calendar today = todayCalendar;
                today.setTimeInMillis(System.currentTimeMillis());

                final int todayMonth = today.get(Calendar.MONTH);
                final int month = (Integer) getItem(position);

                if(month==todayMonth)
                {
                    item.setTextAppearance(DatePicker.this.getContext(), todayTextStyle);
                }

                // Adds 20 on both sides to the base padding that super.styleItem restored, so
                // recycled items do not keep growing.
                item.setPadding(item.getPaddingLeft()+20, item.getPaddingTop(), item.getPaddingRight()+20, item.getPaddingBottom());
            }

        });
        monthWheel.setGravity(Gravity.CENTER);
        setMonthWheelColor(monthWheelColor);

        addView(monthWheel, wrapParamsWeighted);
    }

    private void setupYearWheel()
    {
        Calendar cal = getCalendar();
        // Covers the calendar's whole year range, so this wheel holds a very large item count, and
        // its selection index is the year minus this minimum.
        int min = cal.getActualMinimum(Calendar.YEAR);
        int max = cal.getActualMaximum(Calendar.YEAR);
        yearWheel.setAdapter(new DateWheelAdapter(getContext(), min, max, false) {
            @Override
            void styleItem(TextView item,int position)
            {
                super.styleItem(item, position);

                final Calendar today = todayCalendar;
                today.setTimeInMillis(System.currentTimeMillis());

                final int todayYear = today.get(Calendar.YEAR);
                final int year = (Integer) getItem(position);

                if(year==todayYear)
                {
                    item.setTextAppearance(DatePicker.this.getContext(), todayTextStyle);
                }

                // Only the right padding grows, by 50 over the restored base, while the text sits
                // to the left.
                item.setPadding(item.getPaddingLeft(), item.getPaddingTop(), item.getPaddingRight()+50, item.getPaddingBottom());
                item.setGravity(Gravity.LEFT);
            }

        });
        yearWheel.setGravity(Gravity.LEFT);
        setYearWheelColor(yearWheelColor);
        addView(yearWheel, wrapParamsWeighted);
    }

    /**
     * Sets callback during wheel flings and tosses in wheels managed by this
     * picker. Default value is off.
     */
    public void setCallbackDuringFling(boolean activateCallback)
    {
        this.dayWheel.setCallbackDuringFling(activateCallback);
        this.monthWheel.setCallbackDuringFling(activateCallback);
        this.yearWheel.setCallbackDuringFling(activateCallback);
    }

    @Override
    protected void onDetachedFromWindow()
    {
        // Unregisters from the adapter the day wheel holds now. Attach registers on that same
        // adapter, because it is not replaced after setupDayWheel.
        super.onDetachedFromWindow();
        if (dayWheel != null)
        {
            dayWheel.getAdapter().unregisterDataSetObserver(adapterObserver);
            observerRemoved = true;
        }
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        // The observer removed at detach is registered again, so a picker attached again still
        // keeps its day range.
        if (observerRemoved)
        {
            dayWheel.getAdapter().registerDataSetObserver(adapterObserver);
            observerRemoved = false;
        }
    }

    // ======################## WHEEL COMMAND INTERFACE ##################========

    /**
     * Updates the current date.<br>
     * <em>Activates OnDateChangedListener if specified and the date changed</em>
     *
     * @param year the year
     * @param monthOfYear the month of the year (starting from zero)
     * @param dayOfMonth the day of the month (starting from one)
     */
    @Override
    public void updateDate(int year, int monthOfYear, int dayOfMonth)
    {
        setDateFields(year, monthOfYear, dayOfMonth, false);
    }

    private void setDateFields(int year, int monthOfYear, int dayOfMonth, boolean forcefullySetDate)
    {
        Calendar cal = getCalendar();
        int curYear = cal.get(Calendar.YEAR);
        int curMonth = cal.get(Calendar.MONTH);
        int curDay = cal.get(Calendar.DAY_OF_MONTH);
        // When the requested date equals the calendar's date, this is a no-op: the wheels do not
        // move and the listener does not fire.
        boolean isDateUpdate = !(curYear == year && curMonth == monthOfYear
                && curDay == dayOfMonth);

        if (isDateUpdate)
        {
            // Calendar is lenient by default, so out-of-range fields roll over; for example, month
            // 1 (February) with day 30 becomes a day in March. That is why year and month are read
            // back before deciding.
            cal.set(year, monthOfYear, dayOfMonth);

            int newYear = cal.get(Calendar.YEAR);
            int newMonth = cal.get(Calendar.MONTH);
            // Only a changed year or month can change the number of days, so only then is the day
            // adapter told to refresh, before the wheels are resynced.
            boolean shouldUpdateDaysWheel = (curYear != newYear || curMonth != newMonth);

            if (shouldUpdateDaysWheel)
            {
                BaseAdapter adapter = (BaseAdapter) dayWheel.getAdapter();
                if (null != adapter)
                {
                    BaseAdapter daysAdapter = adapter;
                    daysAdapter.notifyDataSetChanged();
                }
            }

            // The flag only controls animation, and updateDate passes false. The listener fires
            // after the wheels move, so it reads the new selection.
            syncSelection(forcefullySetDate);
            dispatchDateChanged();
        }
    }

    @Override
    public int getYear()
    {
        // Reads the wheel, not the calendar; the item is the actual year value from the adapter.
        return (Integer) yearWheel.getSelectedItem();
    }

    @Override
    public int getMonth()
    {
        // Zero-based, because the month adapter holds calendar month values.
        return (Integer) monthWheel.getSelectedItem();
    }

    @Override
    public int getDayOfMonth()
    {
        return (Integer) dayWheel.getSelectedItem();
    }

    @Override
    public void setOnDateChangedListener(PickerInterfaces.Listeners.OnDateChangedListener mOnDateChangedListener)
    {
        dateChangedListener = mOnDateChangedListener;
    }

    @Override
    public PickerInterfaces.Listeners.OnDateChangedListener getOnDateChangedListener()
    {
        return dateChangedListener;
    }

    public void setLeftStaticView(View leftStaticView)
    {
        // The outer-left wheel depends on wheelOrder. For values outside 0 to 2 there is none, and
        // nothing changes.
        WheelSpinner wheel = getLeftSpinner();
        if (null != wheel)
        {
            wheel.setLeftStaticView(leftStaticView);
            requestLayout();
            invalidate();
        }
    }

    public void setRightStaticView(View rightStaticView)
    {
        // The outer-right wheel depends on wheelOrder. For values outside 0 to 2 there is none,
        // and nothing changes.
        WheelSpinner wheel = getRightSpinner();
        if (null != wheel)
        {
            wheel.setRightStaticView(rightStaticView);
            requestLayout();
            invalidate();
        }
    }

    public View getLeftStaticView()
    {
        WheelSpinner wheel = getLeftSpinner();
        return (null != wheel) ? wheel.getLeftStaticView() : null;
    }

    public View getRightStaticView()
    {
        WheelSpinner wheel = getRightSpinner();
        return (null != wheel) ? wheel.getRightStaticView() : null;
    }

    /**
     * Returns the leftmost wheel of the row that setupWheels built: day for 0, month for 1, year
     * for 2.
     */
    private WheelSpinner getLeftSpinner()
    {
        WheelSpinner wheel = null;
        switch (wheelOrder)
        {
            case 0:
                wheel = dayWheel;
                break;
            case 1:
                wheel = monthWheel;
                break;
            case 2:
                wheel = yearWheel;
                break;
            default:
                break;
        }
        return wheel;
    }

    private WheelSpinner getRightSpinner()
    {
        // Returns the rightmost wheel: year in both the day-first and month-first orders, and day
        // in the year-first order.
        WheelSpinner wheel = null;
        switch (wheelOrder)
        {
            case 0:
                wheel = yearWheel;
                break;
            case 1:
                wheel = yearWheel;
                break;
            case 2:
                wheel = dayWheel;
                break;
            default:
                break;
        }
        return wheel;
    }

    // ---------- State recovery ----------
    private void syncSelection(boolean animate)
    {
        Calendar cal = getCalendar();
        // Each index is the field value minus its actual minimum; for example, day 15 with minimum
        // 1 gives index 14, and month minimum 0 leaves the month value as its index.
        this.dayWheel.setSelection(cal.get(Calendar.DAY_OF_MONTH)
                - cal.getActualMinimum(Calendar.DAY_OF_MONTH), animate);
        this.monthWheel.setSelection(cal.get(Calendar.MONTH)
                - cal.getActualMinimum(Calendar.MONTH), animate);
        this.yearWheel.setSelection(cal.get(Calendar.YEAR)
                - cal.getActualMinimum(Calendar.YEAR), animate);
    }

    // ======################## UTILITIES ##################========

    // ---------- Command Dispatchers ----------
    private void bindListeners()
    {
        final WheelInterfaces.Listeners.OnWheelItemSelectedListener listener = this.wheelSelectionListener;
        this.dayWheel.setOnWheelItemSelectedListener(listener);
        this.monthWheel.setOnWheelItemSelectedListener(listener);
        this.yearWheel.setOnWheelItemSelectedListener(listener);
    }

    // ---------- Custom Implementations ----------
    @Override
    protected Parcelable onSaveInstanceState()
    {
        DateTimePickerSavedState ss = new DateTimePickerSavedState(super.onSaveInstanceState());
        Calendar cal = getCalendar();
        // Copies the wheels' selection into the calendar first, so the saved time is what the
        // wheels show, even if the calendar was never updated from them.
        cal.set(getYear(), getMonth(), getDayOfMonth());
        ss.currentTimeInMillis = cal.getTimeInMillis();
        return ss;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state)
    {
        // The cast expects the state type that onSaveInstanceState produces.
        DateTimePickerSavedState ss = (DateTimePickerSavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        // Restoring moves the wheels without animation, after the day range is set to the
        // restored month.
        getCalendar().setTimeInMillis(ss.currentTimeInMillis);
        ((BaseAdapter) dayWheel.getAdapter()).notifyDataSetChanged();
        syncSelection(false);
    }

    //============================================================================

    public void setDayWheelColor(int dayWheelColor)
    {
        this.dayWheelColor = dayWheelColor;
        applyWheelColor(this.dayWheel, this.dayWheelColor);
    }

    public int getDayWheelColor()
    {
        return this.dayWheelColor;
    }

    public void setYearWheelColor(int yearWheelColor)
    {
        this.yearWheelColor = yearWheelColor;
        applyWheelColor(this.yearWheel, this.yearWheelColor);
    }

    public int getYearWheelColor()
    {
        return this.yearWheelColor;
    }

    public void setMonthWheelColor(int monthWheelColor)
    {
        this.monthWheelColor = monthWheelColor;
        applyWheelColor(this.monthWheel, monthWheelColor);
    }

    public int getMonthWheelColor()
    {
        return this.monthWheelColor;
    }

    private static void applyWheelColor(WheelSpinner wheel, int wheelColor)
    {
        // The first color passed is the base color desaturated by a factor of 0.5, and the second
        // is the base color itself.
        float factor = 0.5f;
        wheel.setColors(ColorUtils.desaturate(wheelColor, factor), wheelColor);
    }

    private void dispatchDateChanged()
    {
        // With no listener set, nothing is called; the reported values come from the wheels.
        if (dateChangedListener != null)
        {
            dateChangedListener.onDateChanged(this, getYear(), getMonth(), getDayOfMonth());
        }
    }

    // ======################## DEPENDENT CLASSES ##################========

    /**
     * Adapter over an inclusive integer range, used by the date wheels 
     */
    public abstract class DateWheelAdapter extends WheelInterfaces.Adapters.BaseWheelAdapter
    {
        /**
         * Used to apply the item text appearance in styleItem.
         */
        private final Context context;
        private final boolean cyclical;
        private int minValue, maxValue;
        /**
         * Base padding taken from the last inflated item layout. styleItem restores it before
         * subclasses add their offsets.
         */
        private final Rect itemPadding = new Rect();

        DateWheelAdapter(Context context, int min, int max, boolean cyclical)
        {
            this.context = context;
            this.cyclical = cyclical;
            setRange(min, max);
        }

        @Override
        public int getCount()
        {
            // For example, 1 to 31 gives 31, and equal bounds give 1.
            return maxValue - minValue + 1; // inclusive of min and max
        }

        @Override
        public Object getItem(int rawPosition)
        {
            // A cyclic adapter wraps raw positions by the count; for example, count 12 and raw 14
            // give 2. Every adapter here is built non-cyclic, so the raw position is used as is.
            int actualPosition = isCyclical() ? rawPosition % getCount() : rawPosition;
            return minValue + actualPosition;
        }

        @Override
        public long getItemId(int rawPosition)
        {
            int actualPosition = isCyclical() ? rawPosition % getCount() : rawPosition;
            return minValue + actualPosition;
        }

        @Override
        public View getView(int rawPosition, View convertView, ViewGroup parent)
        {
            TextView itemView;
            if (null == convertView)
            {
                // Views are inflated only when no recycled view is passed in; a recycled view is
                // restyled in full by styleItem, since text appearance and padding are set again
                // on every call; the padding starts from the layout's own, kept here.
                itemView = (TextView) inflater.inflate(itemLayoutId, parent, false);
                itemPadding.set(itemView.getPaddingLeft(), itemView.getPaddingTop(), itemView.getPaddingRight(), itemView.getPaddingBottom());
            }
            else
            {
                itemView = (TextView) convertView;
            }

            // formatItem gets the item value, such as month 0, not the raw position.
            itemView.setText(formatItem((Integer) getItem(rawPosition)));
            styleItem(itemView, rawPosition);
            return itemView;
        }

        String formatItem(int rawPosition)
        {
            // By default, the value is shown as decimal text.
            return Integer.toString(rawPosition);
        }

        void styleItem(TextView itemView, int rawPosition)
        {
            // Text appearance, gravity and padding are reset on every call, so a recycled view
            // loses the styling of its earlier item, including the today style.
            itemView.setTextAppearance(context, itemTextStyle);
            itemView.setGravity(Gravity.CENTER);
            itemView.setPadding(itemPadding.left, itemPadding.top, itemPadding.right, itemPadding.bottom);
        }

        public void setRange(int min, int max)
        {
            // Reversed bounds are swapped; for example, setRange(12, 3) keeps 3 to 12.
            minValue = (min < max) ? min : max ;
            maxValue = (max > min) ? max : min ;
        }

        @Override
        public boolean isCyclical()
        {
            return cyclical;
        }
    }

}
