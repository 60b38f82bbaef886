/*
 * Binds the activity's views and click handlers. The constructor looks up each required view,
 * stores it in the target's field and routes clicks on back, filter and report to target.onClick.
 * The three clickable views are also kept here so unbind can detach their listeners. unbind clears
 * everything and works only once.
 */
package com.prileza.mit.psu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class NewHistoryActivity_ViewBinding implements Unbinder {
  public NewHistoryActivity target;

  public View viewBack;

  public View viewFilter;

  public View viewSeeMonthReport;

  @UiThread
  public NewHistoryActivity_ViewBinding(final NewHistoryActivity target, View source) {
    this.target = target;

    View view;
    target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
    // The view is fetched once and then cast, so the same instance serves as both the field and
    // the click source.
    view = Utils.findRequiredView(source, R.id.tv_filter, "field 'tv_filter' and method 'onClick'");
    target.tv_filter = Utils.castView(view, R.id.tv_filter, "field 'tv_filter'", TextView.class);
    viewFilter = view;
    // The listener's own debouncing comes first, and then onClick applies its own isFastClick
    // check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_month = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tv_month'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_see_month_report, "field 'tv_see_month_report' and method 'onClick'");
    target.tv_see_month_report = Utils.castView(view, R.id.tv_see_month_report, "field 'tv_see_month_report'", TextView.class);
    viewSeeMonthReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rvContent, "field 'rvContent'", SwipeRecyclerView.class);
    // The back button has no field in the activity, only a click handler, so it is kept solely in
    // viewBack for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewBack = view;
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
    NewHistoryActivity target = this.target;
    // A null target marks bindings that were already cleared, so a second unbind throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_screen = null;
    target.tv_filter = null;
    target.tv_month = null;
    target.tv_see_month_report = null;
    target.tv_empty = null;
    target.rvContent = null;

    // Removing the listeners drops the anonymous listeners' references to the activity after it is
    // unbound.
    viewFilter.setOnClickListener(null);
    viewFilter = null;
    viewSeeMonthReport.setOnClickListener(null);
    viewSeeMonthReport = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
