/*
 * Connects MainActivity to its layout. The constructor looks up each required view, stores it in
 * the activity's fields and attaches debouncing click listeners, all of which forward to the
 * activity's single onClick. Each clickable view is kept in a field of its own here. unbind
 * reverses this by nulling the activity fields and detaching every listener, and it throws if
 * called a second time.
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

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; null here marks the binding as already
   * released.
   */
  public MainActivity target;

  /**
   * Clickable views are held here, apart from the activity fields, so unbind can remove their
   * listeners even though only cl_top_horn also has an activity field.
   */
  public View clTopHornView;

  public View flTestFastView;

  public View flTestProView;

  public View ivGuideView;

  public View flHealthReportView;

  public View ivSettingView;

  public View flSetReminderView;

  public View flHistoryView;

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the view is missing from the layout or has a different type, and the
    // quoted description names the field or method that needed it.
    target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
    // cl_top_horn is both a field and a click target, so it is found once, cast for the field and
    // kept for the listener.
    view = Utils.findRequiredView(source, R.id.cl_top_horn, "field 'cl_top_horn' and method 'onClick'");
    target.cl_top_horn = Utils.castView(view, R.id.cl_top_horn, "field 'cl_top_horn'", ConstraintLayout.class);
    clTopHornView = view;
    // The debouncing listener drops further clicks on bound views until the main thread has
    // handled the current one, before onClick's own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tv_top_horn = Utils.findRequiredViewAsType(source, R.id.tv_top_horn, "field 'tv_top_horn'", TextView.class);
    target.iv_need_vip_fast = Utils.findRequiredViewAsType(source, R.id.iv_need_vip_fast, "field 'iv_need_vip_fast'", ImageView.class);
    target.iv_need_vip_pro = Utils.findRequiredViewAsType(source, R.id.iv_need_vip_pro, "field 'iv_need_vip_pro'", ImageView.class);
    target.iv_reminder_vip = Utils.findRequiredViewAsType(source, R.id.iv_reminder_vip, "field 'iv_reminder_vip'", ImageView.class);
    target.viewPoint = Utils.findRequiredView(source, R.id.viewPoint, "field 'viewPoint'");
    target.iv_new_update = Utils.findRequiredViewAsType(source, R.id.iv_new_update, "field 'iv_new_update'", ImageView.class);
    // The remaining click targets have no activity field and only get a listener, which passes the
    // clicked view so onClick can branch on its id.
    view = Utils.findRequiredView(source, R.id.fl_test_fast, "method 'onClick'");
    flTestFastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_test_pro, "method 'onClick'");
    flTestProView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_guide, "method 'onClick'");
    ivGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_health_report, "method 'onClick'");
    flHealthReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSetting, "method 'onClick'");
    ivSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_set_reminder, "method 'onClick'");
    flSetReminderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_history, "method 'onClick'");
    flHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding no longer refers to the activity.
    this.target = null;

    target.iv_screen = null;
    target.cl_top_horn = null;
    target.tv_top_horn = null;
    target.iv_need_vip_fast = null;
    target.iv_need_vip_pro = null;
    target.iv_reminder_vip = null;
    target.viewPoint = null;
    target.iv_new_update = null;

    // Listeners are removed so the views hold no callbacks into the activity after unbinding.
    clTopHornView.setOnClickListener(null);
    clTopHornView = null;
    flTestFastView.setOnClickListener(null);
    flTestFastView = null;
    flTestProView.setOnClickListener(null);
    flTestProView = null;
    ivGuideView.setOnClickListener(null);
    ivGuideView = null;
    flHealthReportView.setOnClickListener(null);
    flHealthReportView = null;
    ivSettingView.setOnClickListener(null);
    ivSettingView = null;
    flSetReminderView.setOnClickListener(null);
    flSetReminderView = null;
    flHistoryView.setOnClickListener(null);
    flHistoryView = null;
  }
}
