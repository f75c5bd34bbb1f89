/*
 * Bottom dialog of five PickerView wheels for year, month, day, hour and minute, limited to a
 * begin–end range. show clamps the start time into range, loads it into mValues and rebuilds every
 * wheel through refreshFrom. Each wheel selection stores its value and rebuilds only the wheels
 * below it, since their allowed range depends on the ones above. Confirm builds a Calendar from
 * mValues, clamps it again and passes its milliseconds to the callback; a click on either button
 * dismisses the dialog.
 */
package com.mitario.takeout.util.datepicker;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.mitario.takeout.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 底部弹出的年/月/日（可选时/分）滚轮选择框，可选范围为构造时给出的起止时间，确定时回调所选时间戳
 */
public class CustomDatePicker implements View.OnClickListener, PickerView.OnSelectListener {

    public interface Callback {
        void onTimeSelected(long timestamp);
    }

    /**
     * These indexes are shared by mValues, mPickers, mMins and FIELDS, and year-to-minute is the
     * dependency order that refreshFrom walks.
     */
    private static final int YEAR = 0, MONTH = 1, DAY = 2, HOUR = 3, MINUTE = 4;
    /**
     * Calendar.MONTH is 0-based, and display corrects that.
     */
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE};

    private final Callback mCallback;
    private final Calendar mBeginTime = Calendar.getInstance();
    private final Calendar mEndTime = Calendar.getInstance();
    /** 各级当前选中值，月份为 1-12 */
    private final int[] mValues = new int[5];
    private Dialog mPickerDialog;
    private final PickerView[] mPickers = new PickerView[5];
    /**
     * Holds the value shown at index 0 of each wheel, so adding a wheel index gives the value; for
     * example, a day wheel starting at 15 with index 3 means day 18.
     */
    private final int[] mMins = new int[5];
    private boolean mCanShowPreciseTime;

    /**
     * @param beginTimestamp 最小可选时间（毫秒）
     * @param endTimestamp   最大可选时间（毫秒）
     */
    public CustomDatePicker(Context context, Callback callback, long beginTimestamp, long endTimestamp) {
        mCallback = callback;
        mBeginTime.setTimeInMillis(beginTimestamp);
        mEndTime.setTimeInMillis(endTimestamp);
        initView(context);
    }

    /**
     * @param beginDateStr 最小可选时间，"yyyy-MM-dd HH:mm"（也接受 "yyyy-MM-dd"）
     * @param endDateStr   最大可选时间，格式同上
     */
    public CustomDatePicker(Context context, Callback callback, String beginDateStr, String endDateStr) {
        this(context, callback, parse(beginDateStr), parse(endDateStr));
    }

    /**
     * Tries "yyyy-MM-dd HH:mm" first and falls back to "yyyy-MM-dd"; if both fail, the result is
     * 0, the epoch.
     */
    private static long parse(String dateStr) {
        long time = DateFormatUtils.str2Long(dateStr, true);
        return time != 0 ? time : DateFormatUtils.str2Long(dateStr, false);
    }

    private void initView(Context context) {
        mPickerDialog = new Dialog(context, R.style.DialogTheme);
        mPickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mPickerDialog.setContentView(R.layout.dialog_date_picker);
        Window window = mPickerDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        mPickerDialog.findViewById(R.id.tv_cancel).setOnClickListener(this);
        mPickerDialog.findViewById(R.id.tv_confirm).setOnClickListener(this);
        int[] ids = {R.id.dpv_year, R.id.dpv_month, R.id.dpv_day, R.id.dpv_hour, R.id.dpv_minute};
        for (int i = 0; i < ids.length; i++) {
            mPickers[i] = mPickerDialog.findViewById(ids[i]);
            mPickers[i].setOnSelectListener(this);
        }
        // Starts with hour and minute hidden, so refreshFrom fills only year, month and day until
        // this is changed.
        setCanShowPreciseTime(false);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_confirm && mCallback != null) {
            Calendar selected = Calendar.getInstance();
            selected.clear();
            // Months are stored as 1-12 while Calendar expects 0-11; clear() zeroes seconds and
            // milliseconds. With hour and minute hidden, their values are still the ones show
            // loaded.
            selected.set(mValues[YEAR], mValues[MONTH] - 1, mValues[DAY], mValues[HOUR], mValues[MINUTE]);
            // Hour and minute are not range-checked while hidden, so picking the first or last day
            // could otherwise give a time outside the range.
            long time = Math.max(mBeginTime.getTimeInMillis(), Math.min(mEndTime.getTimeInMillis(), selected.getTimeInMillis()));
            mCallback.onTimeSelected(time);
        }
        mPickerDialog.dismiss();
    }

    @Override
    public void onSelect(View view, String selected) {
        for (int unit = YEAR; unit <= MINUTE; unit++) {
            if (view == mPickers[unit]) {
                // The wheel index plus the wheel's first value gives the selected value; for
                // example, a month wheel starting at 3 with index 2 is May.
                mValues[unit] = mMins[unit] + mPickers[unit].getSelectedIndex();
                // 改动上一级后，下一级的范围重新计算（如 3 月 31 日切到 2 月时日期收到 28/29）
                refreshFrom(unit + 1);
                return;
            }
        }
    }

    /**
     * 以 timestamp（超出范围时取边界）为初始选中时间弹出
     */
    public void show(long timestamp) {
        long time = Math.max(mBeginTime.getTimeInMillis(), Math.min(mEndTime.getTimeInMillis(), timestamp));
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        // Loads all five units, hidden hour and minute included, before rebuilding from year down.
        for (int unit = YEAR; unit <= MINUTE; unit++) mValues[unit] = display(calendar, unit);
        refreshFrom(YEAR);
        mPickerDialog.show();
    }

    /** 重新填充 from 及以下各级的可选值，并把超出范围的选中值收到范围内 */
    private void refreshFrom(int from) {
        // Hidden hour and minute wheels are skipped, so they keep what show loaded.
        int last = mCanShowPreciseTime ? MINUTE : DAY;
        for (int unit = from; unit <= last; unit++) {
            // A unit is bounded by the begin or end time only while every unit above it equals
            // that boundary. With the range 2020-05-10 to 2022-03-01, year 2020 gives months 5-12,
            // and May 2020 gives days 10-31.
            boolean atBegin = true, atEnd = true;
            for (int upper = YEAR; upper < unit; upper++) {
                atBegin &= mValues[upper] == display(mBeginTime, upper);
                atEnd &= mValues[upper] == display(mEndTime, upper);
            }
            // Year has no units above it, so it always runs from the begin year to the end year;
            // otherwise month and day start at 1, and hour and minute at 0.
            int min = atBegin ? display(mBeginTime, unit) : (unit == MONTH || unit == DAY ? 1 : 0);
            int max = atEnd ? display(mEndTime, unit) : unitMax(unit);
            // The previous value is pulled into the new range; for example, month 2 becomes 5 when
            // year 2020 is chosen in the range above.
            int value = Math.max(min, Math.min(max, mValues[unit]));
            mValues[unit] = value;
            List<String> data = new ArrayList<>();
            for (int v = min; v <= max; v++) {
                data.add(unit == YEAR ? String.valueOf(v) : String.format(Locale.CHINA, "%02d", v));
            }
            mMins[unit] = min;
            // setDataList resets the wheel's index to 0, so setSelected has to follow it.
            mPickers[unit].setDataList(data);
            mPickers[unit].setSelected(value - min);
            // A wheel with a single value cannot be dragged.
            mPickers[unit].setCanScroll(data.size() > 1);
        }
    }

    private int display(Calendar calendar, int unit) {
        int v = calendar.get(FIELDS[unit]);
        // Converts Calendar's 0-11 months to 1-12; other fields pass through unchanged.
        return unit == MONTH ? v + 1 : v;
    }

    /**
     * Gives the upper bound used when the units above are not all at the end time.
     */
    private int unitMax(int unit) {
        switch (unit) {
            case YEAR:
                return mEndTime.get(Calendar.YEAR);
            case MONTH:
                return 12;
            // Reads year and month from mValues, which have already been clamped earlier in the
            // same refreshFrom pass; 2024 and 2 give 29.
            case DAY:
                Calendar c = Calendar.getInstance();
                c.clear();
                c.set(mValues[YEAR], mValues[MONTH] - 1, 1);
                return c.getActualMaximum(Calendar.DAY_OF_MONTH);
            case HOUR:
                return 23;
            default:
                return 59;
        }
    }

    /** 是否可以点击屏幕外或返回键关闭 */
    public void setCancelable(boolean cancelable) {
        mPickerDialog.setCancelable(cancelable);
    }

    /** 是否显示时、分 */
    public void setCanShowPreciseTime(boolean canShowPreciseTime) {
        // refreshFrom reads this flag, so the hour and minute wheels get data only on the next
        // show or selection.
        mCanShowPreciseTime = canShowPreciseTime;
        int visibility = canShowPreciseTime ? View.VISIBLE : View.GONE;
        mPickers[HOUR].setVisibility(visibility);
        mPickers[MINUTE].setVisibility(visibility);
        mPickerDialog.findViewById(R.id.tv_hour_unit).setVisibility(visibility);
        mPickerDialog.findViewById(R.id.tv_minute_unit).setVisibility(visibility);
    }

    /** 是否循环滚动 */
    public void setScrollLoop(boolean canLoop) {
        // Applies to all five wheels, hidden ones included.
        for (PickerView picker : mPickers) picker.setCanScrollLoop(canLoop);
    }

    /** 是否显示滚动动画 */
    public void setCanShowAnim(boolean canShowAnim) {
        for (PickerView picker : mPickers) picker.setCanShowAnim(canShowAnim);
    }
}
