/*
 * Collects a note's text and pictures and publishes them. Pictures come from a bottom popup that
 * offers the camera or the gallery. onActivityResult decodes each result into an ImageItem,
 * appends it to photos and refreshes the grid, whose PhotoAdapter reads the same list. publish
 * encodes every photo as JPEG into one multipart form with the text, sends it off the main thread,
 * and closes the screen on status "1".
 */
package com.example.tinderbox.camper.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.tinderbox.camper.R;
import com.example.tinderbox.camper.network.Hospital;
import com.example.tinderbox.camper.network.HttpResult;
import com.example.tinderbox.camper.network.NetworkApi;
import com.example.tinderbox.camper.utils.ImageItem;
import com.example.tinderbox.camper.utils.MyLog;
import com.example.tinderbox.camper.utils.PublicWay;
import com.jakewharton.rxbinding.view.RxView;
import com.zhy.autolayout.AutoLayoutActivity;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 晒游记: a travel note's text and up to PublicWay.num photos, from the camera or the gallery,
 * published to the server in one multipart request.
 */
public class PublishActivity extends AutoLayoutActivity {
    private static final String TAG = PublishActivity.class.getSimpleName();
    public static final String IMAGE_UNSPECIFIED = "image/*";
    /**
     * One request code serves both the camera and the gallery; onActivityResult tells them apart
     * by whether the result carries a Uri.
     */
    private final static int TAKE_PICTURE = 1;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_publish)
    TextView tvPublish;
    @Bind(R.id.et_content)
    EditText etContent;
    @Bind(R.id.noScrollgridview)
    GridView noScrollgridview;
    @Bind(R.id.tv_add_photo)
    TextView tvAddPhoto;
    private View parentView;
    private LinearLayout ll_popup;
    /**
     * Created by initPopup in onCreate; the add-photo click and dismissPopup use it and ll_popup,
     * so both must exist before either runs.
     */
    private PopupWindow pop = null;
    /**
     * Shared by the grid adapter and publish. Its order is the order of picking, and index i
     * becomes the upload name travelnote_i.jpg.
     */
    private final List<ImageItem> photos = new ArrayList<>();
    private PhotoAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated here rather than passed by id, so parentView can anchor the
        // popup.
        parentView = getLayoutInflater().inflate(R.layout.activity_selectimg, null);
        setContentView(parentView);
        // Must follow setContentView: the @Bind fields are looked up in the content view and stay
        // null until here.
        ButterKnife.bind(this);
        adapter = new PhotoAdapter();
        noScrollgridview.setAdapter(adapter);
        initPopup();
        RxView.clicks(ivBack).subscribe(aVoid -> finish());
        RxView.clicks(tvAddPhoto).subscribe(aVoid -> {
            // The popup content slides in, then the popup is pinned full width to the bottom of
            // the root view.
            ll_popup.startAnimation(AnimationUtils.loadAnimation(this, R.anim.activity_translate_in));
            pop.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
        });
        RxView.clicks(tvPublish).subscribe(aVoid -> publish());
    }

    private void initPopup() {
        pop = new PopupWindow(this);
        View view = getLayoutInflater().inflate(R.layout.item_popupwindows, null);
        ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
        pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background, together with focusable and outside touchable, lets a touch outside the
        // popup or the back key close it.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setContentView(view);
        RelativeLayout parent = (RelativeLayout) view.findViewById(R.id.parent);
        Button bt1 = (Button) view.findViewById(R.id.item_popupwindows_camera);
        Button bt2 = (Button) view.findViewById(R.id.item_popupwindows_Photo);
        Button bt3 = (Button) view.findViewById(R.id.item_popupwindows_cancel);
        // A tap on the popup's root, outside the three buttons, closes it just like cancel.
        parent.setOnClickListener(v -> dismissPopup());
        bt1.setOnClickListener(v -> {
            // No output Uri is passed, so the camera returns only the small inline bitmap that
            // onActivityResult reads from the extras.
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), TAKE_PICTURE);
            dismissPopup();
        });
        bt2.setOnClickListener(v -> {
            Intent intent_photo = new Intent(Intent.ACTION_PICK, null);
            intent_photo.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_UNSPECIFIED);
            startActivityForResult(intent_photo, TAKE_PICTURE);
            dismissPopup();
        });
        bt3.setOnClickListener(v -> dismissPopup());
    }

    private void dismissPopup() {
        pop.dismiss();
        ll_popup.clearAnimation();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, other request codes and results without an Intent leave photos
        // unchanged.
        if (requestCode != TAKE_PICTURE || resultCode != RESULT_OK || data == null) {
            return;
        }
        ImageItem item = new ImageItem();
        if (data.getData() != null) {
            try {
                // Gallery branch: the full picture is decoded from the Uri. If opening fails, the
                // error is only logged and bitmap stays null.
                item.bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(data.getData()));
            } catch (FileNotFoundException e) {
                MyLog.e(TAG, e.toString());
            }
        } else if (data.getExtras() != null) {
            // The camera hands its picture back inline under "data".
            item.bitmap = data.getExtras().getParcelable("data");
        }
        // Only a picture that decoded is added, so every item in photos has a bitmap for the grid
        // and for publish.
        if (item.bitmap != null) {
            photos.add(item);
            adapter.notifyDataSetChanged();
            // e.g. when photos.size() equals PublicWay.num the test fails and the add button goes
            // GONE, so no further pick can be started.
            tvAddPhoto.setVisibility(photos.size() < PublicWay.num ? View.VISIBLE : View.GONE);
        }
    }

    private void publish() {
        // The form holds one "content" part with the text, then one "file" part per photo, each
        // re-encoded as JPEG at quality 90; with no photos only the text is sent.
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("content", etContent.getText().toString());
        for (int i = 0; i < photos.size(); i++) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            photos.get(i).bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), out.toByteArray());
            builder.addFormDataPart("file", "travelnote_" + i + ".jpg", requestBody);
        }
        // The call runs on the io scheduler and its answer arrives on the main thread, where the
        // Toasts and finish must run.
        NetworkApi.getInstance(this).getHealthService().publishTravelNote(builder.build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResult<Hospital>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged; the screen stays open with its text and
                        // photos, so publishing can be tried again.
                        MyLog.e(TAG, "onError: " + e.toString());
                    }

                    @Override
                    public void onNext(HttpResult<Hospital> result) {
                        // Status "1" means published and closes the screen. Any other status shows
                        // the server's message and keeps the note for another try.
                        if (result.getStatus().equals("1")) {
                            Toast.makeText(PublishActivity.this, "发布成功", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Toast.makeText(PublishActivity.this, result.getError().getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Grid cells over photos: the item id is the position, and getView reuses a recycled ImageView
     * when the grid passes one in.
     */
    private class PhotoAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public Object getItem(int position) {
            return photos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView = (ImageView) convertView;
            if (imageView == null) {
                imageView = new ImageView(PublishActivity.this);
                // AbsListView.LayoutParams because the parent is a GridView; each cell fills its
                // column width, is 160 pixels high and crops the picture to fit.
                imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 160));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            imageView.setImageBitmap(photos.get(position).bitmap);
            return imageView;
        }
    }
}
