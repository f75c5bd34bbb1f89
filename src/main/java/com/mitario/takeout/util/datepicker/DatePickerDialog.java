/*
 * Shows a bottom-anchored dialog with year, month and day wheels that only allow dates from
 * oldYear years back up to today. Year and month changes run through onValueChange, which narrows
 * or widens the month and day ranges so the selection stays valid. Confirming formats the
 * selection as a zero-padded year-month-day string, hands it to the DateInter callback and
 * dismisses. The callback must be set with setmInter before confirm is tapped, and oldYear must be
 * set before the view is created.
 */
package com.mitario.takeout.util.datepicker;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.mitario.takeout.R;
import com.mitario.takeout.ui.view.DateInter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DatePickerDialog extends DialogFragment implements NumberPicker.OnValueChangeListener {
    NumberPicker yearPicker;
    NumberPicker monthPicker;
    NumberPicker datePicker;
    TextView tv_cancel;
    TextView tv_sure;
    //比当前年份往前多几年
    int oldYear = 120;//120年前
    int yearNow;
    /**
     * One-based month, unlike Calendar.MONTH.
     */
    int mouthNow;
    int dayNow;
    DateInter mInter;
    public DatePickerDialog() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_time_choose, container, false);
        tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_sure = view.findViewById(R.id.tv_sure);
        yearPicker = view.findViewById(R.id.number_picker_year);
        monthPicker = view.findViewById(R.id.number_picker_month);
        datePicker = view.findViewById(R.id.number_picker_date);
        Calendar calendar = Calendar.getInstance();
        yearNow = calendar.get(Calendar.YEAR);
        mouthNow = calendar.get(Calendar.MONTH) + 1;
        dayNow = calendar.get(Calendar.DATE);
        // With the default 120 and a current year Y, the wheel runs from Y-120 to Y; no later year
        // can be chosen.
        yearPicker.setMinValue(yearNow - oldYear);
        yearPicker.setMaxValue(yearNow);
        yearPicker.setValue(yearNow);
        yearPicker.setWrapSelectorWheel(false);
        monthPicker.setMinValue(1);
        // The view opens on the current year, so months stop at the current month and days at
        // today.
        monthPicker.setMaxValue(mouthNow);
        monthPicker.setValue(mouthNow);
        monthPicker.setWrapSelectorWheel(false);
        datePicker.setMinValue(1);
        datePicker.setMaxValue(dayNow);
        datePicker.setValue(calendar.get(Calendar.DATE));
        datePicker.setWrapSelectorWheel(false);
        yearPicker.setOnValueChangedListener(this);
        // The day wheel has no listener because only year and month changes alter its range.
        monthPicker.setOnValueChangedListener(this);


        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Months and days below 10 get a leading zero, so year 2021, month 3, day 7 gives
                // "2021-03-07".
                String time = yearPicker.getValue() + "-"
                        + (monthPicker.getValue() < 10 ? "0" + monthPicker.getValue() : String.valueOf(monthPicker.getValue()))
                        + "-" + ((datePicker.getValue() < 10 ? "0" + datePicker.getValue() : String.valueOf(datePicker.getValue())));
                // Called without a null check, so setmInter must have run before this tap.
                mInter.onTimeClick(time);
                dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        WindowManager.LayoutParams attributes = getDialog().getWindow().getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.gravity = Gravity.BOTTOM;
        getDialog().setCanceledOnTouchOutside(true);
        // A transparent window background leaves only the layout's own background visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setAttributes(attributes);
        super.onStart();
    }


    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {

        // Months are capped at the current month only in the current year; any earlier year offers
        // all 12.
        if (yearPicker.getValue() == yearNow) {
            monthPicker.setMinValue(1);
            monthPicker.setMaxValue(mouthNow);
            monthPicker.setValue(monthPicker.getValue());
        } else {
            monthPicker.setMinValue(1);
            monthPicker.setMaxValue(12);
            monthPicker.setValue(monthPicker.getValue());

        }

        // Day one of the chosen month is parsed into a Calendar so getActualMaximum can give that
        // month's length.
        String dateStr = String.format(Locale.CHINA, "%d-%d", yearPicker.getValue(), monthPicker.getValue());
        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
        Calendar date = Calendar.getInstance();
        try {
            date.setTime(sdf.parse(dateStr));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        int oldSelectDate = datePicker.getValue();
        // Today's month is limited to today's date; any other month uses its real length, so
        // February 2020 gives 29.
        int maxDate = yearPicker.getValue() == yearNow && monthPicker.getValue() == mouthNow ? dayNow : date.getActualMaximum(Calendar.DATE);
        datePicker.setMaxValue(maxDate);
        if (yearPicker.getValue() == yearNow && monthPicker.getValue() == mouthNow) {
            if (datePicker.getValue() > dayNow) { //如果选中天数超过当前天数，就选中1号
                datePicker.setValue(1);
            } else {
                datePicker.setValue(Math.min(oldSelectDate, maxDate));
            }
        } else {
            // A day past the new maximum drops to the last valid day, so 31 becomes 30 when moving
            // to April.
            datePicker.setValue(Math.min(oldSelectDate, maxDate));
        }

    }

    public int getOldYear() {
        return oldYear;
    }

    /**
     * Takes effect only if called before the dialog's view is created.
     */
    public void setOldYear(int oldYear) {
        this.oldYear = oldYear;
    }


    public DateInter getmInter() {
        return mInter;
    }

    public void setmInter(DateInter mInter) {
        this.mInter = mInter;
    }
}
