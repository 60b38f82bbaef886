/*
 * Shows heart-rate records from a Realm result set as list rows. Each row holds the rate value, a
 * formatted time joined to a state label, and a background, icon and text color chosen by the
 * record's state. RecyclerView calls onCreateViewHolder to inflate item_history, and the holder's
 * constructor binds the views through ButterKnife. It then calls onBindViewHolder to fill them for
 * a position. Taps on a row's root layout go to the optional OnItemClickListener with the record
 * shown in that row, and the row count follows the size of items.
 */
package com.prileza.mit.psu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prileza.mit.psu.R;
import com.prileza.mit.psu.bean.HeartRateEntity;

import com.blankj.utilcode.util.TimeUtils;

import io.realm.RealmResults;

import java.text.SimpleDateFormat;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.ViewHolder> {

    public Context context;
    /**
     * Read on every getItemCount and bind, so the list reflects the results object the adapter was
     * given; it must not be null.
     */
    public RealmResults<HeartRateEntity> items;
    public OnItemClickListener listener;
    
    public HistoryAdapter(Context context, RealmResults<HeartRateEntity> items, OnItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(HeartRateEntity heartRateEntity);
    }
    
    @Override
    public void onBindViewHolder(@NonNull HistoryAdapter.ViewHolder holder, final int position) {
        // A null entry returns early, leaving the holder's views as they were after their last
        // bind.
        HeartRateEntity heartRateEntity = items.get(position);
        if (heartRateEntity == null) {
            return;
        }
        holder.tvScore.setText(String.valueOf(heartRateEntity.getHeartRate()));
        
        // The pattern prints the date and the time down to minutes, dot-separated, with no
        // seconds; a new formatter is built on each bind.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        String dateTime = TimeUtils.millis2String(heartRateEntity.getDateTime(), sdf);
        
        // States 1 to 4 each pick a background, icon and color; 1 and 2 share the same icon and
        // differ only in background, label and color. Any other state skips all four setters, so
        // those views keep what the recycled holder showed before.
        switch (heartRateEntity.getState()) {
            case 1:
                holder.viewBg.setBackgroundResource(R.drawable.shape_bg_pink_corner);
                // The row text is the time, a slash, then the state label, for example
                // "<time>/<state 1 label>".
                holder.tvDateState.setText(String.format("%s/%s", dateTime, context.getString(R.string.detect_state_1)));
                holder.ivState.setImageResource(R.mipmap.ic_regular_state);
                holder.applyTextColor(context, R.color.tv_FF878C);
                break;
            case 2:
                holder.viewBg.setBackgroundResource(R.drawable.shape_bg_blue_corner);
                holder.tvDateState.setText(String.format("%s/%s", dateTime, context.getString(R.string.detect_state_2)));
                holder.ivState.setImageResource(R.mipmap.ic_regular_state);
                holder.applyTextColor(context, R.color.tv_009EFD);
                break;
            case 3:
                holder.viewBg.setBackgroundResource(R.drawable.shape_bg_purple_corner);
                holder.tvDateState.setText(String.format("%s/%s", dateTime, context.getString(R.string.detect_state_3)));
                holder.ivState.setImageResource(R.mipmap.ic_run_state);
                holder.applyTextColor(context, R.color.tv_9716FF);
                break;
            case 4:
                holder.viewBg.setBackgroundResource(R.drawable.shape_bg_yellow_corner);
                holder.tvDateState.setText(String.format("%s/%s", dateTime, context.getString(R.string.detect_state_4)));
                holder.ivState.setImageResource(R.mipmap.ic_sport_state);
                holder.applyTextColor(context, R.color.tv_ff9720);
                break;
            default:
                break;
        }
        
        // The listener is set again on every bind so the lambda captures this position's record; a
        // null listener makes taps do nothing.
        holder.clRootView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(heartRateEntity);
            }
        });
    }

    @NonNull
    @Override
    public HistoryAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; the parent
        // is still passed so the layout params from item_history apply.
        return new HistoryAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history, parent, false));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.viewBg)
        public View viewBg;
        @BindView(R.id.tvScore)
        public TextView tvScore;
        @BindView(R.id.tvBmpUnit)
        public TextView tvBmpUnit;
        @BindView(R.id.tvDateState)
        public TextView tvDateState;
        @BindView(R.id.ivState)
        public ImageView ivState;
        @BindView(R.id.clRootView)
        public ConstraintLayout clRootView;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
        
        /**
         * Resolves colorId through the context and applies the same color to the score, the
         * date/state text and the unit text.
         */
        public void applyTextColor(Context context, int colorId){
            this.tvScore.setTextColor(ContextCompat.getColor(context, colorId));
            this.tvDateState.setTextColor(ContextCompat.getColor(context, colorId));
            this.tvBmpUnit.setTextColor(ContextCompat.getColor(context, colorId));
        }
    }
}
