package com.calsalin.engilsh.widget.date;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.NumberPicker;

import com.calsalin.engilsh.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * A dialog of date wheels limited to the range between a start and an end time, both
 * "yyyy-MM-dd HH:mm" (the time of day is not used). Confirming hands the chosen date in the same
 * format, at 00:00, to the ResultHandler.
 */
public class CustomDatePicker {

    private static final String FORMAT = "yyyy-MM-dd HH:mm";

    private ResultHandler handler;
    private Calendar startTime = Calendar.getInstance();
    private Calendar endTime = Calendar.getInstance();
    private Dialog dialog;
    private NumberPicker yearPicker, monthPicker, dayPicker;
    private boolean isLoop = true;

    public CustomDatePicker(Activity context, ResultHandler resultHandler, String startDate, String endDate) {
        this.handler = resultHandler;
        startTime.setTime(parse(startDate));
        endTime.setTime(parse(endDate));

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_date_picker);
        yearPicker = dialog.findViewById(R.id.date_picker_year);
        monthPicker = dialog.findViewById(R.id.date_picker_month);
        dayPicker = dialog.findViewById(R.id.date_picker_day);

        NumberPicker.OnValueChangeListener rangeListener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateRanges();
            }
        };
        yearPicker.setOnValueChangedListener(rangeListener);
        monthPicker.setOnValueChangedListener(rangeListener);

        dialog.findViewById(R.id.date_picker_cancel_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.date_picker_sure_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.handle(String.format(Locale.CHINA, "%04d-%02d-%02d 00:00",
                        yearPicker.getValue(), monthPicker.getValue(), dayPicker.getValue()));
                dialog.dismiss();
            }
        });
    }

    /**
     * Accepted and ignored: the picker has no hour and minute wheels, it is always date only.
     */
    public void showSpecificTime(boolean show) {
    }

    /**
     * Whether the wheels wrap around at their ends.
     */
    public void setIsLoop(boolean isLoop) {
        this.isLoop = isLoop;
    }

    /**
     * Shows the wheels set to the given time's date ("yyyy-MM-dd HH:mm"), kept within the range.
     */
    public void show(String time) {
        Calendar selected = Calendar.getInstance();
        selected.setTime(parse(time));
        setRange(yearPicker, startTime.get(Calendar.YEAR), endTime.get(Calendar.YEAR), selected.get(Calendar.YEAR));
        setRange(monthPicker, 1, 12, selected.get(Calendar.MONTH) + 1);
        setRange(dayPicker, 1, 31, selected.get(Calendar.DAY_OF_MONTH));
        updateRanges();
        dialog.show();
    }

    /**
     * Narrows each wheel to the values allowed by the range and the wheels before it.
     */
    private void updateRanges() {
        int year = yearPicker.getValue();
        boolean atStart = year == startTime.get(Calendar.YEAR);
        boolean atEnd = year == endTime.get(Calendar.YEAR);
        int month = setRange(monthPicker,
                atStart ? startTime.get(Calendar.MONTH) + 1 : 1,
                atEnd ? endTime.get(Calendar.MONTH) + 1 : 12, monthPicker.getValue());

        atStart = atStart && month == startTime.get(Calendar.MONTH) + 1;
        atEnd = atEnd && month == endTime.get(Calendar.MONTH) + 1;
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        setRange(dayPicker,
                atStart ? startTime.get(Calendar.DAY_OF_MONTH) : 1,
                atEnd ? endTime.get(Calendar.DAY_OF_MONTH) : c.getActualMaximum(Calendar.DAY_OF_MONTH),
                dayPicker.getValue());
    }

    /**
     * Sets the wheel's range and its value clamped into it; returns that value.
     */
    private int setRange(NumberPicker picker, int min, int max, int value) {
        // The range is widened first so the two setters never cross.
        picker.setMinValue(Math.min(min, picker.getMinValue()));
        picker.setMaxValue(max);
        picker.setMinValue(min);
        picker.setValue(Math.max(min, Math.min(max, value)));
        picker.setWrapSelectorWheel(isLoop);
        return picker.getValue();
    }

    private static java.util.Date parse(String time) {
        try {
            return new SimpleDateFormat(FORMAT, Locale.CHINA).parse(time);
        } catch (ParseException e) {
            throw new IllegalArgumentException(time, e);
        }
    }

    public interface ResultHandler {
        void handle(String time);
    }
}
