/*
 * Builder.create makes three LoopViews — dates from today, hours 00 to 23 and minutes 00 to 59 —
 * and passes them to PickerDialog. Only the day wheel stops at its ends; hours and minutes wrap.
 * The sure callback reads each wheel's getSelectedItem when 确定 is clicked and looks the index up
 * in the same list the wheel shows. Cancel does nothing beyond closing.
 */
package com.example.tinderbox.camper.ui.mypicker;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Day, hour and minute wheels: the days run from today for DAYS days. 确定 hands
 * {"MM月dd日", "HH", "mm"} to the listener.
 */
public class TimePickerDialog extends PickerDialog {

    /**
     * Today counts as the first day, so the last date offered is today plus 89 days.
     */
    private static final int DAYS = 90;

    /**
     * Private, so only Builder.create makes one; the cancel callback is empty.
     */
    private TimePickerDialog(Context context, Runnable onSure, LoopView... wheels) {
        super(context, null, onSure, () -> {
        }, wheels);
    }

    public interface OnTimeSelectedListener {
        void onTimeSelected(String[] times);
    }

    public static class Builder {
        private final Context context;
        /**
         * create does not check this, and the sure callback calls it directly, so it must be set
         * before 确定 is clicked.
         */
        private OnTimeSelectedListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setOnTimeSelectedListener(OnTimeSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        public TimePickerDialog create() {
            List<String> days = new ArrayList<>();
            // Month and day only, formatted in the default locale and time zone.
            SimpleDateFormat format = new SimpleDateFormat("MM月dd日");
            Calendar calendar = Calendar.getInstance();
            for (int i = 0; i < DAYS; i++) {
                days.add(format.format(calendar.getTime()));
                // Calendar.add carries into the month and year, so 01月31日 is followed by 02月01日,
                // and 12月31日 by 01月01日.
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            }
            LoopView dayView = wheel(days);
            // The day wheel starts on today and cannot be turned back past it, or past the 90th
            // day.
            dayView.setNotLoop();
            List<String> hours = numbers(24);
            LoopView hourView = wheel(hours);
            List<String> minutes = numbers(60);
            LoopView minuteView = wheel(minutes);
            // Each index is within its list, because getSelectedItem wraps or clamps to the list
            // the wheel was given.
            return new TimePickerDialog(context, () -> listener.onTimeSelected(new String[]{
                    days.get(dayView.getSelectedItem()),
                    hours.get(hourView.getSelectedItem()),
                    minutes.get(minuteView.getSelectedItem())}), dayView, hourView, minuteView);
        }

        private LoopView wheel(List<String> items) {
            LoopView wheel = new LoopView(context);
            wheel.setArrayList(items);
            return wheel;
        }

        /**
         * Zero-padded to two digits: numbers(24) gives "00" to "23".
         */
        private static List<String> numbers(int count) {
            List<String> list = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                list.add(String.format("%02d", i));
            }
            return list;
        }
    }
}
