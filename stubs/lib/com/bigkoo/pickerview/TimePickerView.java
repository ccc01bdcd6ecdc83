/*
 * Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview, not served by any registry): a date
 * and time picker with a column for each field switched on by setType (year, month, day, hour,
 * minute, second), starting at setDate and kept within setRangDate. returnData(), or 确定 in the
 * title bar, calls onTimeSelect with the picked Date.
 */
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.pickerview.lib.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TimePickerView extends BasePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private final OnTimeSelectListener selectListener;
    // Range limits, each as {year, month (1-12), day}.
    private final int[] start;
    private final int[] end;
    // The current selection: year, month (1-12), day, hour, minute, second.
    private final int[] value = new int[6];
    private int monthMin;
    private int dayMin;
    private final WheelView[] wheels = new WheelView[6];
    private boolean updating;

    private TimePickerView(Builder builder) {
        super(builder.context, builder.options);
        this.selectListener = builder.selectListener;
        Calendar date = builder.date != null ? builder.date : Calendar.getInstance();
        value[0] = date.get(Calendar.YEAR);
        value[1] = date.get(Calendar.MONTH) + 1;
        value[2] = date.get(Calendar.DAY_OF_MONTH);
        value[3] = date.get(Calendar.HOUR_OF_DAY);
        value[4] = date.get(Calendar.MINUTE);
        value[5] = date.get(Calendar.SECOND);
        start = builder.startDate != null ? ymd(builder.startDate) : new int[]{1900, 1, 1};
        end = builder.endDate != null ? ymd(builder.endDate) : new int[]{2100, 12, 31};

        for (int i = 0; i < 6; i++) {
            if (builder.type[i]) {
                final int field = i;
                wheels[i] = addWheel(labelAt(i));
                wheels[i].setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int index) {
                        if (!updating) {
                            value[field] = firstOf(field) + index;
                            update();
                        }
                    }
                });
            }
        }
        if (wheels[3] != null) wheels[3].setItems(numbers(0, 23));
        if (wheels[4] != null) wheels[4].setItems(numbers(0, 59));
        if (wheels[5] != null) wheels[5].setItems(numbers(0, 59));
        update();
    }

    private static int[] ymd(Calendar c) {
        return new int[]{c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)};
    }

    private int firstOf(int field) {
        switch (field) {
            case 0: return start[0];
            case 1: return monthMin;
            case 2: return dayMin;
            default: return 0;
        }
    }

    private static List<String> numbers(int from, int to) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(String.valueOf(i));
        }
        return list;
    }

    private static int clamp(int v, int min, int max) {
        return Math.max(min, Math.min(v, max));
    }

    /** Keeps year, month and day inside the range and refills the columns to match. */
    private void update() {
        value[0] = clamp(value[0], start[0], end[0]);
        monthMin = value[0] == start[0] ? start[1] : 1;
        int monthMax = value[0] == end[0] ? end[1] : 12;
        value[1] = clamp(value[1], monthMin, monthMax);
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(value[0], value[1] - 1, 1);
        int dayMax = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        dayMin = value[0] == start[0] && value[1] == start[1] ? start[2] : 1;
        if (value[0] == end[0] && value[1] == end[1]) dayMax = Math.min(dayMax, end[2]);
        value[2] = clamp(value[2], dayMin, dayMax);

        updating = true;
        if (wheels[0] != null) {
            wheels[0].setItems(numbers(start[0], end[0]));
        }
        if (wheels[1] != null) {
            wheels[1].setItems(numbers(monthMin, monthMax));
        }
        if (wheels[2] != null) {
            wheels[2].setItems(numbers(dayMin, dayMax));
        }
        for (int i = 0; i < 6; i++) {
            if (wheels[i] != null) {
                wheels[i].setCurrentItem(value[i] - firstOf(i));
            }
        }
        updating = false;
    }

    @Override
    public void returnData() {
        if (selectListener != null) {
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(value[0], value[1] - 1, value[2], value[3], value[4], value[5]);
            selectListener.onTimeSelect(c.getTime(), contentView);
        }
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener selectListener;
        private final PickerOptions options = new PickerOptions();
        private boolean[] type = {true, true, true, true, true, true};
        private Calendar date;
        private Calendar startDate;
        private Calendar endDate;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.selectListener = listener;
        }

        /** Which columns to show: year, month, day, hour, minute, second. */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        /** Labels of the six columns, in setType order. */
        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            options.labels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        /** true: the label is shown only beside the selected row; false: after every item. */
        public Builder isCenterLabel(boolean centerLabel) {
            options.centerLabel = centerLabel;
            return this;
        }

        public Builder setDividerColor(int color) {
            options.dividerColor = color;
            return this;
        }

        public Builder setTitleText(String text) {
            options.titleText = text;
            return this;
        }

        public Builder setTitleBgColor(int color) {
            options.titleBgColor = color;
            return this;
        }

        public Builder setTitleColor(int color) {
            options.titleColor = color;
            return this;
        }

        public Builder setSubmitColor(int color) {
            options.submitColor = color;
            return this;
        }

        public Builder setCancelColor(int color) {
            options.cancelColor = color;
            return this;
        }

        public Builder setTextColorCenter(int color) {
            options.textColorCenter = color;
            return this;
        }

        public Builder setTextColorOut(int color) {
            options.textColorOut = color;
            return this;
        }

        /** Text size of the columns, in sp. */
        public Builder setContentSize(int size) {
            options.contentSize = size;
            return this;
        }

        public Builder setLineSpacingMultiplier(float multiplier) {
            options.lineSpacingMultiplier = multiplier;
            return this;
        }

        /** The date selected when the picker opens (default: now). */
        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        /** The earliest and latest dates that can be picked. */
        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        /** Where the picker is laid over; null means the Activity's content view. */
        public Builder setDecorView(ViewGroup decorView) {
            options.decorView = decorView;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
