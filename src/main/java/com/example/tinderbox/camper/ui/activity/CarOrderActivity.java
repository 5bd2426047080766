/*
 * Drives a car rental order screen where the user picks a pickup date, a return date, a way to get
 * the car, a payment type and then a payment channel, and each choice is written into a TextView.
 * Clicks wired in initClick open one of four dialogs, each built on first use and kept in a field
 * for reuse. Both date rows share one time picker, and the timing field tells its single listener
 * which row to fill and whether to store pickTime or giveTime. Every date choice then recomputes
 * the day count from those two strings in setTextDayNumber.
 */
package com.example.tinderbox.camper.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.tinderbox.camper.R;
import com.example.tinderbox.camper.ui.mypicker.TimePickerDialog;
import com.jakewharton.rxbinding.view.RxView;
import com.zhy.autolayout.AutoLayoutActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 车辆租赁
 */
public class CarOrderActivity extends AutoLayoutActivity {
    /**
     * The bound views below are null until ButterKnife.bind runs in onCreate.
     */
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.rl_driver_day)
    RelativeLayout rlDriverDay;
    @Bind(R.id.rl_return_day)
    RelativeLayout rlReturnDay;
    @Bind(R.id.tv_infomation_day)
    TextView tvInfomationDay;
    @Bind(R.id.tv_return_day)
    TextView tvReturnDay;
    @Bind(R.id.rl_driver_obtain)
    RelativeLayout rlDriverObtain;
    @Bind(R.id.tv_infomation_obtain)
    TextView tvInfomationObtain;
    @Bind(R.id.tv_infomation_payment)
    TextView tvInfomationPayment;
    @Bind(R.id.rl_driver_payment)
    RelativeLayout rlDriverPayment;
    @Bind(R.id.tv_payment)
    TextView tvPayment;
    @Bind(R.id.tv_day_number)
    TextView tvDayNumber;
    /**
     * Built once in showTimePick and reused, so its selection listener is created only once for
     * both date rows.
     */
    private Dialog timeDialog;
    /**
     * Read when a time is selected rather than when the dialog is built, which is what lets one
     * dialog serve both rows.
     */
    private int timing=PICK_UP_TIME;//1001为取车时间，1002为还车时间
    private Dialog myDialog;//付款dialog
    private Dialog pickupDialog;//取车dialog
    private Dialog myPayDialog;//在线支付dialog
    /**
     * Holds only times[0] with no year; setTextDayNumber adds the current year and parses it as
     * MM月dd日, and it stays null until a pickup date is chosen.
     */
    private String pickTime;//取车时间
    private String giveTime;//还车时间
    private static final int PICK_UP_TIME=1001;//选择取车时间
    private static final int GIVE_UP_TIME=1002;//选择还车时间

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_order);
        // Must follow setContentView so that the views exist, and must come before initClick,
        // which subscribes to clicks on the bound views.
        ButterKnife.bind(this);
        initClick();
    }

    private void initClick() {
        RxView.clicks(ivBack).subscribe(click -> finish());
        // timing is set before the picker opens so that the shared listener writes the result to
        // the pickup row.
        RxView.clicks(rlDriverDay).subscribe(click ->{
            timing=PICK_UP_TIME;
            showTimePick(timing);
        } );
        RxView.clicks(rlReturnDay).subscribe(click ->{
            timing=GIVE_UP_TIME;
            showTimePick(timing);
        } );
        RxView.clicks(rlDriverObtain).subscribe(click -> showPickUpCarDialog());
        RxView.clicks(rlDriverPayment).subscribe(click -> showDialog());
        RxView.clicks(tvPayment).subscribe(click -> showPayDialog());
    }

    /**
     * 时间选择器
     * @param choice 1001代表取车时间 1002为还车时间
     */
    private void showTimePick(int choice) {
        // Setting timing here as well means the next selection goes to the row named by choice,
        // even if a caller did not set the field first.
        timing=choice;
        if(timeDialog==null) {
            TimePickerDialog.Builder builder = new TimePickerDialog.Builder(this);
            // The lambda reads the timing field at selection time; if a row opened the picker
            // without updating timing, its date would land in whichever row was picked last.
            timeDialog = builder.setOnTimeSelectedListener(times -> {
                switch (timing){
                    case PICK_UP_TIME:
                        // Shows times[0] followed by times[1]:times[2] but stores only times[0],
                        // so the day count ignores the time of day.
                        tvInfomationDay.setText(times[0] + "   " + times[1] + ":" + times[2]);
                        pickTime=times[0];
                        break;
                    case  GIVE_UP_TIME:
                        tvReturnDay.setText(times[0] + "   " + times[1] + ":" + times[2]);
                        giveTime=times[0];
                        break;
                }
                // Runs after either date changes; while the other date is still null the count
                // shows 1天, as traced in setTextDayNumber.
                setTextDayNumber();
            }).create();
        }
        timeDialog.show();
    }

    /**
     * 选择支付方式
     */
    private void showDialog() {
        // Built on the first click only; later clicks reshow the same dialog, so its labels and
        // listeners are set once.
        if (myDialog == null) {
            initPayDialog();
        }
        myDialog.show();
    }
    /**
     * 选择取车方式
     */
    private void showPickUpCarDialog() {
        if (pickupDialog == null) {
            initPickUpCarDialog();
        }
        pickupDialog.show();
    }
    private void showPayDialog() {
        if (myPayDialog == null) {
            initPaymentDialog();
        }
        myPayDialog.show();
    }

    /**
     *支付界面
     */
    private void initPaymentDialog() {
        // Anchored to the bottom of the screen, full width and content height, and it closes on
        // back or on a touch outside.
        myPayDialog = new Dialog(this, R.style.dialog_bottom_full);
        myPayDialog.setCanceledOnTouchOutside(true);
        myPayDialog.setCancelable(true);
        Window window = myPayDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.share_animation);
        View view = View.inflate(this, R.layout.dialog_online_payment, null);
        // Each channel only shows a toast and dismisses the dialog; nothing records which channel
        // was tapped.
        view.findViewById(R.id.rb_pay_balance).setOnClickListener(v -> {
            Toast.makeText(CarOrderActivity.this,"余额支付成功",Toast.LENGTH_LONG).show();
            myPayDialog.dismiss();
        });
        view.findViewById(R.id.rb_pay_wechat).setOnClickListener(v -> {
            Toast.makeText(CarOrderActivity.this,"微信支付成功",Toast.LENGTH_LONG).show();
            myPayDialog.dismiss();
        });
        view.findViewById(R.id.rb_pay_alipay).setOnClickListener(v -> {
            Toast.makeText(CarOrderActivity.this,"支付宝支付成功",Toast.LENGTH_LONG).show();
            myPayDialog.dismiss();
        });
        view.findViewById(R.id.tv_exit).setOnClickListener(v -> {
            if (myPayDialog != null && myPayDialog.isShowing()) {
                myPayDialog.dismiss();
            }
        });
        window.setContentView(view);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     *支付类型界面
     */
    private void initPayDialog() {
        myDialog = new Dialog(this, R.style.dialog_bottom_full);
        myDialog.setCanceledOnTouchOutside(true);
        myDialog.setCancelable(true);
        Window window = myDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.share_animation);
        View view = View.inflate(this, R.layout.dialog_pay, null);
        // The chosen payment type is kept only as this label's text.
        view.findViewById(R.id.ll_on_line).setOnClickListener(v -> {
            tvInfomationPayment.setText("线上支付");
            myDialog.dismiss();
        });
        view.findViewById(R.id.ll_line).setOnClickListener(v -> {
            tvInfomationPayment.setText("线下支付");
            myDialog.dismiss();
        });
        view.findViewById(R.id.tv_exit).setOnClickListener(v -> {
            if (myDialog != null && myDialog.isShowing()) {
                myDialog.dismiss();
            }
        });
        window.setContentView(view);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 取车方式
     */
    private void initPickUpCarDialog() {
        pickupDialog = new Dialog(this, R.style.dialog_bottom_full);
        pickupDialog.setCanceledOnTouchOutside(true);
        pickupDialog.setCancelable(true);
        Window window = pickupDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.share_animation);
        View view = View.inflate(this, R.layout.dialog_ways, null);
        // dialog_ways reuses the ll_on_line and ll_line ids, here mapped to 自取 and 送车.
        view.findViewById(R.id.ll_on_line).setOnClickListener(v -> {
            tvInfomationObtain.setText("自取");
            pickupDialog.dismiss();
        });
        view.findViewById(R.id.ll_line).setOnClickListener(v -> {
            tvInfomationObtain.setText("送车");
            pickupDialog.dismiss();
        });
        view.findViewById(R.id.tv_exit).setOnClickListener(v -> {
            if (pickupDialog != null && pickupDialog.isShowing()) {
                pickupDialog.dismiss();
            }
        });
        window.setContentView(view);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 计算天数
     */
    private void setTextDayNumber() {
        // Stays 1 if a parse throws ParseException; for example, while one date is null the string
        // becomes year年null, parsing fails, and the screen shows 1天.
        long days=1;
        SimpleDateFormat sdf;
        int mYear = Calendar.getInstance().get(Calendar.YEAR);
        // The months (the first two characters) are compared; if the return date's is smaller,
        // the return date is given next year. A non-digit there throws
        // NumberFormatException, which is not a ParseException and leaves this method.
        if(giveTime!=null&&pickTime!=null && Integer.parseInt(giveTime.substring(0,2))<Integer.parseInt(pickTime.substring(0,2))) {
            // Example: with pickup 12月30日 and return 01月02日 in year Y, 01 is less than 12, so the
            // return date is parsed as Y+1年01月02日 and the result is 3 days.
            String giveDate =(mYear+1)  + "年"+giveTime;
            String pickDate = mYear + "年"+pickTime;
            sdf = new SimpleDateFormat("yyyy年MM月dd日");
            try {
                Date d = sdf.parse(giveDate);
                long giveMillis = d.getTime();
                Date u = sdf.parse(pickDate);
                long pickMillis = u.getTime();
                // Both times are cut to whole seconds, and the difference is then integer-divided
                // down to days, so any remainder under one day is dropped.
                days = (giveMillis / 1000 - pickMillis / 1000) / 60 / 60 / 24;
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }else {
            // Here the return month is the same as or later than the pickup month (or a date is
            // missing), so both dates use the current year; a return date earlier in the same
            // month gives a negative count.
            String giveDate = mYear + "年"+giveTime;
            String pickDate = mYear + "年"+pickTime;
            sdf = new SimpleDateFormat("yyyy年MM月dd日");
            try {
                Date d = sdf.parse(giveDate);
                long giveMillis = d.getTime();
                Date u = sdf.parse(pickDate);
                long pickMillis = u.getTime();
                days = (giveMillis / 1000 - pickMillis / 1000) / 60 / 60 / 24;
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // A zero or negative count is shown as 0天 and never as a negative number.
        if(days>0){
            tvDayNumber.setText(days+"天");
        }else{
            tvDayNumber.setText("0天");
        }
    }
}
