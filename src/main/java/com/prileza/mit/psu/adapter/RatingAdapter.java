/*
 * Draws a fixed row of ten rating icons, filled for the first filledCount positions and empty for
 * the rest; the holder binds its icon through ButterKnife.
 */
package com.prileza.mit.psu.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prileza.mit.psu.R;

public class RatingAdapter extends RecyclerView.Adapter<RatingAdapter.ViewHolder> {

    /**
     * Read on each bind, so a change shows only after the affected rows are rebound.
     */
    public int filledCount;

    public RatingAdapter(int filledCount) {
        this.filledCount = filledCount;
    }

    @Override
    public void onBindViewHolder(@NonNull RatingAdapter.ViewHolder holder, final int position) {
        // With filledCount 3, positions 0 to 2 get the filled icon and 3 to 9 the empty one; 0 or
        // less leaves all ten empty, and 10 or more fills all.
        if (position < filledCount) {
            holder.ivRatingState.setImageResource(R.mipmap.ic_rating_s);
        } else {
            holder.ivRatingState.setImageResource(R.mipmap.ic_rating_n);
        }
    }

    @NonNull
    @Override
    public RatingAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RatingAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rating, parent, false));
    }

    @Override
    public int getItemCount() {
        // Constant, independent of filledCount.
        return 10;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivRatingState)
        public ImageView ivRatingState;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
