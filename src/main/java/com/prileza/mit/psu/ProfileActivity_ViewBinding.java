/*
 * Connects ProfileActivity to its layout. It looks up the required views in source, assigns the
 * four text labels to the activity's fields, and wires the five clickable views to its onClick
 * through debouncing listeners. It keeps references to those clickable views so unbind can detach
 * the listeners and release the activity.
 */
package com.prileza.mit.psu;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ProfileActivity_ViewBinding implements Unbinder {
  public ProfileActivity target;

  public View cardSexView;

  public View cardAgeView;

  public View cardWeightView;

  public View cardHeightView;

  public View ivPageBackView;

  @UiThread
  public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
    this.target = target;

    View view;
    // The string names the member in the error ButterKnife throws when the view is missing or is
    // not a TextView.
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tvSex, "field 'tvSex'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tvAge, "field 'tvAge'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tvWeight, "field 'tvWeight'", TextView.class);
    target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tvHeight, "field 'tvHeight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cardSex, "method 'onClick'");
    cardSexView = view;
    // All five views forward to the same target.onClick, which branches on the clicked view's id.
    // DebouncingOnClickListener drops a click that comes straight after another one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardAge, "method 'onClick'");
    cardAgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardWeight, "method 'onClick'");
    cardWeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardHeight, "method 'onClick'");
    cardHeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPageBack, "method 'onClick'");
    ivPageBackView = view;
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
    ProfileActivity target = this.target;
    // Clearing target first means a second unbind call fails here instead of touching fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSex = null;
    target.tvAge = null;
    target.tvWeight = null;
    target.tvHeight = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer point back to it.
    cardSexView.setOnClickListener(null);
    cardSexView = null;
    cardAgeView.setOnClickListener(null);
    cardAgeView = null;
    cardWeightView.setOnClickListener(null);
    cardWeightView = null;
    cardHeightView.setOnClickListener(null);
    cardHeightView = null;
    ivPageBackView.setOnClickListener(null);
    ivPageBackView = null;
  }
}
