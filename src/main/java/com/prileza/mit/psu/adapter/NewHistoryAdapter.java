/*
 * Lists heart-rate records from Realm as cards whose remarks can be edited in place and are
 * written back to the matching stored record. Each bind fills the date, state and trend texts and
 * icons from StateHelper, shows or hides the logo and example tag, and hands the remarks field to
 * bindRemarks. bindRemarks attaches one TextWatcher per row, keyed on the EditText. It uses a
 * plain tag to tell its own setText from user typing, so only typing opens a Realm write
 * transaction. Card taps hide the keyboard and go to the OnCardClickListener, and setItems swaps
 * in a new result set and redraws every row.
 */
package com.prileza.mit.psu.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.KeyboardUtils;
import com.prileza.mit.psu.R;
import com.prileza.mit.psu.bean.HeartRateEntity;

import app.camera.state.StateHelper;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;

import io.realm.Realm;
import io.realm.RealmResults;

import io.realm.RealmQuery;

public class NewHistoryAdapter extends RecyclerView.Adapter<NewHistoryAdapter.ViewHolder> {

    /**
     * Must be open on the thread that edits remarks, since afterTextChanged begins and commits
     * write transactions on it.
     */
    public final Realm realm;
    public final Context context;
    public RealmResults<HeartRateEntity> items;
    public final OnCardClickListener listener;

    public NewHistoryAdapter(Context context, RealmResults<HeartRateEntity> items, Realm realm, OnCardClickListener listener) {
        this.context = context;
        this.items = items;
        this.realm = realm;
        this.listener = listener;
    }

    public interface OnCardClickListener {
        void onCardClick(HeartRateEntity heartRateEntity);
    }

    @Override
    public void onBindViewHolder(@NonNull NewHistoryAdapter.ViewHolder holder, final int position) {
        final HeartRateEntity entity = items.get(position);
        if (entity == null) {
            return;
        }
        // Fast tests hide the logo; the else branch is needed because a recycled holder may come
        // from a row where the logo was hidden.
        if (entity.isFastTest()) {
            holder.iv_pro_logo.setVisibility(View.GONE);
        } else {
            holder.iv_pro_logo.setVisibility(View.VISIBLE);
        }
        // Unlike HistoryAdapter, this pattern includes seconds.
        holder.tv_date.setText(TimeUtils.millis2String(entity.getDateTime(), "yyyy.MM.dd HH:mm:ss"));
        holder.tv_detect_state.setText(StateHelper.getDetectStateText(context, entity.getState()));
        holder.tv_detect_state.setCompoundDrawablesWithIntrinsicBounds(StateHelper.getStateIcon(context, entity.getState()), null, null, null);
        holder.tv_rate_trend.setText(StateHelper.getRateTrendText(context, entity.getHeartRate(), entity.getState()));
        holder.tv_rate_trend.setCompoundDrawablesWithIntrinsicBounds(StateHelper.getRateTrendIcon(context, entity.getHeartRate(), entity.getState()), null, null, null);
        holder.tv_rate.setText(String.valueOf(entity.getHeartRate()));
        if (entity.isExample()) {
            holder.iv_example_tag.setVisibility(View.VISIBLE);
        } else {
            holder.iv_example_tag.setVisibility(View.GONE);
        }
        bindRemarks(holder.et_remarks, entity);
        holder.cl_history.setOnClickListener(v -> {
            // The context passed to the constructor must be an Activity, or this cast throws on
            // the first tap; the listener is also called without a null check, so it must be
            // given.
            KeyboardUtils.hideSoftInput((Activity) context);
            listener.onCardClick(entity);
        });
        // Posting waits until the card is laid out so getHeight returns a measured value. Only the
        // first nonzero height is kept: if the card measures 0, the key stays 0 and the next bind
        // tries again, and once a height like 320 is saved, later cards never overwrite it.
        holder.cl_history.post(() -> {
            if (SPUtils.getInstance().getInt("card_height", 0) == 0) {
                SPUtils.getInstance().put("card_height", holder.cl_history.getHeight());
            }
        });
    }

    public final void bindRemarks(final EditText remarks, final HeartRateEntity entity) {
        // The tag marks a programmatic change so the watcher does not save it back
        remarks.setTag("programmatically");
        // The previous record's watcher is still attached at this point, so without the tag it
        // would write this record's remarks into the record the row showed before.
        remarks.setText(entity.getRemarks());
        remarks.setTag(null);

        // Enter ends editing by dropping focus and hiding the keyboard; returning false still lets
        // the EditText handle the key.
        remarks.setOnKeyListener((v, keyCode, event) -> {
            Log.i("asdas", "onEditorAction: " + keyCode);
            Log.i("asdas", "onEditorAction: " + event.getAction());
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                remarks.clearFocus();
                KeyboardUtils.hideSoftInput(remarks);
            }
            return false;
        });

        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //不可输入空格
                if (s.toString().contains(" ")) {
                    // Splitting on spaces and joining the parts removes every space, so "a b"
                    // becomes "ab". The nested setText fires the watcher again, but the new text
                    // has no space, so it stops after one pass.
                    String[] parts = s.toString().split(" ");
                    StringBuilder stringBuilder = new StringBuilder();
                    for (String value : parts) {
                        stringBuilder.append(value);
                    }
                    remarks.setText(stringBuilder.toString());
                    // The cursor goes back to where the space was typed: with "ab" and a space
                    // typed at index 2, start is 2 and the cursor stays after "b".
                    remarks.setSelection(start);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A null tag means the change came from the user, including the text set by the
                // space filter above.
                if (remarks.getTag() == null) {
                    realm.beginTransaction();
                    RealmQuery<HeartRateEntity> query = realm.where(HeartRateEntity.class);
                    // Records are matched by dateTime, and only the first match is updated; when
                    // none matches, the transaction is still committed with no change.
                    query.equalTo("dateTime", entity.getDateTime());
                    HeartRateEntity record = query.findFirst();
                    if (record != null) {
                        record.setRemarks(remarks.getText().toString());
                    }
                    realm.commitTransaction();
                }
            }
        };
        // A recycled row drops the watcher of the record it showed before
        remarks.removeTextChangedListener((TextWatcher) remarks.getTag(R.id.et_remarks));
        // Storing the watcher under the view's id key lets the next bind of this EditText find and
        // remove it.
        remarks.setTag(R.id.et_remarks, watcher);
        remarks.addTextChangedListener(watcher);
    }

    @NonNull
    @Override
    public NewHistoryAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new NewHistoryAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_history, parent, false));
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setItems(RealmResults<HeartRateEntity> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @SuppressLint("NonConstantResourceId")
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cl_history)
        public ConstraintLayout cl_history;
        @BindView(R.id.iv_pro_logo)
        public ImageView iv_pro_logo;
        @BindView(R.id.tv_date)
        public TextView tv_date;
        @BindView(R.id.tv_detect_state)
        public TextView tv_detect_state;
        @BindView(R.id.tv_rate_trend)
        public TextView tv_rate_trend;
        @BindView(R.id.et_remarks)
        public EditText et_remarks;
        @BindView(R.id.iv_example_tag)
        public ImageView iv_example_tag;
        @BindView(R.id.tv_rate)
        public TextView tv_rate;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
