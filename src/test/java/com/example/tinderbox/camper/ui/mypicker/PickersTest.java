/*
 * Exercises the LoopView wheel and the two dialogs built on it. The drag helper feeds a wheel
 * synthetic touch events and idles the main looper so its settle runs; PersonalDataActivityTest
 * uses it too. The wheel test covers settling after a slow drag, stopping at the end after a
 * fling, and tap-to-centre. The dialog tests cover looping wheels in TimePickerDialog and the
 * index setters and clamping in DatePickerDialog.
 */
package com.example.tinderbox.camper.ui.mypicker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.example.tinderbox.camper.R;
import com.example.tinderbox.camper.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** The wheels' rules: where a scroll settles, the date bounds, the value - 1 setters. */
@RunWith(RobolectricTestRunner.class)
public class PickersTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** Drags the wheel slowly by that many items (later items for a positive count) and lets go. */
    public static void drag(View view, float items) {
        LoopView wheel = (LoopView) view;
        // One item is lineSpacingMultiplier times textHeight pixels. A negative dy moves the
        // finger up, which brings later items to the centre.
        float dy = -items * wheel.lineSpacingMultiplier * wheel.textHeight;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 200, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 200 + dy, 0));
        // This move repeats the same point long after the first, so the finger is still when it
        // lifts and the release stays a slow drag rather than a fling.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 900, MotionEvent.ACTION_MOVE, 10, 200 + dy, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 10, 200 + dy, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void wheelSettlesOnTheItemUnderTheCentreLine() {
        LoopView wheel = new LoopView(context);
        List<String> items = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            items.add("item" + i);
        }
        wheel.setArrayList(items);
        wheel.setNotLoop();
        wheel.setPosition(2);
        List<Integer> reported = new ArrayList<>();
        wheel.setListener(reported::add);
        // The wheel is measured and laid out before any touch, since its height sets the centre
        // line used below.
        wheel.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), 0);
        wheel.layout(0, 0, 300, wheel.getMeasuredHeight());

        drag(wheel, 2.4F);
        // From position 2, a drag of 2.4 items settles on 4, the nearest item, and the scroll ends
        // on a whole multiple of the item height.
        assertEquals(List.of(4), reported);
        assertEquals(0, wheel.totalScrollY % (int) (wheel.lineSpacingMultiplier * wheel.textHeight));

        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 200, 0));
        // A 100 pixel move in 10 ms is a fling; with looping off it stops at the last index, 9.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, 100, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10, 100, 0));
        TestSupport.until(() -> reported.size() == 2);
        assertEquals("a fling stops at the last item", 9, (int) reported.get(1));

        // One item height above the centre line, so tapping here brings index 8, just before the
        // centred 9, to the centre.
        float above = wheel.getHeight() / 2F - wheel.lineSpacingMultiplier * wheel.textHeight;
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_DOWN, 10, above, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 2050, MotionEvent.ACTION_UP, 10, above, 0));
        TestSupport.until(() -> reported.size() == 3);
        assertEquals("a tap turns the tapped item to the centre", 8, (int) reported.get(2));
    }

    @Test
    public void timeDialogWheelsLoopAndAnswerDayHourMinute() {
        String[][] chosen = new String[1][];
        Dialog dialog = new TimePickerDialog.Builder(context).setOnTimeSelectedListener(times -> chosen[0] = times).create();
        dialog.show();
        // Child 1 gives the hour and child 2 the minute. One item back on the hour wheel wraps to
        // 23, and two forward on the minute wheel give 02.
        drag(wheels(dialog).getChildAt(1), -1);
        drag(wheels(dialog).getChildAt(2), 2);
        dialog.findViewById(R.id.tv_sure).performClick();
        assertArrayEquals(new String[]{new SimpleDateFormat("MM月dd日").format(new Date()), "23", "02"}, chosen[0]);
    }

    @Test
    public void dateDialogTakesValuesLessOneWithinMonthAndToday() {
        // Setters take one less than the value. Year 2000, month 1 and day 30 select 2001,
        // February and the 31st, which is clamped to February 2001's 28 days.
        assertArrayEquals(new int[]{2001, 2, 28}, choose(2000, 1, 30));
        List<Integer> today = DateUtil.getDateForString(DateUtil.getToday());
        // Last year's index means this year, and month 11 and day 30 mean the year's last day. The
        // maximum set in choose clamps that to today.
        int[] lastDay = choose(today.get(0) - 1, 11, 30);
        assertArrayEquals(new int[]{today.get(0), today.get(1), today.get(2)}, lastDay);
    }

    private int[] choose(int year, int month, int day) {
        int[][] chosen = new int[1][];
        DatePickerDialog.Builder builder = new DatePickerDialog.Builder(context).setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int[] dates) {
                chosen[0] = dates;
            }

            @Override
            public void onCancel() {
            }
        }).setSelectYear(year).setSelectMonth(month).setSelectDay(day);
        List<Integer> today = DateUtil.getDateForString(DateUtil.getToday());
        // The upper bound is today, so any later selection is pulled back to today's date.
        builder.setMaxYear(DateUtil.getYear());
        builder.setMaxMonth(today.get(1));
        builder.setMaxDay(today.get(2));
        Dialog dialog = builder.create();
        dialog.show();
        dialog.findViewById(R.id.tv_sure).performClick();
        return chosen[0];
    }

    private static ViewGroup wheels(Dialog dialog) {
        return (ViewGroup) dialog.findViewById(R.id.ll_wheels);
    }
}
