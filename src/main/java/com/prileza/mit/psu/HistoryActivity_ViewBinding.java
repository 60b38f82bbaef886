/*
 * Connects a HistoryActivity to its layout. The constructor binds the calendar, list, header and
 * empty-state views to the activity's fields. It gives four views (delete, today, measure and page
 * back) debouncing listeners that all call the activity's single onClick. unbind nulls the fields
 * and detaches the four listeners; it may run only once, because it clears target first and a
 * second call throws.
 */
package com.prileza.mit.psu;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class HistoryActivity_ViewBinding implements Unbinder {
  public HistoryActivity target;

  /**
   * Each clickable view is kept here so unbind can remove its listener, including the page-back
   * view, which has no field on the activity.
   */
  public View deleteView;

  public View todayView;

  public View clickMeasureView;

  public View pageBackView;

  @UiThread
  public HistoryActivity_ViewBinding(final HistoryActivity target, View source) {
    this.target = target;

    View view;
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
    // Looked up once with findRequiredView and cast with castView because the view serves both as
    // a field and as a click source; a missing view fails binding with an exception naming both.
    view = Utils.findRequiredView(source, R.id.ivDelete, "field 'ivDelete' and method 'onClick'");
    target.ivDelete = Utils.castView(view, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rvContent, "field 'rvContent'", SwipeRecyclerView.class);
    target.calendarLayout = Utils.findRequiredViewAsType(source, R.id.calendarLayout, "field 'calendarLayout'", CalendarLayout.class);
    target.tvCurrentDate = Utils.findRequiredViewAsType(source, R.id.tvCurrentDate, "field 'tvCurrentDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvToday, "field 'tvToday' and method 'onClick'");
    target.tvToday = Utils.castView(view, R.id.tvToday, "field 'tvToday'", TextView.class);
    todayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.lnEmpty = Utils.findRequiredViewAsType(source, R.id.lnEmpty, "field 'lnEmpty'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvClickMeasure, "field 'tvClickMeasure' and method 'onClick'");
    target.tvClickMeasure = Utils.castView(view, R.id.tvClickMeasure, "field 'tvClickMeasure'", TextView.class);
    clickMeasureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Only a listener is bound here; the back view is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.ivPageBack, "method 'onClick'");
    pageBackView = view;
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
    HistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.calendarView = null;
    target.ivDelete = null;
    target.rvContent = null;
    target.calendarLayout = null;
    target.tvCurrentDate = null;
    target.tvToday = null;
    target.lnEmpty = null;
    target.tvClickMeasure = null;

    // The listeners are removed after the fields are nulled, using the views kept in this binding.
    deleteView.setOnClickListener(null);
    deleteView = null;
    todayView.setOnClickListener(null);
    todayView = null;
    clickMeasureView.setOnClickListener(null);
    clickMeasureView = null;
    pageBackView.setOnClickListener(null);
    pageBackView = null;
  }
}
