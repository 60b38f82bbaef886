/*
 * Looks up the six row views of a HistoryAdapter.ViewHolder in the inflated row by resource id,
 * stores them in the holder's fields on construction, and clears them again on unbind so the
 * holder no longer references them.
 */
package com.prileza.mit.psu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prileza.mit.psu.R;

public class HistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  public HistoryAdapter.ViewHolder target;

  @UiThread
  public HistoryAdapter$ViewHolder_ViewBinding(HistoryAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the field if the id is missing from the
    // row; viewBg is kept as a plain View, and the rest are cast to their declared widget types.
    target.viewBg = Utils.findRequiredView(source, R.id.viewBg, "field 'viewBg'");
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'tvScore'", TextView.class);
    target.tvBmpUnit = Utils.findRequiredViewAsType(source, R.id.tvBmpUnit, "field 'tvBmpUnit'", TextView.class);
    target.tvDateState = Utils.findRequiredViewAsType(source, R.id.tvDateState, "field 'tvDateState'", TextView.class);
    target.ivState = Utils.findRequiredViewAsType(source, R.id.ivState, "field 'ivState'", ImageView.class);
    target.clRootView = Utils.findRequiredViewAsType(source, R.id.clRootView, "field 'clRootView'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryAdapter.ViewHolder target = this.target;
    // A second unbind fails here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewBg = null;
    target.tvScore = null;
    target.tvBmpUnit = null;
    target.tvDateState = null;
    target.ivState = null;
    target.clRootView = null;

    this.target = null;
  }
}
