/*
 * Binds DetailActivity's layout to its fields and click handling under Butter Knife's Unbinder
 * contract. The constructor looks up each required view in source, casts it to the field's
 * declared type and stores it on the target, then attaches debounced click listeners that all
 * forward to target.onClick(v). Views that take clicks are also held in this binding's own fields,
 * because several have no field on the target and unbind still needs them to detach listeners.
 * unbind may be called only once, after construction has finished; afterwards the target's bound
 * fields are null.
 */
package com.prileza.mit.psu;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;

public class DetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; it is set to null on unbind and serves as the marker
   * that this binding has already been released.
   */
  public DetailActivity target;

  /**
   * Each of these six holds the same view as the matching ivFast...NoVip field on the target, kept
   * here so unbind can clear its click listener after the target field has already been nulled.
   */
  public View fastFatRateNoVipView;

  public View fastFatNoVipView;

  public View fastMetabolizeNoVipView;

  public View fastHighBloodNoVipView;

  public View fastLungNoVipView;

  public View fastPressureNoVipView;

  /**
   * The share and page-back icons only react to clicks and get no target field, so this binding
   * holds the only stored reference to them.
   */
  public View shareView;

  public View pageBackView;

  /**
   * Five description icons for the pro result section; like the share icon they are click-only, so
   * these fields are the only way to reach them for cleanup.
   */
  public View proFatRateDescView;

  public View proFatDescView;

  public View proMetabolizeDescView;

  public View proHighBloodDescView;

  public View proLungDescView;

  /**
   * Five description icons for the fast result section, kept for the same cleanup reason as the
   * pro ones.
   */
  public View fastFatRateDescView;

  public View fastFatDescView;

  public View fastMetabolizeDescView;

  public View fastHighBloodDescView;

  public View fastLungDescView;

  /**
   * Must run on the main thread because it attaches listeners to views. Any id missing from
   * source, or a view of a different class than the field expects, makes Butter Knife throw, and
   * the quoted description such as field 'tvAge' appears in that error message. Because the
   * assignments run in order, a failure midway leaves the earlier target fields set and the later
   * ones untouched.
   */
  @UiThread
  public DetailActivity_ViewBinding(final DetailActivity target, View source) {
    this.target = target;

    // Reused scratch variable: each click-bound view is found into it, then copied to the target
    // field and to a binding field before its listener is set.
    View view;
    // findRequiredViewAsType combines the required lookup with a checked cast, so a TextView
    // placed where ivSex expects an ImageView fails here rather than at first use.
    target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
    target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tvPageTitle, "field 'tvPageTitle'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.ivSex, "field 'ivSex'", ImageView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tvSex, "field 'tvSex'", TextView.class);
    target.etRemarks = Utils.findRequiredViewAsType(source, R.id.etRemarks, "field 'etRemarks'", EditText.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tvAge, "field 'tvAge'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tvWeight, "field 'tvWeight'", TextView.class);
    target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tvHeight, "field 'tvHeight'", TextView.class);
    target.clVipHealthLevel = Utils.findRequiredViewAsType(source, R.id.clVipHealthLevel, "field 'clVipHealthLevel'", ConstraintLayout.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'tvScore'", TextView.class);
    target.tvHighBpm = Utils.findRequiredViewAsType(source, R.id.tvHighBpm, "field 'tvHighBpm'", TextView.class);
    target.tvLowBpm = Utils.findRequiredViewAsType(source, R.id.tvLowBpm, "field 'tvLowBpm'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvHealthLevelTip = Utils.findRequiredViewAsType(source, R.id.tvHealthLevelTip, "field 'tvHealthLevelTip'", TextView.class);
    target.ivHealthLevelResultTip = Utils.findRequiredViewAsType(source, R.id.ivHealthLevelResultTip, "field 'ivHealthLevelResultTip'", ImageView.class);
    // viewHealthLevelBg and the other plain View fields are looked up without a cast, so any view
    // class with that id is accepted.
    target.viewHealthLevelBg = Utils.findRequiredView(source, R.id.viewHealthLevelBg, "field 'viewHealthLevelBg'");
    target.tvHealthLevelDes = Utils.findRequiredViewAsType(source, R.id.tvHealthLevelDes, "field 'tvHealthLevelDes'", TextView.class);
    target.ivIndicator = Utils.findRequiredViewAsType(source, R.id.ivIndicator, "field 'ivIndicator'", ImageView.class);
    target.lnState = Utils.findRequiredViewAsType(source, R.id.lnState, "field 'lnState'", LinearLayout.class);
    target.viewSlow = Utils.findRequiredView(source, R.id.viewSlow, "field 'viewSlow'");
    target.viewNormal = Utils.findRequiredView(source, R.id.viewNormal, "field 'viewNormal'");
    target.viewFast = Utils.findRequiredView(source, R.id.viewFast, "field 'viewFast'");
    target.tvSlow = Utils.findRequiredViewAsType(source, R.id.tvSlow, "field 'tvSlow'", TextView.class);
    target.tvNormal = Utils.findRequiredViewAsType(source, R.id.tvNormal, "field 'tvNormal'", TextView.class);
    target.tvFast = Utils.findRequiredViewAsType(source, R.id.tvFast, "field 'tvFast'", TextView.class);
    // lineChart uses the chart library's LineChart class, so the layout element with this id must
    // be that class or a subclass for the cast to pass.
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.lineChart, "field 'lineChart'", LineChart.class);
    target.ivFatRateState = Utils.findRequiredViewAsType(source, R.id.ivFatRateState, "field 'ivFatRateState'", ImageView.class);
    target.tvFatRateScore = Utils.findRequiredViewAsType(source, R.id.tvFatRateScore, "field 'tvFatRateScore'", TextView.class);
    target.viewFatRateTipBg = Utils.findRequiredView(source, R.id.viewFatRateTipBg, "field 'viewFatRateTipBg'");
    target.ivFatRateResultTip = Utils.findRequiredViewAsType(source, R.id.ivFatRateResultTip, "field 'ivFatRateResultTip'", ImageView.class);
    target.tvFatRateTip = Utils.findRequiredViewAsType(source, R.id.tvFatRateTip, "field 'tvFatRateTip'", TextView.class);
    target.ivHighBloodState = Utils.findRequiredViewAsType(source, R.id.ivHighBloodState, "field 'ivHighBloodState'", ImageView.class);
    target.tvHighBloodPercent = Utils.findRequiredViewAsType(source, R.id.tvHighBloodPercent, "field 'tvHighBloodPercent'", TextView.class);
    target.tvHighBloodMeanAge = Utils.findRequiredViewAsType(source, R.id.tvHighBloodMeanAge, "field 'tvHighBloodMeanAge'", TextView.class);
    target.viewHighBloodTipBg = Utils.findRequiredView(source, R.id.viewHighBloodTipBg, "field 'viewHighBloodTipBg'");
    target.ivHighBloodResultTip = Utils.findRequiredViewAsType(source, R.id.ivHighBloodResultTip, "field 'ivHighBloodResultTip'", ImageView.class);
    target.tvHighBloodTip = Utils.findRequiredViewAsType(source, R.id.tvHighBloodTip, "field 'tvHighBloodTip'", TextView.class);
    target.ivLungFunState = Utils.findRequiredViewAsType(source, R.id.ivLungFunState, "field 'ivLungFunState'", ImageView.class);
    target.tvLungScore = Utils.findRequiredViewAsType(source, R.id.tvLungScore, "field 'tvLungScore'", TextView.class);
    target.tvLungMeanAge = Utils.findRequiredViewAsType(source, R.id.tvLungMeanAge, "field 'tvLungMeanAge'", TextView.class);
    target.tvLungTip = Utils.findRequiredViewAsType(source, R.id.tvLungTip, "field 'tvLungTip'", TextView.class);
    target.viewLungTipBg = Utils.findRequiredView(source, R.id.viewLungTipBg, "field 'viewLungTipBg'");
    target.ivLungResultTip = Utils.findRequiredViewAsType(source, R.id.ivLungResultTip, "field 'ivLungResultTip'", ImageView.class);
    target.ivFatState = Utils.findRequiredViewAsType(source, R.id.ivFatState, "field 'ivFatState'", ImageView.class);
    target.tvFatScore = Utils.findRequiredViewAsType(source, R.id.tvFatScore, "field 'tvFatScore'", TextView.class);
    target.tvFatMeanAge = Utils.findRequiredViewAsType(source, R.id.tvFatMeanAge, "field 'tvFatMeanAge'", TextView.class);
    target.viewFatTipBg = Utils.findRequiredView(source, R.id.viewFatTipBg, "field 'viewFatTipBg'");
    target.ivFatResultTip = Utils.findRequiredViewAsType(source, R.id.ivFatResultTip, "field 'ivFatResultTip'", ImageView.class);
    target.tvFatTip = Utils.findRequiredViewAsType(source, R.id.tvFatTip, "field 'tvFatTip'", TextView.class);
    target.tvMetabolizeTip = Utils.findRequiredViewAsType(source, R.id.tvMetabolizeTip, "field 'tvMetabolizeTip'", TextView.class);
    target.ivPressureState = Utils.findRequiredViewAsType(source, R.id.ivPressureState, "field 'ivPressureState'", ImageView.class);
    target.tvPressureState = Utils.findRequiredViewAsType(source, R.id.tvPressureState, "field 'tvPressureState'", TextView.class);
    target.viewPressureTipBg = Utils.findRequiredView(source, R.id.viewPressureTipBg, "field 'viewPressureTipBg'");
    target.ivPressureResultTip = Utils.findRequiredViewAsType(source, R.id.ivPressureResultTip, "field 'ivPressureResultTip'", ImageView.class);
    target.tvPressureTip = Utils.findRequiredViewAsType(source, R.id.tvPressureTip, "field 'tvPressureTip'", TextView.class);
    // rvOtherAge is only found and stored here; the binding sets no adapter or layout manager on
    // it.
    target.rvOtherAge = Utils.findRequiredViewAsType(source, R.id.rvOtherAge, "field 'rvOtherAge'", RecyclerView.class);
    target.tvOtherAgeTip = Utils.findRequiredViewAsType(source, R.id.tvOtherAgeTip, "field 'tvOtherAgeTip'", TextView.class);
    target.llFastTestResult = Utils.findRequiredViewAsType(source, R.id.llFastTestResult, "field 'llFastTestResult'", LinearLayout.class);
    target.llProTestResult = Utils.findRequiredViewAsType(source, R.id.llProTestResult, "field 'llProTestResult'", LinearLayout.class);
    // For each of the six NoVip icons, the view is looked up once without a type check and
    // castView then checks that it is an ImageView for the target field; the description names
    // both the field and the method because a missing view breaks both bindings.
    view = Utils.findRequiredView(source, R.id.ivFastFatRateNoVip, "field 'ivFastFatRateNoVip' and method 'onClick'");
    target.ivFastFatRateNoVip = Utils.castView(view, R.id.ivFastFatRateNoVip, "field 'ivFastFatRateNoVip'", ImageView.class);
    fastFatRateNoVipView = view;
    // Butter Knife's debouncing listener shares one static enabled flag across every such
    // listener: a click clears the flag, posts a re-enable to the view's queue and calls doClick,
    // so a second tap on this or any other bound view before that post runs is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on unchanged; every listener in this class calls the same
        // onClick, so the view's id is the only signal of which icon fired.
        target.onClick(v);
      }
    });
    // Each result text is bound right after its icon; it has no listener and so gets no binding
    // field.
    target.tvFastFatRateResult = Utils.findRequiredViewAsType(source, R.id.tvFastFatRateResult, "field 'tvFastFatRateResult'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivFastFatNoVip, "field 'ivFastFatNoVip' and method 'onClick'");
    target.ivFastFatNoVip = Utils.castView(view, R.id.ivFastFatNoVip, "field 'ivFastFatNoVip'", ImageView.class);
    fastFatNoVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvFastFatResult = Utils.findRequiredViewAsType(source, R.id.tvFastFatResult, "field 'tvFastFatResult'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivFastMetabolizeNoVip, "field 'ivFastMetabolizeNoVip' and method 'onClick'");
    target.ivFastMetabolizeNoVip = Utils.castView(view, R.id.ivFastMetabolizeNoVip, "field 'ivFastMetabolizeNoVip'", ImageView.class);
    fastMetabolizeNoVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvFastMetabolizeResult = Utils.findRequiredViewAsType(source, R.id.tvFastMetabolizeResult, "field 'tvFastMetabolizeResult'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivFastHighBloodNoVip, "field 'ivFastHighBloodNoVip' and method 'onClick'");
    target.ivFastHighBloodNoVip = Utils.castView(view, R.id.ivFastHighBloodNoVip, "field 'ivFastHighBloodNoVip'", ImageView.class);
    fastHighBloodNoVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvFastHighBloodResult = Utils.findRequiredViewAsType(source, R.id.tvFastHighBloodResult, "field 'tvFastHighBloodResult'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivFastLungNoVip, "field 'ivFastLungNoVip' and method 'onClick'");
    target.ivFastLungNoVip = Utils.castView(view, R.id.ivFastLungNoVip, "field 'ivFastLungNoVip'", ImageView.class);
    fastLungNoVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvFastLungResult = Utils.findRequiredViewAsType(source, R.id.tvFastLungResult, "field 'tvFastLungResult'", TextView.class);
    // Pressure is the sixth NoVip icon; the description icons below cover fat rate, fat,
    // metabolize, high blood and lung, so no pressure description view is bound.
    view = Utils.findRequiredView(source, R.id.ivFastPressureNoVip, "field 'ivFastPressureNoVip' and method 'onClick'");
    target.ivFastPressureNoVip = Utils.castView(view, R.id.ivFastPressureNoVip, "field 'ivFastPressureNoVip'", ImageView.class);
    fastPressureNoVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvFastPressureResult = Utils.findRequiredViewAsType(source, R.id.tvFastPressureResult, "field 'tvFastPressureResult'", TextView.class);
    target.clPulseChart = Utils.findRequiredViewAsType(source, R.id.clPulseChart, "field 'clPulseChart'", ConstraintLayout.class);
    // From here on the views are click-only: findRequiredView still throws if the id is absent,
    // but no cast is done and nothing is written to the target, so the binding field is the only
    // reference kept.
    view = Utils.findRequiredView(source, R.id.ivShare, "method 'onClick'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Back navigation goes through the same target.onClick as share, told apart only by the view
    // passed in.
    view = Utils.findRequiredView(source, R.id.ivPageBack, "method 'onClick'");
    pageBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivProFatRateDesc, "method 'onClick'");
    proFatRateDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivProFatDesc, "method 'onClick'");
    proFatDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivProMetabolizeDesc, "method 'onClick'");
    proMetabolizeDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivProHighBloodDesc, "method 'onClick'");
    proHighBloodDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivProLungDesc, "method 'onClick'");
    proLungDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The fast description icons mirror the pro ones by name, each with its own id, so onClick
    // receives distinct views for the pro and fast icon of the same section.
    view = Utils.findRequiredView(source, R.id.ivFastFatRateDesc, "method 'onClick'");
    fastFatRateDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivFastFatDesc, "method 'onClick'");
    fastFatDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivFastMetabolizeDesc, "method 'onClick'");
    fastMetabolizeDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivFastHighBloodDesc, "method 'onClick'");
    fastHighBloodDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Last listener attached; once construction reaches the end, all eighteen binding fields are
    // non-null, which unbind relies on when it calls setOnClickListener on each without a null
    // check.
    view = Utils.findRequiredView(source, R.id.ivFastLungDesc, "method 'onClick'");
    fastLungDescView = view;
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
    // Copying to a local lets this.target be cleared first while the fields below stay reachable
    // through the local.
    DetailActivity target = this.target;
    // Two calls in a row: the first sets target to null on the next line, and the second throws
    // IllegalStateException here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every target field set in the constructor is nulled, so the activity no longer references
    // its views after release; a field left out here would keep its view reachable for as long as
    // the activity object lives.
    target.iv_screen = null;
    target.tvPageTitle = null;
    target.ivSex = null;
    target.tvSex = null;
    target.etRemarks = null;
    target.tvAge = null;
    target.tvWeight = null;
    target.tvHeight = null;
    target.clVipHealthLevel = null;
    target.tvScore = null;
    target.tvHighBpm = null;
    target.tvLowBpm = null;
    target.tvTime = null;
    target.tvHealthLevelTip = null;
    target.ivHealthLevelResultTip = null;
    target.viewHealthLevelBg = null;
    target.tvHealthLevelDes = null;
    target.ivIndicator = null;
    target.lnState = null;
    target.viewSlow = null;
    target.viewNormal = null;
    target.viewFast = null;
    target.tvSlow = null;
    target.tvNormal = null;
    target.tvFast = null;
    target.lineChart = null;
    target.ivFatRateState = null;
    target.tvFatRateScore = null;
    target.viewFatRateTipBg = null;
    target.ivFatRateResultTip = null;
    target.tvFatRateTip = null;
    target.ivHighBloodState = null;
    target.tvHighBloodPercent = null;
    target.tvHighBloodMeanAge = null;
    target.viewHighBloodTipBg = null;
    target.ivHighBloodResultTip = null;
    target.tvHighBloodTip = null;
    target.ivLungFunState = null;
    target.tvLungScore = null;
    target.tvLungMeanAge = null;
    target.tvLungTip = null;
    target.viewLungTipBg = null;
    target.ivLungResultTip = null;
    target.ivFatState = null;
    target.tvFatScore = null;
    target.tvFatMeanAge = null;
    target.viewFatTipBg = null;
    target.ivFatResultTip = null;
    target.tvFatTip = null;
    target.tvMetabolizeTip = null;
    target.ivPressureState = null;
    target.tvPressureState = null;
    target.viewPressureTipBg = null;
    target.ivPressureResultTip = null;
    target.tvPressureTip = null;
    target.rvOtherAge = null;
    target.tvOtherAgeTip = null;
    target.llFastTestResult = null;
    target.llProTestResult = null;
    // The NoVip icons are nulled on the target here, but their listeners are still attached; those
    // are cleared further down through the binding's own copies.
    target.ivFastFatRateNoVip = null;
    target.tvFastFatRateResult = null;
    target.ivFastFatNoVip = null;
    target.tvFastFatResult = null;
    target.ivFastMetabolizeNoVip = null;
    target.tvFastMetabolizeResult = null;
    target.ivFastHighBloodNoVip = null;
    target.tvFastHighBloodResult = null;
    target.ivFastLungNoVip = null;
    target.tvFastLungResult = null;
    target.ivFastPressureNoVip = null;
    target.tvFastPressureResult = null;
    // clPulseChart is the last target field; everything after this works on the binding's own
    // fields.
    target.clPulseChart = null;

    // Setting each listener to null drops the anonymous listener, which captured target, so the
    // view no longer points back to the activity; the binding field is then cleared too.
    fastFatRateNoVipView.setOnClickListener(null);
    fastFatRateNoVipView = null;
    fastFatNoVipView.setOnClickListener(null);
    fastFatNoVipView = null;
    fastMetabolizeNoVipView.setOnClickListener(null);
    fastMetabolizeNoVipView = null;
    fastHighBloodNoVipView.setOnClickListener(null);
    fastHighBloodNoVipView = null;
    fastLungNoVipView.setOnClickListener(null);
    fastLungNoVipView = null;
    fastPressureNoVipView.setOnClickListener(null);
    fastPressureNoVipView = null;
    // Share and page-back have no target field, so these lines are the only place their listeners
    // are removed.
    shareView.setOnClickListener(null);
    shareView = null;
    pageBackView.setOnClickListener(null);
    pageBackView = null;
    proFatRateDescView.setOnClickListener(null);
    proFatRateDescView = null;
    proFatDescView.setOnClickListener(null);
    proFatDescView = null;
    proMetabolizeDescView.setOnClickListener(null);
    proMetabolizeDescView = null;
    proHighBloodDescView.setOnClickListener(null);
    proHighBloodDescView = null;
    proLungDescView.setOnClickListener(null);
    proLungDescView = null;
    fastFatRateDescView.setOnClickListener(null);
    fastFatRateDescView = null;
    fastFatDescView.setOnClickListener(null);
    fastFatDescView = null;
    fastMetabolizeDescView.setOnClickListener(null);
    fastMetabolizeDescView = null;
    fastHighBloodDescView.setOnClickListener(null);
    fastHighBloodDescView = null;
    // After this last pair every reference the binding held is null, so the binding itself can be
    // discarded.
    fastLungDescView.setOnClickListener(null);
    fastLungDescView = null;
  }
}
