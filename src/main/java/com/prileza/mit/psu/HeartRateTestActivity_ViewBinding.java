/*
 * Connects a HeartRateTestActivity to its layout. The constructor looks up each required view by
 * id and assigns it to the matching activity field. Clicks on the cancel text and on the VIP ad
 * image go to the activity's shared onClick through debouncing listeners. unbind nulls every bound
 * field and detaches both listeners; it runs only once, because it clears target first and a
 * second call throws.
 */
package com.prileza.mit.psu;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prileza.mit.psu.view.AnalyseView;
import com.prileza.mit.psu.view.CircleProgress;
import com.github.mikephil.charting.charts.LineChart;

public class HeartRateTestActivity_ViewBinding implements Unbinder {
  public HeartRateTestActivity target;

  /**
   * The cancel and VIP-ad views are also stored here, not only on the activity, so unbind can
   * still reach them to remove their listeners after the activity's fields are nulled.
   */
  public View cancelView;

  public View vipAdView;

  @UiThread
  public HeartRateTestActivity_ViewBinding(final HeartRateTestActivity target, View source) {
    this.target = target;

    View view;
    target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surfaceView, "field 'surfaceView'", SurfaceView.class);
    // The two background views are bound as plain View, so no cast is checked for them.
    target.viewBgRed = Utils.findRequiredView(source, R.id.viewBgRed, "field 'viewBgRed'");
    target.viewBgBlack = Utils.findRequiredView(source, R.id.viewBgBlack, "field 'viewBgBlack'");
    target.tvDetectState = Utils.findRequiredViewAsType(source, R.id.tvDetectState, "field 'tvDetectState'", TextView.class);
    target.tvDetectState2 = Utils.findRequiredViewAsType(source, R.id.tvDetectState2, "field 'tvDetectState2'", TextView.class);
    target.circleProgress = Utils.findRequiredViewAsType(source, R.id.circleProgress, "field 'circleProgress'", CircleProgress.class);
    target.centerIndicator = Utils.findRequiredViewAsType(source, R.id.centerIndicator, "field 'centerIndicator'", CircleProgress.class);
    target.tvBpmResult = Utils.findRequiredViewAsType(source, R.id.tvBpmResult, "field 'tvBpmResult'", TextView.class);
    target.tvBmpUnit = Utils.findRequiredViewAsType(source, R.id.tvBmpUnit, "field 'tvBmpUnit'", TextView.class);
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.lineChart, "field 'lineChart'", LineChart.class);
    // This view is both a field and a click source, so it is looked up once with findRequiredView
    // and then cast with castView, and that one lookup serves both uses.
    view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Same field-plus-listener pattern as the cancel view; both listeners call the same onClick
    // and pass it the clicked view.
    view = Utils.findRequiredView(source, R.id.iv_vip_ad, "field 'iv_vip_ad' and method 'onClick'");
    target.iv_vip_ad = Utils.castView(view, R.id.iv_vip_ad, "field 'iv_vip_ad'", ImageView.class);
    vipAdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.iv_vip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'iv_vip'", ImageView.class);
    target.analyseView = Utils.findRequiredViewAsType(source, R.id.analyseView, "field 'analyseView'", AnalyseView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local first lets the method detect a repeated unbind and still clear
    // the activity's fields after this.target is set to null.
    HeartRateTestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_screen = null;
    target.surfaceView = null;
    target.viewBgRed = null;
    target.viewBgBlack = null;
    target.tvDetectState = null;
    target.tvDetectState2 = null;
    target.circleProgress = null;
    target.centerIndicator = null;
    target.tvBpmResult = null;
    target.tvBmpUnit = null;
    target.lineChart = null;
    target.tvCancel = null;
    target.iv_vip_ad = null;
    target.iv_vip = null;
    target.analyseView = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    vipAdView.setOnClickListener(null);
    vipAdView = null;
  }
}
