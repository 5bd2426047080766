/*
 * Checks the home tab's camp list once the test server's eight camps are loaded and laid out, then
 * clicks a camp row and the car rental button.
 */
package com.example.tinderbox.camper.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.example.tinderbox.camper.R;
import com.example.tinderbox.camper.TestSupport;
import com.example.tinderbox.camper.ui.activity.CarRentalActivity;
import com.example.tinderbox.camper.ui.activity.MainActivity;
import com.example.tinderbox.camper.ui.activity.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home tab lists the server's camps, best grade first, and opens their pages and car rental. */
@RunWith(RobolectricTestRunner.class)
public class ScrollingFragmentTest {

    @Test
    public void homeListsCampsBestFirstAndOpensThem() {
        TestSupport.server();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = (RecyclerView) main.findViewById(R.id.rv_camper_list);
        // Both counts are needed: the adapter can hold all eight before the RecyclerView has laid
        // out any child view.
        TestSupport.until(() -> list.getAdapter().getItemCount() == 8 && list.getChildCount() > 0);

        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        assertEquals("杭州千岛湖房车营地", ((TextView) first.itemView.findViewById(R.id.tv_latest_route)).getText().toString());
        // Starts at 5, the top grade, and each laid-out row's rating must not exceed the row above
        // it; rows not yet laid out are not checked.
        float previous = 5f;
        for (int i = 0; i < list.getChildCount(); i++) {
            float grade = ((RatingBar) list.getChildAt(i).findViewById(R.id.ratinbar_start)).getRating();
            assertTrue(grade <= previous);
            previous = grade;
        }

        first.itemView.findViewById(R.id.linlay).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), detail.getComponent().getClassName());
        // The first camp's row opens the detail page with #4 appended.
        assertEquals("https://m.camper.example/camper/detail/detail.html#4", detail.getStringExtra("url"));

        main.findViewById(R.id.tv_car_rental).performClick();
        assertEquals(CarRentalActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
