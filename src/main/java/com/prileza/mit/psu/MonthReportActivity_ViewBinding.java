/*
 * Binds MonthReportActivity's annotated view fields to views found by id under a root view, and
 * routes back-button clicks to its onClick. findRequiredViewAsType throws if a view is missing or
 * of the wrong type. unbind reverses both steps: it nulls every bound field and removes the
 * listener.
 */
package com.prileza.mit.psu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;

public class MonthReportActivity_ViewBinding implements Unbinder {
    public MonthReportActivity target;

    /**
     * Held only so unbind can detach the listener set on it.
     */
    public View backView;

    @UiThread
    public MonthReportActivity_ViewBinding(final MonthReportActivity target, View source) {
        this.target = target;

        View view;
        target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.cl_empty = Utils.findRequiredViewAsType(source, R.id.cl_empty, "field 'cl_empty'", ConstraintLayout.class);
        target.nsv_health_report = Utils.findRequiredViewAsType(source, R.id.nsv_health_report, "field 'nsv_health_report'", NestedScrollView.class);
        target.tv_test_number = Utils.findRequiredViewAsType(source, R.id.tv_test_number, "field 'tv_test_number'", TextView.class);
        target.tv_test_moment = Utils.findRequiredViewAsType(source, R.id.tv_test_moment, "field 'tv_test_moment'", TextView.class);
        target.tv_heart_rate = Utils.findRequiredViewAsType(source, R.id.tv_heart_rate, "field 'tv_heart_rate'", TextView.class);
        target.lineChart_high_blood = Utils.findRequiredViewAsType(source, R.id.lineChart_high_blood, "field 'lineChart_high_blood'", LineChart.class);
        target.lineChart_lung = Utils.findRequiredViewAsType(source, R.id.lineChart_lung, "field 'lineChart_lung'", LineChart.class);
        target.tv_for_next_month = Utils.findRequiredViewAsType(source, R.id.tv_for_next_month, "field 'tv_for_next_month'", TextView.class);
        target.tv_care = Utils.findRequiredViewAsType(source, R.id.tv_care, "field 'tv_care'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        backView = view;
        // DebouncingOnClickListener ignores repeat clicks until it re-enables itself on the main
        // thread, on top of the activity's own isFastClick check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MonthReportActivity target = this.target;
        // A second call fails fast, since the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_screen = null;
        target.tv_title = null;
        target.cl_empty = null;
        target.nsv_health_report = null;
        target.tv_test_number = null;
        target.tv_test_moment = null;
        target.tv_heart_rate = null;
        target.lineChart_high_blood = null;
        target.lineChart_lung = null;
        target.tv_for_next_month = null;
        target.tv_care = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
