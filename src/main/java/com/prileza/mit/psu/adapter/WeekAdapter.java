/*
 * Shows a list of NoticeItem days as tappable cells whose text is each item's key and whose style
 * marks read items. The list size picks the look: more than seven items use the month layout and
 * month backgrounds, and seven or fewer use the week ones. Taps go to the optional
 * OnDayClickListener with the holder's current position and the item bound to it.
 */
package com.prileza.mit.psu.adapter;

import android.graphics.Color;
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

import app.model.NoticeItem;

import java.util.List;

public class WeekAdapter extends RecyclerView.Adapter<WeekAdapter.ViewHolder> {

    /**
     * Must not be null; its size is read on every create, bind and count.
     */
    public List<NoticeItem> days;
    public OnDayClickListener listener;


    public WeekAdapter(List<NoticeItem> days, OnDayClickListener listener) {
        this.days = days;
        this.listener = listener;
    }

    public interface OnDayClickListener {
        void onDayClick(int position, NoticeItem day);
    }

    @Override
    public void onBindViewHolder(@NonNull WeekAdapter.ViewHolder holder, final int position) {
        final NoticeItem day = days.get(position);
        holder.tvValue.setText(day.key);
        if (day.read) {
            // With 30 items a read day gets the month background, and with 7 it gets the orange
            // week background; the text turns white either way.
            holder.tvValue.setBackgroundResource(days.size()  > 7 ? R.drawable.shape_bg_month_s : R.drawable.shape_bg_orange_corner);
            holder.tvValue.setTextColor(Color.WHITE);
        } else {
            // Unread days get the theme-colored text, which is set again here because the holder
            // may come from a read day.
            holder.tvValue.setBackgroundResource(days.size()  > 7 ? R.drawable.shape_bg_month_n : R.drawable.shape_bg_regular_state_n);
            holder.tvValue.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.bg_FF4000));
        }
        holder.tvValue.setOnClickListener(v -> {
            if (listener != null) {
                // The position comes from the holder at tap time, while day is the item captured
                // at bind time.
                listener.onDayClick(holder.getAdapterPosition(), day);
            }
        });
    }

    @NonNull
    @Override
    public WeekAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout is chosen when the holder is created, using the same more-than-seven rule as
        // the backgrounds.
        return new WeekAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(days.size() > 7 ? R.layout.item_month : R.layout.item_week, parent, false));
    }

    @Override
    public int getItemCount() {
        return days.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvValue)
        public TextView tvValue;
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
