/*
 * Finds the eight row views of a NewHistoryAdapter.ViewHolder by resource id, casts them into the
 * holder's fields, and nulls every one of them on unbind.
 */
package com.prileza.mit.psu.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prileza.mit.psu.R;

public class NewHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  public NewHistoryAdapter.ViewHolder target;

  @UiThread
  public NewHistoryAdapter$ViewHolder_ViewBinding(NewHistoryAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of another type throws an IllegalStateException whose message names
    // the field given in the string.
    target.cl_history = Utils.findRequiredViewAsType(source, R.id.cl_history, "field 'cl_history'", ConstraintLayout.class);
    target.iv_pro_logo = Utils.findRequiredViewAsType(source, R.id.iv_pro_logo, "field 'iv_pro_logo'", ImageView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_detect_state = Utils.findRequiredViewAsType(source, R.id.tv_detect_state, "field 'tv_detect_state'", TextView.class);
    target.tv_rate_trend = Utils.findRequiredViewAsType(source, R.id.tv_rate_trend, "field 'tv_rate_trend'", TextView.class);
    target.et_remarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'et_remarks'", EditText.class);
    target.iv_example_tag = Utils.findRequiredViewAsType(source, R.id.iv_example_tag, "field 'iv_example_tag'", ImageView.class);
    target.tv_rate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tv_rate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewHistoryAdapter.ViewHolder target = this.target;
    // Unbinding twice fails here, as the first call set target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cl_history = null;
    target.iv_pro_logo = null;
    target.tv_date = null;
    target.tv_detect_state = null;
    target.tv_rate_trend = null;
    target.et_remarks = null;
    target.iv_example_tag = null;
    target.tv_rate = null;

    // Dropping target last makes this binding refuse any further unbind.
    this.target = null;
  }
}
