/*
 * Connects an EveryDayLongActivity to its layout. The constructor binds the two required image
 * views to the activity's fields and sends back-button clicks to onViewClicked through a
 * debouncing listener. unbind clears those fields and the listener, and it can run only once,
 * since a second call finds target null and throws.
 */
package com.prileza.mit.psu;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EveryDayLongActivity_ViewBinding implements Unbinder {
  public EveryDayLongActivity target;

  /**
   * Held so unbind can remove the back button's listener.
   */
  public View backView;

  @UiThread
  public EveryDayLongActivity_ViewBinding(final EveryDayLongActivity target, View source) {
    this.target = target;

    View view;
    target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
    target.iv_src = Utils.findRequiredViewAsType(source, R.id.iv_src, "field 'iv_src'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EveryDayLongActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_screen = null;
    target.iv_src = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
