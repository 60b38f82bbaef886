/*
 * Wires CallUsActivity's back icon to its onClick through Butter Knife's debouncing listener, and
 * undoes that on unbind; the binding keeps its own view reference because it needs one to remove
 * the listener.
 */
package com.prileza.mit.psu;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CallUsActivity_ViewBinding implements Unbinder {
  public CallUsActivity target;

  public View backView;

  @UiThread
  public CallUsActivity_ViewBinding(final CallUsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
