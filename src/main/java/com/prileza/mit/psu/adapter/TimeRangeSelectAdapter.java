/*
 * Shows four time-range choices as buttons, highlights the one tapped, and reports its position to
 * an OnTimeSelectListener. The selection lives only in selectedPosition. A tap sets it, tells the
 * listener, and redraws all rows so the previous choice loses its highlight. Positions follow the
 * order of timeLabels, from the shortest range at 0 to the longest at 3.
 */
package com.prileza.mit.psu.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prileza.mit.psu.R;

@SuppressLint("NotifyDataSetChanged")
public class TimeRangeSelectAdapter extends RecyclerView.Adapter<TimeRangeSelectAdapter.ViewHolder> {
    public final Context context;
    public final OnTimeSelectListener listener;
    /**
     * Four fixed labels for the last 7, 30, 90 and 180 days; getItemCount must stay equal to this
     * array's length, or binding indexes past its end.
     */
    public final String[] timeLabels = new String[]{"最近7天", "最近30天", "最近90天", "最近180天"};
    /**
     * -1 matches no position, so no button is highlighted until the first tap.
     */
    public int selectedPosition = -1;



    public TimeRangeSelectAdapter(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @SuppressLint("NonConstantResourceId")
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_time)
        public TextView tv_time;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull TimeRangeSelectAdapter.ViewHolder holder, int position) {
        holder.tv_time.setText(timeLabels[position]);

        // Both branches set background and color because a recycled holder may still show the
        // selected style.
        if (selectedPosition == position) {
            holder.tv_time.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_confirm));
            holder.tv_time.setTextColor(ContextCompat.getColor(context, android.R.color.white));
        } else {
            holder.tv_time.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_confirm_none));
            holder.tv_time.setTextColor(ContextCompat.getColor(context, R.color.color_ff4000));
        }

        holder.tv_time.setOnClickListener(v -> {
            // The position is read at tap time rather than captured at bind; the listener is
            // called with no null check, so it must be given.
            selectedPosition = holder.getAdapterPosition();
            listener.onTimeSelected(holder.getAdapterPosition());
            // A full redraw is what clears the old highlight, since only the tapped row is known
            // here.
            notifyDataSetChanged();
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_time_select, parent, false));
    }

    @Override
    public int getItemCount() {
        return 4;
    }

    public interface OnTimeSelectListener {
        void onTimeSelected(int position);
    }
}
