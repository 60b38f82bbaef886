/*
 * Binds the single rating icon of a RatingAdapter.ViewHolder by its resource id, throwing if it is
 * missing, and clears it on unbind.
 */
package com.prileza.mit.psu.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prileza.mit.psu.R;

public class RatingAdapter$ViewHolder_ViewBinding implements Unbinder {
  public RatingAdapter.ViewHolder target;

  @UiThread
  public RatingAdapter$ViewHolder_ViewBinding(RatingAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivRatingState = Utils.findRequiredViewAsType(source, R.id.ivRatingState, "field 'ivRatingState'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RatingAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivRatingState = null;

    this.target = null;
  }
}
