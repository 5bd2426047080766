/*
 * Publishes a travel note as a logged-in user. The text is typed, photos are added through the
 * popup's camera item until the limit PublicWay.num is reached, and the publish button sends the
 * note. The test then waits for the activity to finish and asks the test server how many photos it
 * stored under that text.
 */
package com.example.tinderbox.camper.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.widget.PopupWindow;

import com.example.tinderbox.camper.MyApp;
import com.example.tinderbox.camper.R;
import com.example.tinderbox.camper.TestSupport;
import com.example.tinderbox.camper.utils.PublicWay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** A travel note with as many camera photos as it takes is published to the server. */
@RunWith(RobolectricTestRunner.class)
public class PublishTest {

    @Test
    public void publishesNoteWithPhotos() {
        String phone = TestSupport.loggedIn((MyApp) RuntimeEnvironment.getApplication(), "abc123");
        PublishActivity publish = Robolectric.buildActivity(PublishActivity.class).setup().get();
        // The phone number ties the text to this login, and the server is later queried by this
        // exact text.
        String text = "第一次露营 " + phone;
        publish.etContent.setText(text);

        publish.tvAddPhoto.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.item_popupwindows_camera).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(publish).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Intent photo = new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        // The same camera intent is answered PublicWay.num times. The add button must be visible
        // before each answer and gone after the last, which pins the limit at exactly
        // PublicWay.num photos.
        for (int i = 0; i < PublicWay.num; i++) {
            assertEquals(View.VISIBLE, publish.tvAddPhoto.getVisibility());
            shadowOf(publish).receiveResult(camera.intent, Activity.RESULT_OK, photo);
        }
        assertEquals(PublicWay.num, publish.noScrollgridview.getAdapter().getCount());
        assertEquals(View.GONE, publish.tvAddPhoto.getVisibility());

        publish.tvPublish.performClick();
        TestSupport.until(publish::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertEquals(PublicWay.num, TestSupport.server().travelNotePhotos(text));
    }
}
