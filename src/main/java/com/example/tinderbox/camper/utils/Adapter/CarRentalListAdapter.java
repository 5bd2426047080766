/*
 * RecyclerView adapter that inflates car_list_item rows and titles each one by its position. The
 * list is used only for its size. A click on a row's RelativeLayout reaches the CarItemListener
 * through the view holder. Each holder receives the listener when it is created.
 */
package com.example.tinderbox.camper.utils.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.tinderbox.camper.R;
import com.example.tinderbox.camper.utils.CarItemListener;

import java.util.List;

public class CarRentalListAdapter extends RecyclerView.Adapter<CarRentalListAdapter.CarlistViewHolder> implements View.OnClickListener{

    private Context mContext;
    private List<String> datas;
    private CarItemListener mCarItemListener;

    public CarRentalListAdapter(Context context, List<String> datas){
        mContext = context;
        this.datas = datas;
    }

    @Override
    public CarlistViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.car_list_item,parent,false);
        // The holder keeps whatever listener is set at creation time, so it must be set before
        // rows are created.
        CarlistViewHolder carlistViewHolder =new CarlistViewHolder(view,mCarItemListener);
        return carlistViewHolder;
    }

    /**
     * Holders that already exist keep their earlier listener, which may be null.
     */
    public void setOnItemClickListener(CarItemListener carItemListener){
        this.mCarItemListener = carItemListener;
    }

    @Override
    public void onBindViewHolder(CarlistViewHolder carlistViewHolder, int position) {

        // The title is built from the position only; the contents of datas are not read.
        carlistViewHolder.tv.setText("梦幻之车" + position);
    }

    @Override
    public int getItemCount() {
        // datas only sets the row count and must not be null.
        return datas.size();
    }


    /**
     * Keeps the title view and the listener captured when the holder was built.
     */
    class CarlistViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private TextView tv;
        private RelativeLayout mRelativeLayout;
        private CarItemListener mListener;
        public CarlistViewHolder(View view,CarItemListener listener){
            super(view);
            mRelativeLayout = (RelativeLayout) view.findViewById(R.id.rl_car_list);
            tv = (TextView) view.findViewById(R.id.tv_title);
            mListener = listener;
            // Only the RelativeLayout is the click target, not the whole item view.
            mRelativeLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if(mListener!=null){
                // The position is read from the holder at click time rather than stored during
                // binding.
                mListener.onItemClick(v, getPosition());
            }
        }
    }

    @Override
    public void onClick(View v) {

    }
}
