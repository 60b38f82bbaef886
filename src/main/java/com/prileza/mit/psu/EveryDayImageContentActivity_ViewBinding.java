/*
 * Connects an EveryDayImageContentActivity to its layout. The constructor looks up four required
 * views by id and assigns them to the activity's fields, then wires the back button to
 * onViewClicked through a debouncing listener. unbind reverses this and may run only once, because
 * the first call nulls target and a second call throws.
 */
package com.prileza.mit.psu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EveryDayImageContentActivity_ViewBinding implements Unbinder {
  public EveryDayImageContentActivity target;

  /**
   * Kept only so unbind can detach the click listener from the back button, which has no field of
   * its own on the activity.
   */
  public View backView;

  @UiThread
  public EveryDayImageContentActivity_ViewBinding(final EveryDayImageContentActivity target,
      View source) {
    this.target = target;

    View view;
    target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
    target.iv_src = Utils.findRequiredViewAsType(source, R.id.iv_src, "field 'iv_src'", ImageView.class);
    target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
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
    EveryDayImageContentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_screen = null;
    target.iv_src = null;
    target.tv_text = null;
    target.tv_title = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
