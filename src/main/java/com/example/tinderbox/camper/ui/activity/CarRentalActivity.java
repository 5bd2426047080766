/*
 * Lets the user choose a pick-up place and date and a return place and date for a rental, shows
 * the number of days between the dates, and opens CarRentalListActivity on search. onCreate binds
 * the views and loads a province, city and area tree from province_data.json into three parallel
 * lists. It then hands those lists to a three-column options picker. initClick sends taps either
 * to that picker or to a date-time dialog. Both pickers share the timing field: each tap sets
 * timing before opening a picker, and the callbacks read it to decide which row of views to fill.
 */
package com.example.tinderbox.camper.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.OptionsPickerView;
import com.example.tinderbox.camper.R;
import com.example.tinderbox.camper.ui.mypicker.DataPickerDialog;
import com.example.tinderbox.camper.ui.mypicker.TimePickerDialog;
import com.example.tinderbox.camper.utils.Constant;
import com.example.tinderbox.camper.utils.JsonFileReader;
import com.example.tinderbox.camper.utils.MyLog;
import com.example.tinderbox.camper.utils.ProvinceBean;
import com.jakewharton.rxbinding.view.RxView;
import com.zhy.autolayout.AutoLayoutActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CarRentalActivity extends AutoLayoutActivity {
    @Bind(R.id.tv_pick_up_time)
    TextView tvPickUpTime;
    @Bind(R.id.tv_give_up_time)
    TextView tvGiveUpTime;
    @Bind(R.id.collect_city_partition)
    TextView collectCityPartition;
    @Bind(R.id.return_city_partition)
    TextView returnCityPartition;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.collect_city)
    TextView collectCity;
    @Bind(R.id.rl_pick_up)
    RelativeLayout rlPickUp;
    @Bind(R.id.return_city)
    TextView returnCity;
    @Bind(R.id.rl_give_back)
    RelativeLayout rlGiveBack;
    @Bind(R.id.tv_number_of_days)
    TextView tvNumberOfDays;
    @Bind(R.id.ll_pick_up_time)
    LinearLayout llPickUpTime;
    @Bind(R.id.ll_give_up_time)
    LinearLayout llGiveUpTime;
    @Bind(R.id.tv_search)
    TextView tvSearch;
    private String TAG = "CarRentalActivity";
    /**
     * These two constants only mark which row a picker is serving. They are compared against
     * timing and are never displayed.
     */
    private static final int GIVE_UP_TIME = 1001;
    private static final int PICK_UP_TIME = 1002;
    /**
     * Every handler that opens a picker overwrites this first, so the shown paths never depend on
     * the initial value.
     */
    private int timing = GIVE_UP_TIME;
    /**
     * Built on the first showTimePick and reused after that. Its listener reads timing when a time
     * is picked, not when the dialog was built, so one dialog serves both rows.
     */
    private Dialog timeDialog;
    private List<String> list = new ArrayList<>();
    private Dialog chooseDialog;
    private OptionsPickerView pvOptions;

    /**
     * provinceBeanList, cityList and districtList are parallel: index i of each describes the same
     * province. districtList.get(i).get(j) holds the areas of cityList.get(i).get(j).
     */
    private ArrayList<ProvinceBean> provinceBeanList = new ArrayList<>();     //省份列表

    private ArrayList<String> cities;  //城市
    private ArrayList<String> district;  //地区

    private ArrayList<List<String>> cityList = new ArrayList<>();   //每个省的下一级城市数组集合
    private ArrayList<List<String>> districts;   //每个城市的地区数组集合

    private ArrayList<List<List<String>>> districtList = new ArrayList<>();   //每个省的下两级地区数组集合
    /**
     * pickTime and giveTime keep only the date part, times[0], of the last selection for each row,
     * and stay null until that row is picked. setTextDayNumber parses them in the form MM月dd日.
     */
    private String pickTime;
    private String giveTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carrental);
        // Binding has to follow setContentView so the lookups find the inflated views. initClick
        // below subscribes to these fields and needs them set.
        ButterKnife.bind(this);
        pvOptions = new OptionsPickerView(this);
        Calendar.getInstance();
        String province_data_json = JsonFileReader.getJson(this, "province_data.json");
        // parseJson must run before setPicker so the lists handed to the picker are already
        // filled.
        parseJson(province_data_json);
        initClick();

        pvOptions.setPicker(provinceBeanList, cityList, districtList, true);

        pvOptions.setCyclic(true, false, false);
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {


                String s;
                String city = provinceBeanList.get(options1).getPickerViewText();


                // timing says whether the return row or the pick-up row was tapped. For the six
                // names tested (the four municipalities, Macau and Hong Kong), the province itself
                // is shown as the city and the third-column area as the partition, and the second
                // column is skipped. For a regular province at indices (0, 1, 2), the city text
                // becomes cityList.get(0).get(1) and the partition becomes
                // districtList.get(0).get(1).get(2).
                switch (timing) {
                    case GIVE_UP_TIME:
                        //返回的分别是三个级别的选中位置
                        if ("北京市".equals(city) || "上海市".equals(city) || "天津市".equals(city) || "重庆市".equals(city) || "澳门".equals(city) || "香港".equals(city)) {
                            s = provinceBeanList.get(options1).getPickerViewText() + " " +
                                    districtList.get(options1).get(option2).get(options3);
                            returnCity.setText(provinceBeanList.get(options1).getPickerViewText());
                            returnCityPartition.setText(districtList.get(options1).get(option2).get(options3));
                        } else {
                            s = provinceBeanList.get(options1).getPickerViewText() + " " +
                                    cityList.get(options1).get(option2) + " " +
                                    districtList.get(options1).get(option2).get(options3);

                            returnCity.setText(cityList.get(options1).get(option2));
                            returnCityPartition.setText(districtList.get(options1).get(option2).get(options3));
                        }

                        break;
                    // This mirrors the return branch but writes to the collect views of the
                    // pick-up row.
                    case PICK_UP_TIME:
                        if ("北京市".equals(city) || "上海市".equals(city) || "天津市".equals(city) || "重庆市".equals(city) || "澳门".equals(city) || "香港".equals(city)) {

                            s = provinceBeanList.get(options1).getPickerViewText() + " " +
                                    districtList.get(options1).get(option2).get(options3);
                            collectCity.setText(provinceBeanList.get(options1).getPickerViewText());
                            collectCityPartition.setText(districtList.get(options1).get(option2).get(options3));
                        } else {
                            s = provinceBeanList.get(options1).getPickerViewText() + " " +
                                    cityList.get(options1).get(option2) + " " +
                                    districtList.get(options1).get(option2).get(options3);
                            collectCity.setText(cityList.get(options1).get(option2));
                            collectCityPartition.setText(districtList.get(options1).get(option2).get(options3));
                        }
                        break;
                }
            }
        });


    }


    /**
     * Each handler that opens a picker sets timing first, because the shared picker callbacks rely
     * on it to choose which row to fill.
     */
    private void initClick() {
        RxView.clicks(tvSearch).subscribe(aVoid -> {
            Intent i = new Intent(this, CarRentalListActivity.class);
            // The list screen receives Constant.GARAGE under key "a". No place or date chosen on
            // this screen is passed along.
            i.putExtra("a",Constant.GARAGE);
            startActivity(i);
        });
        RxView.clicks(llGiveUpTime).subscribe(aVoid -> showTimePick(GIVE_UP_TIME));
        RxView.clicks(llPickUpTime).subscribe(aVoid -> showTimePick(PICK_UP_TIME));
        RxView.clicks(rlGiveBack).subscribe(aVoid -> {
            timing = GIVE_UP_TIME;
            pvOptions.show();
        });
        RxView.clicks(rlPickUp).subscribe(aVoid -> {
            timing = PICK_UP_TIME;
            pvOptions.show();
        });

        RxView.clicks(ivBack)
                .subscribe(aVoid -> finish());
    }

    private void showTimePick(int choice) {
        timing = choice;
        if (timeDialog == null) {
            TimePickerDialog.Builder builder = new TimePickerDialog.Builder(this);
            // Only times[0] is stored. The other two parts appear after it in the label, joined by
            // a colon.
            timeDialog = builder.setOnTimeSelectedListener(times -> {
                switch (timing) {
                    case GIVE_UP_TIME:
                        giveTime = times[0];
                        tvGiveUpTime.setText(times[0] + "   " + times[1] + ":" + times[2]);
                        break;
                    case PICK_UP_TIME:
                        pickTime = times[0];
                        tvPickUpTime.setText(times[0] + "   " + times[1] + ":" + times[2]);
                        break;
                }

                // The count is recomputed after either date changes, so it can run while the other
                // date is still null.
                setTextDayNumber();


            }).create();
        }
        timeDialog.show();
    }

    /**
     * A new dialog is built on every call, opening at position 1. A selection is only logged, and
     * cancelling does nothing.
     */
    private void showChooseDialog(List<String> mlist) {


        DataPickerDialog.Builder builder = new DataPickerDialog.Builder(this);
        chooseDialog = builder.setData(mlist)
                .setSelection(1)
                .setTitle("取消")
                .setOnDataSelectedListener(new DataPickerDialog.OnDataSelectedListener() {
                    @Override
                    public void onDataSelected(String item, int position) {
                        MyLog.e(TAG, item);
                    }

                    @Override
                    public void onCancel() {

                    }
                })
                .create();
        chooseDialog.show();
    }

    /**
     * Appends to the lists, so a second call would duplicate every province. A JSONException stops
     * the loop and is only printed; a failure after a province is added leaves provinceBeanList one
     * entry longer than the other two lists.
     */
    public void parseJson(String str) {
        try {
            JSONArray jsonArray = new JSONArray(str);
            // Each province adds its city names and a list of area lists in step, so cities.get(j)
            // and districts.get(j) always describe the same city.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonProvince = jsonArray.optJSONObject(i);
                // getString throws if a name is missing, while the cities' optString lets a
                // nameless city through.
                String provincename = jsonProvince.getString("name");

                provinceBeanList.add(new ProvinceBean(provincename));

                //得到这一级城市的数组
                JSONArray jsonArray1 = jsonProvince.optJSONArray("city");
                // Fresh lists are made for each province. After parsing, the cities, districts and
                // district fields hold only the last province's lists, while cityList and
                // districtList keep every province.
                cities = new ArrayList<>();   //城市

                districts = new ArrayList<>();


                for (int j = 0; j < jsonArray1.length(); j++) {
                    JSONObject city = jsonArray1.optJSONObject(j);
                    String name = city.optString("name");
                    cities.add(name);
                    district = new ArrayList<String>();   //地区
                    //把城市里面的地区添加到这个集合中
                    JSONArray arearr = city.optJSONArray("area");
                    for (int k = 0; k < arearr.length(); k++) {
                        String areaname = arearr.getString(k);
                        district.add(areaname);
                    }
                    districts.add(district);
                }

                districtList.add(districts);
                cityList.add(cities);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Works out whole days from the pick-up date to the return date and writes the count to
     * tvNumberOfDays. Both dates get the current year prepended before parsing. For example,
     * pick-up 03月01日 and return 03月11日 in the same year are exactly ten days apart, giving 10.
     */
    private void setTextDayNumber() {
        int mYear = Calendar.getInstance().get(Calendar.YEAR);
        // This default stays if either parse fails. That is the case while one date is still null,
        // because the concatenated text then contains null and SimpleDateFormat rejects it.
        long days = 1;
        // The months (the first two characters) are compared. When return's is smaller, the return
        // date is placed in the next year: pick-up "12月20日" and return "01月10日" give 21.
        if (giveTime != null && pickTime != null && Integer.parseInt(giveTime.substring(0,2)) <Integer.parseInt(pickTime.substring(0,2))) {
            // The year comes from the device clock at the time of the call, not from anything the
            // user picked.
            String giveDate = mYear + 1 + "年" + giveTime ;
            String pickDate = mYear + "年" + pickTime;
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");

            try {
                Date d = sdf.parse(giveDate);
                long giveMillis = d.getTime();

                d = sdf.parse(pickDate);
                long pickMillis = d.getTime();
                MyLog.e(TAG,giveDate+"--"+pickDate+"天数"+giveMillis+"---"+pickMillis+"天"+((giveMillis/1000-pickMillis/1000)/60/60/24));
                // Each value is cut to whole seconds before subtracting, and the integer divisions
                // then drop any remainder below a full day.
                days =  ((giveMillis/1000-pickMillis/1000)/60/60/24);
            } catch (ParseException e) {
                e.printStackTrace();
            }

        } else {
                // The same-year case. It is also taken whenever either date is null, since the
                // condition above needs both dates set.
                MyLog.e(TAG,mYear +"月"+  pickTime);
                String giveDate = mYear + "年" + giveTime ;
                String pickDate = mYear + "年" + pickTime;
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");

                try {
                    Date d = sdf.parse(giveDate);
                    long giveMillis = d.getTime();

                    d = sdf.parse(pickDate);
                    long pickMillis = d.getTime();
                    MyLog.e(TAG,giveDate+"--"+pickDate+"天数"+giveMillis+"---"+pickMillis+"天"+((giveMillis/1000-pickMillis/1000)/60/60/24));
                    days =  ((giveMillis/1000-pickMillis/1000)/60/60/24);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

        }

        // A negative count, such as pick-up 03月20日 with return 03月10日 giving -10, is shown as 0.
        if (days > 0) {
            tvNumberOfDays.setText(days + "");
        } else {
            tvNumberOfDays.setText("0");
        }
    }

}
