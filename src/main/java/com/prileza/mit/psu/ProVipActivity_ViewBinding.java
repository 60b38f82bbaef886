/*
 * Connects ProVipActivity's annotated fields to the views of the inflated layout and routes clicks
 * on six views to target.onClick. The constructor looks up each view by id, casting where a typed
 * field needs it. It keeps the clicked views in its own fields so unbind can detach their
 * listeners. Construct it once for a laid-out activity and unbind it once; a second unbind throws.
 */
package com.prileza.mit.psu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ProVipActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind nulls it, and that null marks the bindings as already cleared.
     */
    public ProVipActivity target;

    /**
     * Kept only so unbind can remove listeners; the three-month, year, permanent and back views
     * have no field on the activity.
     */
    public View viewSixMonth;
    public View viewOpenProNow;
    public View viewThreeMonth;
    public View viewYear;
    public View viewPermanent;
    public View viewPageBack;

    /**
     * source must contain every id looked up below, or construction fails with an error naming the
     * field or method.
     */
    @UiThread
    public ProVipActivity_ViewBinding(final ProVipActivity target, View source) {
        this.target = target;

        // Reused for each view that needs a listener after lookup.
        View view;
        target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
        target.tv_count_down = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tv_count_down'", TextView.class);
        // The description string appears in the error raised when the id is missing or the view
        // has the wrong type.
        view = Utils.findRequiredView(source, R.id.cl_pro_six_month, "field 'cl_pro_six_month' and method 'onClick'");
        target.cl_pro_six_month = Utils.castView(view, R.id.cl_pro_six_month, "field 'cl_pro_six_month'", ConstraintLayout.class);
        viewSixMonth = view;
        // Each click listener ignores repeated clicks in quick succession before forwarding the
        // view to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Plain View fields need no cast, so the lookup is stored directly.
        target.view_select_pro_six_money = Utils.findRequiredView(source, R.id.view_select_pro_six_money, "field 'view_select_pro_six_money'");
        target.view_select_pro_three_money = Utils.findRequiredView(source, R.id.view_select_pro_three_money, "field 'view_select_pro_three_money'");
        target.view_select_pro_year = Utils.findRequiredView(source, R.id.view_select_pro_year, "field 'view_select_pro_year'");
        target.view_select_pro_permanent = Utils.findRequiredView(source, R.id.view_select_pro_permanent, "field 'view_select_pro_permanent'");
        target.tv_original_price_six_money = Utils.findRequiredViewAsType(source, R.id.tv_original_price_six_money, "field 'tv_original_price_six_money'", TextView.class);
        target.tv_original_price_three_money = Utils.findRequiredViewAsType(source, R.id.tv_original_price_three_money, "field 'tv_original_price_three_money'", TextView.class);
        target.tv_original_price_year = Utils.findRequiredViewAsType(source, R.id.tv_original_price_year, "field 'tv_original_price_year'", TextView.class);
        target.tv_original_price_permanent = Utils.findRequiredViewAsType(source, R.id.tv_original_price_permanent, "field 'tv_original_price_permanent'", TextView.class);
        target.tv_pay_money_six_money = Utils.findRequiredViewAsType(source, R.id.tv_pay_money_six_money, "field 'tv_pay_money_six_money'", TextView.class);
        target.tv_pay_money_three_money = Utils.findRequiredViewAsType(source, R.id.tv_pay_money_three_money, "field 'tv_pay_money_three_money'", TextView.class);
        target.tv_pay_money_year = Utils.findRequiredViewAsType(source, R.id.tv_pay_money_year, "field 'tv_pay_money_year'", TextView.class);
        target.tv_pay_money_permanent = Utils.findRequiredViewAsType(source, R.id.tv_pay_money_permanent, "field 'tv_pay_money_permanent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvOpenProNow, "field 'tvOpenProNow' and method 'onClick'");
        target.tvOpenProNow = Utils.castView(view, R.id.tvOpenProNow, "field 'tvOpenProNow'", TextView.class);
        viewOpenProNow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Click target only: no activity field is assigned, just the stored view and its listener.
        view = Utils.findRequiredView(source, R.id.cl_pro_three_month, "method 'onClick'");
        viewThreeMonth = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_pro_year, "method 'onClick'");
        viewYear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_pro_permanent, "method 'onClick'");
        viewPermanent = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivPageBack, "method 'onClick'");
        viewPageBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ProVipActivity target = this.target;
        // A second unbind reaches this check after the first cleared target.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields below, so a call that fails partway still counts as unbound.
        this.target = null;

        // After this the activity's view fields are null, so code running after unbind that
        // touches them gets null.
        target.iv_screen = null;
        target.tv_count_down = null;
        target.cl_pro_six_month = null;
        target.view_select_pro_six_money = null;
        target.view_select_pro_three_money = null;
        target.view_select_pro_year = null;
        target.view_select_pro_permanent = null;
        target.tv_original_price_six_money = null;
        target.tv_original_price_three_money = null;
        target.tv_original_price_year = null;
        target.tv_original_price_permanent = null;
        target.tv_pay_money_six_money = null;
        target.tv_pay_money_three_money = null;
        target.tv_pay_money_year = null;
        target.tv_pay_money_permanent = null;
        target.tvOpenProNow = null;

        // Detaching listeners stops the views from calling back into the released activity.
        viewSixMonth.setOnClickListener(null);
        viewSixMonth = null;
        viewOpenProNow.setOnClickListener(null);
        viewOpenProNow = null;
        viewThreeMonth.setOnClickListener(null);
        viewThreeMonth = null;
        viewYear.setOnClickListener(null);
        viewYear = null;
        viewPermanent.setOnClickListener(null);
        viewPermanent = null;
        viewPageBack.setOnClickListener(null);
        viewPageBack = null;
    }
}
