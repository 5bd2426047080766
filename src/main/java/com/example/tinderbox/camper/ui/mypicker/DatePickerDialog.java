/*
 * Three linked wheels for year, month and day. The Builder holds the selection as a full year plus
 * a month and day counted from 1. refresh clamps it to MIN_YEAR up to maxYear/maxMonth/maxDay and
 * to the month's real length, then rebuilds all three wheels. Every scroll calls readWheels, which
 * turns wheel positions back into the selection and refreshes; the sure callback reads the wheels
 * once more before reporting.
 */
package com.example.tinderbox.camper.ui.mypicker;

import android.content.Context;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * Year, month and day wheels, from 1900-01-01 up to the max date; a wheel that changes narrows the
 * ones after it. 确定 hands {year, month, day} to the listener, month and day from 1.
 */
public class DatePickerDialog extends PickerDialog {

    private static final int MIN_YEAR = 1900;

    private DatePickerDialog(Context context, Runnable onSure, Runnable onCancel, LoopView... wheels) {
        super(context, null, onSure, onCancel, wheels);
    }

    public interface OnDateSelectedListener {
        void onDateSelected(int[] dates);

        void onCancel();
    }

    public static class Builder {
        private final Context context;
        private OnDateSelectedListener listener;
        /**
         * Stays 0 until set, which refresh raises to MIN_YEAR, so an unset picker opens at
         * MIN_YEAR, month 1, day 1.
         */
        private int selectYear;
        private int selectMonth;
        private int selectDay;
        private int maxYear = DateUtil.getYear();
        private int maxMonth = 12;
        private int maxDay = 31;
        private LoopView yearView;
        private LoopView monthView;
        private LoopView dayView;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setOnDateSelectedListener(OnDateSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        /** Takes the year less one. */
        public Builder setSelectYear(int year) {
            // e.g. setSelectYear(n) stores n + 1, so that is the year shown.
            selectYear = year + 1;
            return this;
        }

        /** Takes the month less one (January is 0). */
        public Builder setSelectMonth(int month) {
            selectMonth = month + 1;
            return this;
        }

        /** Takes the day less one. */
        public Builder setSelectDay(int day) {
            selectDay = day + 1;
            return this;
        }

        public Builder setMaxYear(int maxYear) {
            this.maxYear = maxYear;
            return this;
        }

        /** Month from 1; it bounds the months of the max year. */
        public Builder setMaxMonth(int maxMonth) {
            this.maxMonth = maxMonth;
            return this;
        }

        /** Day from 1; it bounds the days of the max month of the max year. */
        public Builder setMaxDay(int maxDay) {
            this.maxDay = maxDay;
            return this;
        }

        public DatePickerDialog create() {
            yearView = new LoopView(context);
            monthView = new LoopView(context);
            dayView = new LoopView(context);
            for (LoopView wheel : new LoopView[]{yearView, monthView, dayView}) {
                wheel.setNotLoop();
                // e.g. moving from a 31-day month to month 2 of a common year drops a selected day
                // 31 to 28 and cuts the day wheel to 28 entries.
                wheel.setListener(item -> readWheels());
            }
            // Fills the wheels from the preset selection before the dialog exists, so it opens
            // there.
            refresh();
            return new DatePickerDialog(context, () -> {
                readWheels();
                listener.onDateSelected(new int[]{selectYear, selectMonth, selectDay});
            }, listener::onCancel, yearView, monthView, dayView);
        }

        private void readWheels() {
            // Positions are offsets from each wheel's first entry: position k on the year wheel is
            // MIN_YEAR + k.
            selectYear = MIN_YEAR + yearView.getSelectedItem();
            selectMonth = 1 + monthView.getSelectedItem();
            selectDay = 1 + dayView.getSelectedItem();
            refresh();
        }

        /** Clamps the selection into the bounds and fills the wheels with the values allowed. */
        private void refresh() {
            selectYear = Math.max(MIN_YEAR, Math.min(maxYear, selectYear));
            // Only the max year is held to maxMonth months; e.g. with maxMonth 6 that year offers
            // 1月 to 6月, and a selected month 9 falls to 6.
            int months = selectYear == maxYear ? maxMonth : 12;
            selectMonth = Math.max(1, Math.min(months, selectMonth));
            // GregorianCalendar gives the month's true length, such as 29 for month 2 of a leap
            // year; its month is zero-based, hence the minus one.
            int days = new GregorianCalendar(selectYear, selectMonth - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
            if (selectYear == maxYear && selectMonth == maxMonth) {
                days = Math.min(days, maxDay);
            }
            selectDay = Math.max(1, Math.min(days, selectDay));
            fill(yearView, MIN_YEAR, maxYear, "年", selectYear);
            fill(monthView, 1, months, "月", selectMonth);
            fill(dayView, 1, days, "日", selectDay);
        }

        private static void fill(LoopView wheel, int from, int to, String unit, int value) {
            List<String> list = new ArrayList<>();
            for (int i = from; i <= to; i++) {
                list.add(i + unit);
            }
            wheel.setArrayList(list);
            // Labels start at from, so value - from is the position; e.g. day 15 sits at position
            // 14.
            wheel.setPosition(value - from);
        }
    }
}
