/*
 * Binds NetWebActivity's title, progress bar and web container by id, and routes debounced
 * back-button clicks to its onClick. unbind nulls those fields and removes the listener, and it
 * throws if called again after target was cleared.
 */
package com.prileza.mit.psu;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NetWebActivity_ViewBinding implements Unbinder {
    public NetWebActivity target;

    public View pageBackView;

    @UiThread
    public NetWebActivity_ViewBinding(final NetWebActivity target, View source) {
        this.target = target;

        View view;
        target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvPageTitle'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.lnWeb = Utils.findRequiredViewAsType(source, R.id.lnWeb, "field 'lnWeb'", LinearLayout.class);
        // The view is kept in pageBackView so unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.ivPageBack, "method 'onClick'");
        pageBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NetWebActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPageTitle = null;
        target.progressBar = null;
        target.lnWeb = null;

        pageBackView.setOnClickListener(null);
        pageBackView = null;
    }
}
