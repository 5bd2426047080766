/*
 * Shows and edits the signed-in user's profile: nickname, email, sex, birthday and avatar.
 * onCreate binds the views, sets up click streams, then fills the form from the UserDataInfo held
 * by the application object. Saving posts the edited text fields. Changing the avatar runs a chain
 * through onActivityResult: pick or capture under TAKE_PICTURE, crop under PHOTO_RESULT, then
 * upload. After either upload reports back, getUserInfo fetches the profile again, stores it on
 * the application and closes the screen.
 */
package com.example.tinderbox.camper.ui.activity;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.example.tinderbox.camper.MyApp;
import com.example.tinderbox.camper.R;
import com.example.tinderbox.camper.network.Hospital;
import com.example.tinderbox.camper.network.HttpResult;
import com.example.tinderbox.camper.network.NetworkApi;
import com.example.tinderbox.camper.network.javabean.UserDataInfo;
import com.example.tinderbox.camper.network.javabean.UserResult;
import com.example.tinderbox.camper.ui.mypicker.DataPickerDialog;
import com.example.tinderbox.camper.ui.mypicker.DatePickerDialog;
import com.example.tinderbox.camper.ui.mypicker.DateUtil;
import com.example.tinderbox.camper.utils.FileUtils;
import com.example.tinderbox.camper.utils.MyLog;
import com.example.tinderbox.camper.zoom.CircleImageView;
import com.jakewharton.rxbinding.view.RxView;
import com.zhy.autolayout.AutoLayoutActivity;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PersonalDataActivity extends AutoLayoutActivity {

    private static final String TAG=PersonalDataActivity.class.getSimpleName();
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.ed_nick_name)
    EditText edNickName;
    @Bind(R.id.rl_nick_name)
    RelativeLayout rlNickName;
    @Bind(R.id.ed_emali)
    EditText edEmail;
    @Bind(R.id.rl_email)
    RelativeLayout rlEmail;
    @Bind(R.id.rl_head_portrait)
    RelativeLayout rlHeadPortrait;
    @Bind(R.id.civ_photo)
    CircleImageView civPhoto;
    @Bind(R.id.tv_sex_value)
    TextView tvSexValue;
    @Bind(R.id.tv_phone_number_value)
    TextView tvPhoneNumberValue;
    @Bind(R.id.rl_sex)
    RelativeLayout rlSex;
    @Bind(R.id.tv_birthday_s)
    TextView tvBirthdayS;
    @Bind(R.id.rl_birthday)
    RelativeLayout rlBirthday;
    @Bind(R.id.tv_modify_information)
    TextView tvModifyInformation;
    private Dialog chooseDialog;
    private Dialog dateDialog;
    public static final int PHOTOZOOM = 200;
    /**
     * Request code for the crop step. TAKE_PICTURE serves both the camera and the gallery, so
     * onActivityResult tells those two apart only by whether the result carries a data Uri.
     */
    public static final int PHOTO_RESULT = 300;
    public static final String IMAGE_UNSPECIFIED = "image/*";
    private final static int TAKE_PICTURE = 1;
    /**
     * Used only as the anchor view passed to showAtLocation when the photo popup opens.
     */
    private View parentView;
    private LinearLayout ll_popup;
    private PopupWindow pop = null;
    /**
     * Set when the camera button fires, then used in onActivityResult as the image location
     * whenever the result has no data Uri.
     */
    private Uri photoUri;
    NetworkApi api;
    /**
     * ButterKnife.bind must come before initClick and initView, since both read the bound fields.
     * The handlers that touch pop and ll_popup are registered first, but they fire only on a
     * click, after initView has set both.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_data);
        ButterKnife.bind(this);
        api=NetworkApi.getInstance(this);
        initClick();
        initView();

    }

    /**
     * Fills the form from the cached UserDataInfo and builds the photo-source popup. The profile's
     * avatar string is appended to a fixed server path and loaded into the round image by Glide.
     */
    private void initView() {
        Glide.with(this).load("http://m.app-server.example/load/picture/"+getApp().getUserDataInfo().getAvatar()).into(civPhoto);
        UserDataInfo userDataInfo=getApp().getUserDataInfo();
        edNickName.setText(userDataInfo.getNickName());
        edEmail.setText(userDataInfo.getEmail());
        tvPhoneNumberValue.setText(userDataInfo.getPhone());
        tvSexValue.setText(userDataInfo.getSex());
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
        // BirthDay is held as a string of epoch milliseconds; for example, "631152000000" is
        // 1990-01-01 in UTC and is formatted in the device time zone. With no birthday the text
        // stays as the layout set it.
        if(userDataInfo.getBirthDay()!=null){
            long birthTime = Long.valueOf(userDataInfo.getBirthDay());
            MyLog.e("ddd","下载的时间"+birthTime);
            tvBirthdayS.setText(sdf.format(new Date(birthTime)));
        }
        // The popup is focusable and outside-touchable, and a background drawable is set, so a
        // touch outside it can dismiss it.
        pop = new PopupWindow(this);
        View view = getLayoutInflater().inflate(R.layout.item_popupwindows, null);
        parentView = getLayoutInflater().inflate(R.layout.activity_selectimg, null);
        ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
        pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setContentView(view);
        RelativeLayout parent = (RelativeLayout) view.findViewById(R.id.parent);
        Button bt1 = (Button) view
                .findViewById(R.id.item_popupwindows_camera);
        Button bt2 = (Button) view
                .findViewById(R.id.item_popupwindows_Photo);
        Button bt3 = (Button) view
                .findViewById(R.id.item_popupwindows_cancel);
        // A tap on the popup's root layout, outside its buttons, closes it. Every close path also
        // clears ll_popup's slide-in animation.
        parent.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        bt1.setOnClickListener(v -> {
            // Each capture reuses the same cache file name, so a new photo replaces the previous
            // one.
            Intent openCameraIntent = new Intent(
                    MediaStore.ACTION_IMAGE_CAPTURE);
            // The camera writes the photo to photoUri; without an output Uri it hands back only a thumbnail
            photoUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(getCacheDir(), "camper_photo.jpg"));
            openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            // The write grant lets the camera app write through the FileProvider Uri. Its
            // authority must match a provider declared as packageName plus ".fileprovider".
            openCameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(openCameraIntent, TAKE_PICTURE);
            pop.dismiss();
            ll_popup.clearAnimation();
        });
        bt2.setOnClickListener(v -> {
            // The gallery pick shares TAKE_PICTURE with the camera; its result differs only in
            // carrying the picked image's Uri as data.
            Intent intent_photo = new Intent(Intent.ACTION_PICK, null);

            intent_photo.setDataAndType(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    IMAGE_UNSPECIFIED);
            startActivityForResult(intent_photo, TAKE_PICTURE);
            pop.dismiss();
            ll_popup.clearAnimation();
        });
        bt3.setOnClickListener(v -> {
            pop.dismiss();
            ll_popup.clearAnimation();
        });

    }

    /**
     * Subscribes one RxBinding click stream per tappable view; each lambda is the whole handler
     * for that view.
     */
    private void initClick() {
        RxView.clicks(ivBack).subscribe(aVoid -> finish());
        RxView.clicks(tvModifyInformation).subscribe(aVoid -> {
            String nickname=edNickName.getText().toString();
            String email=edEmail.getText().toString();
            String sex=tvSexValue.getText().toString();
            // The two labels offered by showChooseDialog become the values MALE and FEMALE for the
            // server; any other text is sent as shown.
            if(sex.equals("男")){
                sex="MALE";
            }else if(sex.equals("女")){
                sex="FEMALE";
            }
            // The birthday text is written as yyyy-MM-dd by initView or the date picker. It is
            // parsed at local midnight and sent as epoch milliseconds, the same form initView
            // formats back; for example, 1990-01-01 in UTC becomes "631152000000".
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date date = null;
            try {
              String ddd= tvBirthdayS.getText().toString();
              MyLog.e("dddd","--"+ddd+"--");
              date = simpleDateFormat.parse(ddd);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            long timeStamp = date.getTime();

            String birthDay=String.valueOf(timeStamp);
            // Only nickname, sex, birthday and email are sent; phone and avatar are not part of
            // this update.
            UserDataInfo userDataInfo=new UserDataInfo(nickname,sex,birthDay,email);
            MyLog.e("dddd","上传的时间："+birthDay+"--");
            // The request runs on the io scheduler and its callbacks run on the main thread, so
            // the Toast can be shown there. Any onNext result calls getUserInfo, which closes the
            // screen once the refreshed profile arrives.
            api.getHealthService().upUserCenter(userDataInfo)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<HttpResult<Hospital>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            Toast.makeText(PersonalDataActivity.this, "修改失败", Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onNext(HttpResult<Hospital> hospitalHttpResult) {
                            MyLog.e("shezhi",hospitalHttpResult.toString());
                            getUserInfo();
                        }
                    });
        });
        // Tapping the nickname row reloads the profile and, as after a save, finishes the activity
        // when the profile arrives.
        RxView.clicks(rlNickName).subscribe(aVoid -> {
            getUserInfo();
        });
        // ll_popup slides in while the popup is shown pinned to the bottom of parentView at offset
        // 0,0.
        RxView.clicks(rlHeadPortrait).subscribe(aVoid -> {
            ll_popup.startAnimation(
                    AnimationUtils.loadAnimation(this, R.anim.activity_translate_in));
            pop.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
        });
        RxView.clicks(rlSex).subscribe(aVoid -> {

            showChooseDialog();
        });
        RxView.clicks(rlBirthday).subscribe(aVoid -> {
            // The date picker always opens at 1989-01-01, whatever birthday is currently shown.
            showDateDialog(DateUtil.getDateForString("1989-01-01"));
        });
    }

    /**
     * The chosen label goes into tvSexValue as is, and initClick converts it only on save.
     * Cancelling leaves the text unchanged.
     */
    private void showChooseDialog() {
        String[] sexes = {"男", "女"};
        List<String> mlist= Arrays.asList(sexes);
        DataPickerDialog.Builder builder = new DataPickerDialog.Builder(this);
        chooseDialog = builder.setData(mlist)
                .setSelection(1)
                .setTitle("取消")
                .setOnDataSelectedListener(new DataPickerDialog.OnDataSelectedListener() {
                    @Override
                    public void onDataSelected(String itemValue, int position) {
                        tvSexValue.setText(itemValue);
                    }

                    @Override
                    public void onCancel() {
                    }
                })
                .create();
        chooseDialog.show();
    }

    /**
     * date is read as [year, month, day] by get(0), get(1) and get(2), and each is passed to the
     * builder minus one. The upper limit comes from today: the year from DateUtil.getYear, and the
     * month and day from splitting today's string with the same helper.
     */
    private void showDateDialog(List<Integer> date) {
        DatePickerDialog.Builder builder = new DatePickerDialog.Builder(this);
        builder.setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int[] dates) {
                // Month and day below 10 are zero-padded. For example, {1990, 3, 7} gives
                // "1990-03-07", the yyyy-MM-dd form the save handler parses.
                tvBirthdayS.setText(dates[0]+"-"+(dates[1]>9?dates[1]:"0"+dates[1])+"-"+(dates[2]>9?dates[2]:"0"+dates[2]));
            }

            @Override
            public void onCancel() {

            }
        })
                .setSelectYear(date.get(0)-1)
                .setSelectMonth(date.get(1)-1)
                .setSelectDay(date.get(2)-1);
        builder.setMaxYear(DateUtil.getYear());
        builder.setMaxMonth(DateUtil.getDateForString(DateUtil.getToday()).get(1));
        builder.setMaxDay(DateUtil.getDateForString(DateUtil.getToday()).get(2));
        dateDialog = builder.create();
        dateDialog.show();
    }



    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picked image comes with its Uri; the camera's photo is at photoUri. Either goes on to
        // cropping once the source answers OK.
        Uri uri = data != null && data.getData() != null ? data.getData() : photoUri;
        // The camera and the gallery both return here under TAKE_PICTURE, and only an OK result
        // with some Uri goes on. Opening and closing a stream first checks that the image can be
        // read; if it can't, the IOException is logged and nothing is sent to cropping.
        if (requestCode == TAKE_PICTURE && resultCode == RESULT_OK && uri != null) {
            /**
             * 得到路径，和uri所对应的本地路径不一样哦
             */
            Log.e("uri", uri.toString() + " luj" + data.getDataString());
            ContentResolver cr = this.getContentResolver();
            try {
                cr.openInputStream(uri).close();
                /** 剪切图片 */
                startPhotoZoom(uri);
            } catch (IOException e) {
                Log.e("Exception", e.getMessage(), e);
            }
        }else if (requestCode == PHOTO_RESULT) {
            if (data != null) {

                Bundle extras = data.getExtras();
                if (extras != null) {
                    Bitmap photo = extras.getParcelable("data");
                    civPhoto.setImageBitmap(photo);
                    FileUtils.saveBitmapHead(photo,"camper_head.jpg");
                    // The upload sends whatever sits at camper/imgCache/camper_head.jpg on
                    // external storage when this runs, so it relies on saveBitmapHead having
                    // written that same name.
                    File file=new File(Environment.getExternalStorageDirectory()+"/camper/imgCache/camper_head.jpg");

                    RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);

                    MultipartBody.Builder builder = new  MultipartBody.Builder();

                    builder.setType(MultipartBody.FORM);

                    // The image goes as a single form part named "file", carrying the file's own
                    // name.
                    builder.addFormDataPart("file", file.getName(), requestBody); //添加图片数据

                    MultipartBody body = builder.build();

                    api.getHealthService().upUserAvatar(body)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<HttpResult<Hospital>>() {
                                @Override
                                public void onCompleted() {
                                    MyLog.e(TAG,"onCompleted2");
                                }

                                @Override
                                public void onError(Throwable e) {
                                    MyLog.e(TAG,"onError2"+e.toString());
                                }

                                @Override
                                public void onNext(HttpResult<Hospital> userResult) {
                                    MyLog.e(TAG,"onNext"+userResult.toString());
                                    // Only a status of "1" counts as success. It refreshes the
                                    // profile, which also closes the screen; other statuses are
                                    // only logged.
                                    if(userResult.getStatus().equals("1")){
                                        MyLog.e(TAG,"成功");
                                        getUserInfo();
                                    }

                                }
                            });
                }
            }

        }
    }

    /**
     * Asks a crop activity for a 1:1 image scaled to 200x200 and returned inline. The result
     * comes back under PHOTO_RESULT.
     */
    public void startPhotoZoom(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, IMAGE_UNSPECIFIED);
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 200);
        intent.putExtra("return-data", true);
        // The read grant lets the crop app open a FileProvider Uri that came from the camera path.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(intent, PHOTO_RESULT);
    }
    /**
     * Gets its own NetworkApi from getInstance instead of using the field. On success the fetched
     * data replaces the application's UserDataInfo, which initView reads the next time this screen
     * opens, and the activity finishes. Errors are only logged, and the screen stays open.
     */
    private void getUserInfo() {
        NetworkApi api=NetworkApi.getInstance(this);
        api.getHealthService().userCenter()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UserResult<Hospital>>() {
                    @Override
                    public void onCompleted() {
                        MyLog.e(TAG,"onCompleted2");
                    }

                    @Override
                    public void onError(Throwable e) {
                        MyLog.e(TAG,"onError2");
                    }

                    @Override
                    public void onNext(UserResult<Hospital> userResult) {
                        MyLog.e(TAG,"onNext2");
                        getApp().setUserDataInfo(userResult.getData());
                        finish();
                    }
                });
    }
    /**
     * The application context is cast to MyApp, which holds the shared UserDataInfo this activity
     * reads and replaces.
     */
    public MyApp getApp() {
        return  (MyApp)getApplicationContext();
    }
}
