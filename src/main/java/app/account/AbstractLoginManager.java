/*
 * Drives phone-number sign-in through AGConnect Auth and shows a blocking spinner while each
 * network call runs. A caller starts with login(), which stores the LoginCallback and either goes
 * straight to onLoginSuccess when a user is already signed in, or opens the verify-code screen.
 * That screen then uses requestVerifyCode and loginWithVerifyCode, and a successful sign-in again
 * ends in onLoginSuccess. Subclasses decide what happens after sign-in and on account
 * cancellation. The auth and connectInstance fields stay null until a subclass fills them, and the
 * initialized flag gates onLoginSuccess, so the subclass's setup must run first.
 */
package app.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bafenyi.login.BfyLoginGetVerifyCodeActivity;
import com.bafenyi.login.R;
import com.bafenyi.zh.bafenyilib.base.BFYBaseActivity;
import com.blankj.utilcode.util.ToastUtils;
import com.huawei.agconnect.AGConnectInstance;
import com.huawei.agconnect.auth.AGCAuthException;
import com.huawei.agconnect.auth.AGConnectAuth;
import com.huawei.agconnect.auth.AGConnectAuthCredential;
import com.huawei.agconnect.auth.AGConnectUser;
import com.huawei.agconnect.auth.PhoneAuthProvider;
import com.huawei.agconnect.auth.SignInResult;
import com.huawei.agconnect.auth.VerifyCodeResult;
import com.huawei.agconnect.auth.VerifyCodeSettings;

import app.account.callback.LoginCallback;
import app.account.callback.VerifyCodeCallback;
import com.blankj.utilcode.util.SPUtils;
import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskExecutors;

import java.util.Locale;

