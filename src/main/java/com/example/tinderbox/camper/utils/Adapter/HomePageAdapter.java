/*
 * RecyclerView adapter that shows CamperListData entries with a title, an address, a rating and a
 * thumbnail that Glide loads from a fixed picture path. Tapping a row's LinearLayout opens
 * WebViewActivity. The activity receives a detail URL built from that entry's id.
 */
package com.example.tinderbox.camper.utils.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.tinderbox.camper.R;
import com.example.tinderbox.camper.network.javabean.CamperListData;
import com.example.tinderbox.camper.ui.activity.WebViewActivity;

import java.util.ArrayList;

public class HomePageAdapter extends RecyclerView.Adapter implements View.OnClickListener, View.OnLongClickListener{
    private ArrayList<CamperListData> datas;
    private Context mContext;
    private OnRecyclerViewItemClickListener onRecyclerViewItemClickListener = null;

    public HomePageAdapter(Context context,ArrayList<CamperListData> datas){
        this.mContext = context;
        this.datas = datas;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener){
        this.onRecyclerViewItemClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // The base call gives every row the same default type, so one holder layout serves all
        // positions.
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater gets a null parent, so the row root's layout params are not generated from
        // the RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.self_driving_travelling_item,null,false);
        MyViewHolder mViewHolder = new MyViewHolder(view);
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ((MyViewHolder)holder).title.setText(datas.get(position).getTitle());
        ((MyViewHolder)holder).detailed.setText(datas.get(position).getAddress());
        ((MyViewHolder)holder).ratingBar.setRating(datas.get(position).getGrade());
        // The thumbnail value is appended to the picture path, and Glide loads it into the row's
        // ImageView asynchronously.
        Glide.with(mContext).load("http://m.camper.example//load/picture/"+datas.get(position).getThumb()).into(((MyViewHolder)holder).iv);
        ((MyViewHolder)holder).linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent startIntent = new Intent(mContext,WebViewActivity.class);
                // The entry id goes after '#' as the URL fragment and is passed under the extra
                // key url.
                startIntent.putExtra("url","https://m.camper.example/camper/detail/detail.html#"+datas.get(position).getId());
                mContext.startActivity(startIntent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // datas must not be null, and its size is the row count.
        return datas.size();
    }


    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean onLongClick(View v) {
        // Returning false leaves the long click unconsumed.
        return false;
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        private ImageView iv;
        private TextView title,detailed;
        private RatingBar ratingBar;
        private LinearLayout linearLayout;
        public MyViewHolder(View view){
            // Each lookup depends on its id existing in the inflated row layout; otherwise the
            // field stays null and binding fails.
            super(view);
            title = (TextView) view.findViewById(R.id.tv_latest_route);
            iv = (ImageView) view.findViewById(R.id.imageView3);
            detailed = (TextView) view.findViewById(R.id.textView2);
            ratingBar = (RatingBar) view.findViewById(R.id.ratinbar_start);
            linearLayout = (LinearLayout) view.findViewById(R.id.linlay);
        }
    }
    /**
     * Callback pair for a tap and a long tap on a row view.
     */
    public  interface OnRecyclerViewItemClickListener{
        void onItemClick(View v);
        void onItemLongClick(View v);
    }
}
