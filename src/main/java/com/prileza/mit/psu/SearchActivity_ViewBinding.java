/*
 * Binds SearchActivity's layout to its fields and click handling. The constructor looks up eight
 * views by id, casts them and assigns them into the activity's fields. It then finds five
 * clickable views, keeps them in this object's fields and attaches debouncing listeners that all
 * forward to SearchActivity.onClick. unbind reverses this: it nulls the activity's view fields,
 * detaches each stored listener and drops the stored references. unbind succeeds only once,
 * because the first call clears the activity reference and a second call then throws
 * IllegalStateException.
 */
package com.prileza.mit.psu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarView;

public class SearchActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind, which uses null here as its
     * already-cleared marker.
     */
    public SearchActivity activity;
    /**
     * The five click targets are held here so unbind can remove their listeners later.
     */
    public View ivBack;
    public View tvConfirm;
    public View clSelectStartTime;
    public View clSelectEndTime;
    public View tvUpgradeNow;

    @UiThread
    public SearchActivity_ViewBinding(SearchActivity searchActivity, View view) {
        this.activity = searchActivity;
        // findRequiredViewAsType throws, naming the quoted description, if the id is absent or the
        // view has another type, so a layout mismatch fails at binding rather than as a later
        // null.
        searchActivity.iv_screen = Utils.findRequiredViewAsType(view, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
        searchActivity.rc_time_range = Utils.findRequiredViewAsType(view, R.id.rc_time_range, "field 'rc_time_range'", RecyclerView.class);
        searchActivity.calendarView = Utils.findRequiredViewAsType(view, R.id.calendarView, "field 'calendarView'", CalendarView.class);
        searchActivity.tv_month = Utils.findRequiredViewAsType(view, R.id.tv_month, "field 'tv_month'", TextView.class);
        searchActivity.tv_start_time = Utils.findRequiredViewAsType(view, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
        searchActivity.tv_end_time = Utils.findRequiredViewAsType(view, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
        searchActivity.tv_select_time = Utils.findRequiredViewAsType(view, R.id.tv_select_time, "field 'tv_select_time'", TextView.class);
        searchActivity.cl_need_vip = Utils.findRequiredViewAsType(view, R.id.cl_need_vip, "field 'cl_need_vip'", ConstraintLayout.class);
        // Click-only views need no cast, since only setOnClickListener is called on them.
        View backView = Utils.findRequiredView(view, R.id.iv_back, "method 'onClick'");
        this.ivBack = backView;
        // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
        // thread, so a quick double tap reaches onClick once.
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Each listener passes the clicked view so the activity's single onClick can
                // branch on its id; the anonymous class also captures searchActivity.
                searchActivity.onClick(view);
            }
        });
        View confirmView = Utils.findRequiredView(view, R.id.tv_confirm, "method 'onClick'");
        this.tvConfirm = confirmView;
        confirmView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                searchActivity.onClick(view);
            }
        });
        View startTimeView = Utils.findRequiredView(view, R.id.cl_select_start_time, "method 'onClick'");
        this.clSelectStartTime = startTimeView;
        startTimeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                searchActivity.onClick(view);
            }
        });
        View endTimeView = Utils.findRequiredView(view, R.id.cl_select_end_time, "method 'onClick'");
        this.clSelectEndTime = endTimeView;
        endTimeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                searchActivity.onClick(view);
            }
        });
        View upgradeNowView = Utils.findRequiredView(view, R.id.tv_upgrade_now, "method 'onClick'");
        this.tvUpgradeNow = upgradeNowView;
        upgradeNowView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                searchActivity.onClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchActivity searchActivity = this.activity;
        // A null activity means unbind already ran, and control falls through to the throw.
        if (searchActivity != null) {
            // Cleared before the other steps so any later call reaches the throw below.
            this.activity = null;
            searchActivity.iv_screen = null;
            searchActivity.rc_time_range = null;
            searchActivity.calendarView = null;
            searchActivity.tv_month = null;
            searchActivity.tv_start_time = null;
            searchActivity.tv_end_time = null;
            searchActivity.tv_select_time = null;
            searchActivity.cl_need_vip = null;
            // Each listener is removed before its reference is dropped; the view would otherwise
            // keep the captured activity reachable through the listener.
            this.ivBack.setOnClickListener(null);
            this.ivBack = null;
            this.tvConfirm.setOnClickListener(null);
            this.tvConfirm = null;
            this.clSelectStartTime.setOnClickListener(null);
            this.clSelectStartTime = null;
            this.clSelectEndTime.setOnClickListener(null);
            this.clSelectEndTime = null;
            this.tvUpgradeNow.setOnClickListener(null);
            this.tvUpgradeNow = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
