/*
 * Binds the value text of a WeekAdapter.ViewHolder by its resource id, throwing if it is missing,
 * and clears it on unbind.
 */
package com.prileza.mit.psu.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prileza.mit.psu.R;

public class WeekAdapter$ViewHolder_ViewBinding implements Unbinder {
  public WeekAdapter.ViewHolder target;

  @UiThread
  public WeekAdapter$ViewHolder_ViewBinding(WeekAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tvValue, "field 'tvValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeekAdapter.ViewHolder target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvValue = null;

    this.target = null;
  }
}
