/*
 * Walks the personal data screen end to end for a logged-in user: it edits nickname, sex and
 * birthday and saves, then replaces the avatar twice, once from the camera and once from the
 * gallery. Saving and uploading both finish the activity, so each step waits on isFinishing before
 * reading the updated user data from MyApp. The image steps rely on the content resolver having a
 * registered stream for each image Uri.
 */
package com.example.tinderbox.camper.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.example.tinderbox.camper.MyApp;
import com.example.tinderbox.camper.R;
import com.example.tinderbox.camper.TestSupport;
import com.example.tinderbox.camper.ui.mypicker.PickersTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;

/** The personal data screen saves the profile and uploads a new avatar. */
@RunWith(RobolectricTestRunner.class)
public class PersonalDataActivityTest {

    @Test
    public void savesProfileAndUploadsAvatar() {
        MyApp app = (MyApp) RuntimeEnvironment.getApplication();
        String phone = TestSupport.loggedIn(app, "secret9");
        PersonalDataActivity activity = Robolectric.buildActivity(PersonalDataActivity.class).setup().get();
        assertEquals(phone, ((TextView) activity.findViewById(R.id.tv_phone_number_value)).getText().toString());

        ((EditText) activity.findViewById(R.id.ed_nick_name)).setText("露营者");
        activity.findViewById(R.id.rl_sex).performClick();
        // The sex dialog is confirmed without moving its wheel; the later assertion expects that
        // default to be saved as FEMALE.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        activity.findViewById(R.id.rl_birthday).performClick();
        Dialog date = ShadowDialog.getLatestDialog();
        // Lets the newly shown dialog run its pending main-thread work before its first wheel is
        // dragged one item forward.
        shadowOf(Looper.getMainLooper()).idle();
        PickersTest.drag(((ViewGroup) date.findViewById(R.id.ll_wheels)).getChildAt(0), 1);
        date.findViewById(R.id.tv_sure).performClick();
        assertEquals("1990-01-01", ((TextView) activity.findViewById(R.id.tv_birthday_s)).getText().toString());

        activity.findViewById(R.id.tv_modify_information).performClick();
        TestSupport.until(activity::isFinishing);
        assertEquals("露营者", app.getUserDataInfo().getNickName());
        assertEquals("FEMALE", app.getUserDataInfo().getSex());

        // A fresh activity is needed because saving finished the first one.
        activity = Robolectric.buildActivity(PersonalDataActivity.class).setup().get();
        activity.findViewById(R.id.rl_head_portrait).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.item_popupwindows_camera).performClick();
        Intent camera = shadowOf(activity).getNextStartedActivity();
        Uri shot = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Gives the resolver a readable stream for the Uri the camera was told to write to.
        shadowOf(activity.getContentResolver()).registerInputStream(shot, new ByteArrayInputStream(new byte[16]));
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, new Intent());
        // After the camera result the activity does not upload straight away; it starts one more
        // activity with the shot as its data.
        assertEquals(shot, shadowOf(activity).getNextStartedActivity().getData());

        activity.findViewById(R.id.rl_head_portrait).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.item_popupwindows_Photo).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(activity.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(new byte[16]));
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        // A picked image is passed on the same way, and that follow-up activity's result carries
        // the final bitmap under the "data" extra.
        Intent crop = shadowOf(activity).getNextStartedActivity();
        assertEquals(picked, crop.getData());
        Bitmap photo = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        TestSupport.until(activity::isFinishing);
        // The uploaded avatar is named after the logged-in phone number followed by the
        // _camper_head.jpg suffix.
        assertEquals(phone + "_camper_head.jpg", app.getUserDataInfo().getAvatar());
    }
}
