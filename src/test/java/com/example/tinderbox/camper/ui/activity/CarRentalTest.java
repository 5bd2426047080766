/*
 * Exercises the car rental flow under Robolectric: the search screen's region and time dialogs and
 * its day count, the list and its filter drawer, the details banner and comments, and the order
 * screen's choices and payment. Every dialog is found with ShadowDialog.getLatestDialog, so each
 * helper has to run right after the click that opens its dialog. The region dialog is worked
 * through its NumberPickers, the time dialog through PickersTest.drag on its LoopViews, and
 * private fields and methods through reflection. drawer and banner movement is pushed along by
 * advancing the main looper's clock.
 */
package com.example.tinderbox.camper.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.example.tinderbox.camper.R;
import com.example.tinderbox.camper.ui.mypicker.PickersTest;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Car rental search, list, details and order. */
@RunWith(RobolectricTestRunner.class)
public class CarRentalTest {

    @Test
    public void searchPicksRegionsAndTimes() {
        CarRentalActivity activity = Robolectric.buildActivity(CarRentalActivity.class).setup().get();
        activity.rlPickUp.performClick();
        // The numbers are wheel positions for province, city and district; the names expected
        // follow from the region data the dialog loads.
        pickRegion(0, 0, 3);
        assertEquals("北京市", activity.collectCity.getText().toString());
        assertEquals("海淀区", activity.collectCityPartition.getText().toString());
        activity.rlGiveBack.performClick();
        pickRegion(2, 1, 2);
        assertEquals("宁波市", activity.returnCity.getText().toString());
        assertEquals("鄞州区", activity.returnCityPartition.getText().toString());

        activity.llPickUpTime.performClick();
        // The day wheel stays on today, and the hour and minute wheels are turned 9 and 30 items
        // from 00, giving 09:30; date and time are joined by three spaces.
        chooseTime(0, 9, 30);
        String today = new SimpleDateFormat("MM月dd日").format(Calendar.getInstance().getTime());
        assertEquals(today + "   09:30", activity.tvPickUpTime.getText().toString());
        activity.llGiveUpTime.performClick();
        // The return day is three items past today and the pickup day is today, so the count is 3.
        chooseTime(3, 0, 0);
        assertEquals("3", activity.tvNumberOfDays.getText().toString());

        activity.tvSearch.performClick();
        assertEquals(CarRentalListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void regionPickerFillsTheSideLastClicked() {
        CarRentalActivity activity = Robolectric.buildActivity(CarRentalActivity.class).setup().get();
        activity.rlGiveBack.performClick();
        // Picking after a click on the return side fills only the return fields; the pickup pick
        // below leaves 上海市 in place.
        pickRegion(1, 0, 2);
        assertEquals("上海市", activity.returnCity.getText().toString());
        assertEquals("浦东新区", activity.returnCityPartition.getText().toString());
        activity.rlPickUp.performClick();
        pickRegion(3, 1, 0);
        assertEquals("大理白族自治州", activity.collectCity.getText().toString());
        assertEquals("大理市", activity.collectCityPartition.getText().toString());
        assertEquals("上海市", activity.returnCity.getText().toString());
    }

    @Test
    public void dayCountRunsIntoNextYearAndNeverBelowZero() throws Exception {
        CarRentalActivity rental = Robolectric.buildActivity(CarRentalActivity.class).setup().get();
        // The return month is earlier, so it counts into the next year: 20 September to 10 January
        // is 102 + 10 = 112 days.
        assertEquals("112", dayCount(rental, "09月20日", "01月10日", rental.tvNumberOfDays));
        // A return date before the pickup date in the same month gives 0, never a negative count.
        assertEquals("0", dayCount(rental, "03月05日", "03月01日", rental.tvNumberOfDays));
        CarOrderActivity order = Robolectric.buildActivity(CarOrderActivity.class).setup().get();
        // The order screen shows the same counts followed by 天.
        assertEquals("112天", dayCount(order, "09月20日", "01月10日", order.tvDayNumber));
        assertEquals("0天", dayCount(order, "03月05日", "03月01日", order.tvDayNumber));
    }

    @Test
    public void listOpensDetailsAndFilterDrawer() {
        CarRentalListActivity activity = Robolectric.buildActivity(CarRentalListActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.car_rental_list);
        // The list always has ten rows; child 1 is item 1 only because the list has not been
        // scrolled.
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("梦幻之车1", ((TextView) list.getChildAt(1).findViewById(R.id.tv_title)).getText().toString());
        list.getChildAt(1).performClick();
        assertEquals(CarRentalDetailsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.tv_filter).performClick();
        // DrawerLayout slides only as frames are drawn, so each open or close is followed by a
        // second of frames.
        settle(activity);
        assertTrue(activity.drawerLayout.isDrawerOpen(Gravity.END));
        activity.cancel.performClick();
        settle(activity);
        assertFalse(activity.drawerLayout.isDrawerOpen(Gravity.END));
        activity.findViewById(R.id.tv_filter).performClick();
        settle(activity);
        activity.confirm.performClick();
        settle(activity);
        assertFalse(activity.drawerLayout.isDrawerOpen(Gravity.END));
    }

    @Test
    public void detailsTurnBannerShowCommentsAndReserve() {
        CarRentalDetailsActivity activity = Robolectric.buildActivity(CarRentalDetailsActivity.class).setup().get();
        // The banner's ViewPager is the first child of mRollViewPager.
        ViewPager banner = (ViewPager) activity.mRollViewPager.getChildAt(0);
        assertEquals(3, banner.getAdapter().getCount());
        assertTrue(((ImageView) banner.getChildAt(0)).getDrawable() != null);
        assertEquals(0, banner.getCurrentItem());
        // Advancing the clock by one second lets the banner move on to its next page by itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(1, banner.getCurrentItem());

        // The third comment row shows 张2.
        assertEquals("张2", ((TextView) activity.carRentalList.getChildAt(2).findViewById(R.id.tv_user_name)).getText().toString());
        activity.reserved.performClick();
        assertEquals(CarOrderActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void orderCountsDaysAndChoosesWaysAndPays() {
        CarOrderActivity activity = Robolectric.buildActivity(CarOrderActivity.class).setup().get();
        activity.rlDriverDay.performClick();
        chooseTime(1, 8, 0);
        assertTrue(activity.tvInfomationDay.getText().toString().endsWith("   08:00"));
        activity.rlReturnDay.performClick();
        chooseTime(2, 0, 0);
        // The order screen counts its own pickup and return days; 2天 is what these two picks give.
        assertEquals("2天", activity.tvDayNumber.getText().toString());

        activity.rlDriverObtain.performClick();
        // Each choice dialog closes on a click and writes the chosen way into the order screen.
        assertEquals("送车", chooseIn(ShadowDialog.getLatestDialog(), R.id.ll_line, activity.tvInfomationObtain));
        activity.rlDriverPayment.performClick();
        assertEquals("线上支付", chooseIn(ShadowDialog.getLatestDialog(), R.id.ll_on_line, activity.tvInfomationPayment));
        activity.tvPayment.performClick();
        Dialog pay = ShadowDialog.getLatestDialog();
        // Choosing Alipay reports success in a toast and closes the payment dialog.
        pay.findViewById(R.id.rb_pay_alipay).performClick();
        assertEquals("支付宝支付成功", ShadowToast.getTextOfLatestToast());
        assertFalse(pay.isShowing());
    }

    private static String chooseIn(Dialog dialog, int choice, TextView shown) {
        // The dialog must be showing before the click and closed after it.
        assertTrue(dialog.isShowing());
        dialog.findViewById(choice).performClick();
        assertFalse(dialog.isShowing());
        return shown.getText().toString();
    }

    /** Sets the two private dates as the time dialog does and runs the count. */
    private static String dayCount(Activity activity, String pick, String give, TextView shown) throws Exception {
        // Both activities must declare private String fields pickTime and giveTime, filled with
        // MM月dd日 texts like those the time dialog writes.
        for (String[] field : new String[][]{{"pickTime", pick}, {"giveTime", give}}) {
            Field f = activity.getClass().getDeclaredField(field[0]);
            f.setAccessible(true);
            f.set(activity, field[1]);
        }
        // The private, no-argument method that turns those two dates into the shown count.
        Method count = activity.getClass().getDeclaredMethod("setTextDayNumber");
        count.setAccessible(true);
        count.invoke(activity);
        return shown.getText().toString();
    }

    /** Turns the three wheels of the region dialog to these positions, as a user scrolls them, and confirms. */
    private static void pickRegion(int... positions) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<View> views = new ArrayList<>();
        // Walks the dialog's whole view tree in layout order, so the NumberPickers come out as
        // they are laid out.
        collect(dialog.getWindow().getDecorView(), views);
        List<NumberPicker> wheels = new ArrayList<>();
        for (View view : views) {
            if (view instanceof NumberPicker) {
                wheels.add((NumberPicker) view);
            }
        }
        // Uses the first three NumberPickers found, and expects at least three.
        for (int i = 0; i < 3; i++) {
            NumberPicker wheel = wheels.get(i);
            int old = wheel.getValue();
            // NumberPicker.setValue does not call the change listener, so the test calls it itself
            // with the old and new values, as a user's scroll would.
            wheel.setValue(positions[i]);
            shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, positions[i]);
        }
        for (View view : views) {
            // getText returns a CharSequence, so contentEquals compares it with the button label
            // as text.
            if (view instanceof Button && "确定".contentEquals(((Button) view).getText())) {
                view.performClick();
            }
        }
        // The confirm button must have closed the dialog.
        assertFalse(dialog.isShowing());
    }

    /**
     * Adds the view before its children, a depth-first walk in child order.
     */
    private static void collect(View view, List<View> into) {
        into.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    /** Turns the day, hour and minute wheels of the time dialog by these numbers of items and confirms. */
    private static void chooseTime(int... turns) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Runs pending main-thread work before any wheel is touched.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup wheels = (ViewGroup) dialog.findViewById(R.id.ll_wheels);
        for (int i = 0; i < 3; i++) {
            // A wheel given 0 is not dragged and stays on its first item.
            if (turns[i] != 0) {
                // Children of ll_wheels are in the order PickerDialog received them: day, hour,
                // minute.
                PickersTest.drag(wheels.getChildAt(i), turns[i]);
            }
        }
        dialog.findViewById(R.id.tv_sure).performClick();
    }

    /** Runs a second of frames, so that the drawer slides to its end. */
    private static void settle(Activity activity) {
        // An off-screen 480 by 800 canvas; drawing the window into it is what lets the drawer
        // advance its slide.
        Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        // 60 frames of 16 ms, about 960 ms in all.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            activity.getWindow().getDecorView().draw(canvas);
        }
    }
}
