/*
 * ButterKnife binding for SexActivity. The constructor looks up each required view in source,
 * casts it into the activity's field, and sends clicks on the four clickable views to the one
 * onClick method through debouncing listeners. unbind reverses this. The views that have listeners
 * are also kept here, so unbind can detach them after the activity's fields are cleared.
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

public class SexActivity_ViewBinding implements Unbinder {
  public SexActivity target;

  public View clMaleView;

  public View clFemaleView;

  public View tvSkipView;

  public View tvNextView;

  @UiThread
  public SexActivity_ViewBinding(final SexActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method, when the id is absent from the layout,
    // so a layout without clMale cannot bind.
    view = Utils.findRequiredView(source, R.id.clMale, "field 'clMale' and method 'onClick'");
    target.clMale = Utils.castView(view, R.id.clMale, "field 'clMale'", ConstraintLayout.class);
    clMaleView = view;
    // This debouncing is ButterKnife's own and is separate from BaseActivity.isFastClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clFemale, "field 'clFemale' and method 'onClick'");
    target.clFemale = Utils.castView(view, R.id.clFemale, "field 'clFemale'", ConstraintLayout.class);
    clFemaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The two check images are bound without listeners, so no view is kept for them here.
    target.ivMaleSelect = Utils.findRequiredViewAsType(source, R.id.ivMaleSelect, "field 'ivMaleSelect'", ImageView.class);
    target.ivFemaleSelect = Utils.findRequiredViewAsType(source, R.id.ivFemaleSelect, "field 'ivFemaleSelect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvSkip, "field 'tvSkip' and method 'onClick'");
    target.tvSkip = Utils.castView(view, R.id.tvSkip, "field 'tvSkip'", TextView.class);
    tvSkipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNext, "field 'tvNext' and method 'onClick'");
    target.tvNext = Utils.castView(view, R.id.tvNext, "field 'tvNext'", TextView.class);
    tvNextView = view;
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
    SexActivity target = this.target;
    // A second unbind throws; target is nulled right after the check so that this holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clMale = null;
    target.clFemale = null;
    target.ivMaleSelect = null;
    target.ivFemaleSelect = null;
    target.tvSkip = null;
    target.tvNext = null;

    // Listener removal uses the kept views, because the activity's own fields were nulled just
    // above.
    clMaleView.setOnClickListener(null);
    clMaleView = null;
    clFemaleView.setOnClickListener(null);
    clFemaleView = null;
    tvSkipView.setOnClickListener(null);
    tvSkipView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
