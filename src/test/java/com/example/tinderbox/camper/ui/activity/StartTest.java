/*
 * Starts the app as the launcher would, resolving the launch activity from the manifest and
 * building it with Robolectric, then clicks through the bottom tabs. Fragment switches go through
 * the main looper, so each click is followed by idling it before shown is checked. Finally it
 * recreates the activity to check that the fragments restored from saved state are reused rather
 * than added again.
 */
package com.example.tinderbox.camper.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.example.tinderbox.camper.MyApp;
import com.example.tinderbox.camper.TestSupport;
import com.example.tinderbox.camper.ui.fragment.FindFragment;
import com.example.tinderbox.camper.ui.fragment.ScrollingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** The manifest's launcher starts MainActivity in MyApp and its tabs switch as written. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsHomeAndTabsSwitch() throws Exception {
        // Brings up the test server before the home screen starts loading from it.
        TestSupport.server();
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApp);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The class name is read from the launch intent and loaded by reflection, so the test
        // follows whatever the manifest names as launcher.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcher, launch).setup();
        MainActivity main = (MainActivity) controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(main, ScrollingFragment.class));

        // The riders tab does not switch fragments; it opens a web page in WebViewActivity.
        main.rbRiders.performClick();
        Intent riders = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), riders.getComponent().getClassName());
        assertEquals("https://m.tourgroup.example/group/search.html", riders.getStringExtra("url"));

        main.rbFind.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(main, FindFragment.class));
        assertFalse(shown(main, ScrollingFragment.class));

        main.rbMy.performClick();
        ShadowActivity.IntentForResult login = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());

        // With no login, the my tab asks LoginActivity for a result. Answering with code 101 must
        // bring the home tab back and check its button.
        shadowOf(main).receiveResult(login.intent, 101, new Intent());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(main, ScrollingFragment.class));
        assertFalse(shown(main, FindFragment.class));
        assertTrue(main.rbHomepage.isChecked());

        // Rotation: the restored tabs are taken back, not covered by a second set
        main = (MainActivity) controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly two tab fragments after recreation shows the restored ones were reused; adding a
        // second set would give four.
        assertEquals(2, main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ScrollingFragment || f instanceof FindFragment).count());
        assertTrue(shown(main, ScrollingFragment.class));
        assertFalse(shown(main, FindFragment.class));
    }

    /**
     * True only when a fragment of that type is added and not hidden; a hidden fragment is still
     * in the manager's list.
     */
    private static boolean shown(FragmentActivity activity, Class<? extends Fragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.isAdded() && !fragment.isHidden()) {
                return true;
            }
        }
        return false;
    }
}
