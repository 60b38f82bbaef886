/*
 * Binds the time label of a TimeRangeSelectAdapter.ViewHolder by its resource id, throwing if it
 * is absent, and clears it on unbind.
 */
package com.prileza.mit.psu.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prileza.mit.psu.R;

public class TimeRangeSelectAdapter$ViewHolder_ViewBinding implements Unbinder {
  public TimeRangeSelectAdapter.ViewHolder target;

  @UiThread
  public TimeRangeSelectAdapter$ViewHolder_ViewBinding(TimeRangeSelectAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeRangeSelectAdapter.ViewHolder target = this.target;
    // Unbinding twice throws here, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_time = null;

    this.target = null;
  }
}
