/*
 * Supplies fade-in and fade-out animators for an AnyLayer dialog; the activity passed to the
 * constructor is ignored.
 */
package app.account;

import android.animation.Animator;
import android.view.View;

import com.bafenyi.login.BfyAccountSecurityActivity;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.LayerManager;

public class SecurityAnimatorFactory implements LayerManager.IAnim {
    public SecurityAnimatorFactory(BfyAccountSecurityActivity bfyAccountSecurityActivity) {
    }

    @Override
    public Animator inAnim(View v) {
        return AnimHelper.createAlphaInAnim(v);
    }

    @Override
    public Animator outAnim(View v) {
        return AnimHelper.createAlphaOutAnim(v);
    }
}