import per.goweii.anylayer.AnyLayer;

    public abstract class AbstractLoginManager {
        /**
         * Single shared manager; getCurrent() returns null until a subclass factory assigns it.
         */
        public static AbstractLoginManager instance;
        public AGConnectAuth auth;
        public AGConnectInstance connectInstance;
        public LoginCallback callback;

        /**
         * Set by the subclass's setup; while it is false, both sign-in paths stop before
         * onLoginSuccess and only log a message.
         */
        public boolean initialized = false;

        /**
         * Holds the dialog from the most recent showLoading call; a dialog it replaces can no
         * longer be dismissed through dismissLoading.
         */
        public AnyLayer loadingDialog;

        public static synchronized AbstractLoginManager getCurrent() {
            return instance;
        }

        public void dismissLoading() {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }

        public void loginWithVerifyCode(Activity activity, String phoneNumber, String verifyCode, LoginCallback callback) {
            // A null callback keeps the one stored by login(), so the verify-code screen can
            // finish sign-in without knowing the caller's callback.
            if (callback != null) {
                this.callback = callback;
            }
            showLoading(activity, "");
            // Builds a credential from the fixed country code "86", the entered number and the
            // entered code.
            AGConnectAuthCredential credential = PhoneAuthProvider.credentialWithVerifyCode("86",
                    phoneNumber, "", verifyCode);
            Task<SignInResult> signInTask = auth.signIn(credential);

            signInTask.addOnSuccessListener(signInResult -> {
                dismissLoading();
                if (!initialized) {
                    Log.i("Bfy-login", "账号模块未初始化********请在application中调用initialize方法");
                    return;
                }
                // The number is saved only after a successful sign-in with the module initialized.
                SPUtils.getInstance().put("userPhoneNum",phoneNumber);
                onLoginSuccess(activity);
            });
            signInTask.addOnFailureListener(e -> {
                dismissLoading();
                // One specific AGCAuthException code selects the wrong-code toast, and every other
                // failure shows the network toast; the stored callback is not called on failure.
                if (((AGCAuthException) e).getCode() == 203818129) {
                    ToastUtils.showShort("验证码输入有误");
                } else {
                    ToastUtils.showShort("登录失败，请检查网络");
                }
            });
        }

        public abstract void onLoginSuccess(Activity activity);

        /**
         * When no user is signed in it toasts and returns an empty string, so callers that need a
         * real uid should check isLoggedIn first.
         */
        public String getUid() {
            if (auth != null && auth.getCurrentUser() != null) {
                return auth.getCurrentUser().getUid();
            } else {
                ToastUtils.showShort("未登录");
                return "";
            }
        }

        public void requestVerifyCode(Context context, String phoneNumber, @NonNull VerifyCodeCallback callback) {
            showLoading(context, "");
            // The listeners below are bound to the UI thread, so the toasts and callback run
            // there; on failure the callback is never told.
            VerifyCodeSettings settings = new VerifyCodeSettings.Builder()
                    .action(1001)
                    .sendInterval(60) // 设置间隔时间为60秒
                    .locale(Locale.CHINA)
                    .build();
            Log.e("ascfasc", "getVerifyCodeForLogin: " + (auth == null));
            Task<VerifyCodeResult> task = auth.requestVerifyCode("86", phoneNumber, settings);
            task.addOnSuccessListener(TaskExecutors.uiThread(), verifyCodeResult -> {
                dismissLoading();
                ToastUtils.showShort("验证码已发送，请注意查收。");
                callback.onSuccess();
            });
            task.addOnFailureListener(TaskExecutors.uiThread(), e -> {
                dismissLoading();
                ToastUtils.showShort("验证码发送失败，请检查网络。");
            });
        }

        /**
         * Returns false rather than failing when auth has not been built yet.
         */
        public boolean isLoggedIn() {
            if (auth != null) {
                AGConnectUser user = auth.getCurrentUser();
                return user != null;
            } else {
                return false;
            }
        }

        public void login(BFYBaseActivity activity, LoginCallback callback) {
            this.callback = callback;
            // An already signed-in user skips the verify-code screen and goes straight to
            // onLoginSuccess.
            if (this.isLoggedIn()) {
                if (!initialized) {
                    Log.i("Bfy-login", "账号模块未初始化********请在application中调用initialize方法");
                    return;
                }
                onLoginSuccess(activity);
            } else {
                Intent intent = new Intent(activity, BfyLoginGetVerifyCodeActivity.class);
                activity.startActivity(intent);
            }
        }

        public abstract void cancelAccount(Activity activity);

        public void logout() {
            // Guarded so that signOut runs only when auth exists and a user is signed in.
            if (isLoggedIn()) {
                auth.signOut();
            }
        }

        /**
         * Shows an overlay that cannot be cancelled by touch or back key, with a spinning icon;
         * each network call pairs it with dismissLoading in both its success and failure
         * listeners.
         */
        public void showLoading(Context c, String content) {
            AnyLayer dialog = AnyLayer.with(c);
            dialog.contentView(R.layout.bfylogin_dialog_loading);
            dialog.cancelableOnTouchOutside(false);
            dialog.cancelableOnClickKeyBack(false);
            dialog.backgroundColorInt(0x4D000000);

            dialog.bindData(holder -> {
                TextView tv_loading = holder.getView(R.id.tv_text);
                // An empty content leaves the layout's own text in place.
                if (!content.equals("")) {
                    tv_loading.setText(content);
                }
                ImageView ivLoading = holder.getView(R.id.ivLoading);
                // Rotates around the view's centre once every 1000 ms and restarts forever,
                // because a repeat count of -1 is Animation.INFINITE.
                RotateAnimation mRotateAnimation = new RotateAnimation(0f, 360f,
                        Animation.RELATIVE_TO_SELF,
                        0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                mRotateAnimation.setDuration(1000);
                mRotateAnimation.setInterpolator(new LinearInterpolator());
                mRotateAnimation.setRepeatCount(-1);
                mRotateAnimation.setRepeatMode(Animation.RESTART);
                ivLoading.startAnimation(mRotateAnimation);
            });
            loadingDialog = dialog;
            dialog.show();
        }
    }
