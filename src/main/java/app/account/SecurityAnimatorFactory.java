package app.account;

import android.animation.Animator;
import android.view.View;

import com.bafenyi.login.BfyAccountSecurityActivity;

import n.a.a.c_2;
import n.a.a.f_2;

public class SecurityAnimatorFactory implements f_2.m_2 {
    public SecurityAnimatorFactory(BfyAccountSecurityActivity bfyAccountSecurityActivity) {
    }

    @Override
    public Animator inAnim(View v) {
        return c_2.a(v);
    }

    @Override
    public Animator outAnim(View v) {
        return c_2.b(v);
    }
}
