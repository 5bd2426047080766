/*
 * Binds a list of strings to comment_list_item rows, showing the string at each position in the
 * row's tv_user_name TextView. The list is kept by reference. Changes to it reach the screen only
 * when RecyclerView rebinds, such as after a notify call.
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

import java.util.List;

/**
 * Comment list with one row per string in data.
 */
public class CarDetailsCommentAdapter extends RecyclerView.Adapter<CarDetailsCommentAdapter.CommentViewHolder>{

    private Context mContext;
    /**
     * Held by reference from the constructor, not copied.
     */
    private List<String> data;

    public CarDetailsCommentAdapter(Context mContext,List<String> data){
        this.mContext = mContext;
        this.data = data;
    }
    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false applies the row's layout params; RecyclerView
        // attaches the view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.comment_list_item,parent,false);
        return new CommentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CommentViewHolder holder, int position) {
        // position is always below getItemCount, so get does not go past the end of data.
        holder.tv.setText(data.get(position));
    }

    @Override
    public int getItemCount() {
        // data must not be null.
        return data.size();
    }

    class CommentViewHolder extends RecyclerView.ViewHolder{
        private TextView tv;
        private RelativeLayout mRelativeLayout;
        public CommentViewHolder(View view){
            super(view);
            // Looked up once per holder and reused each time RecyclerView rebinds it to another
            // position.
            tv = (TextView) view.findViewById(R.id.tv_user_name);
        }
    }
}
