/*
 * Shows the startup privacy dialogs and a runtime-permission explanation dialog, each as an
 * AnyLayer overlay that ignores outside taps and the back key. showPrivacyNotice and
 * showPrivacyConfirm render the agreement text with AgreementLinkSpan links made by buildLinkText
 * and report the user's choice through a PrivacyChoiceListener; refusing the first dialog opens
 * the second. showPermissionDialog checks the permissions, shows its explanation until Allow or
 * Deny is pressed once for a preference key, and reports the outcome through
 * PermissionResultCallback. It tracks in the static permissionPending flag whether the system may
 * still prompt.
 */
package app.camera.state;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.base.BFYBaseActivity;
import com.bafenyi.zh.bafenyilib.util.Enum.UrlType;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.prileza.mit.psu.R;
import com.prileza.mit.psu.SplashActivity;
import com.prileza.mit.psu.app.MyApplication;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class PrivacyDialogs {
    /**
     * Shared across calls: set true whenever showPermissionDialog finds a permission missing,
     * then, after a denial on API 23 and later, replaced by shouldShowRequestPermissionRationale
     * for the first permission. False after a denial therefore means the system will not prompt
     * again for it.
     */
    public static boolean permissionPending;

    /**
     * Returns its argument so the assignment can be used inline.
     */
    public static boolean setPermissionPending(boolean b) {
        PrivacyDialogs.permissionPending = b;
        return b;
    }

    public static boolean getPermissionPending() {
        return permissionPending;
    }

    public interface PermissionResultCallback {
        void onResult(boolean granted);
    }

    /**
     * True only if every listed permission is granted; an empty array gives true.
     */
    public static boolean hasPermissions(Context context, String[] permissions) {
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED)
                return false;
        }
        return true;
    }

    /**
     * True when the current configuration is landscape; the permission dialog is widened only
     * then.
     */
    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * context must be an Activity that is also a BFYBaseActivity, because the Allow handler casts
     * it to both. Once Allow or Deny has been pressed for a key, any later call with a missing
     * permission reports false at once without showing the dialog.
     */
    public static void showPermissionDialog(Context context, String key, int requestCode, String content, String[] permissions, PermissionResultCallback callback) {
        if (hasPermissions(context, permissions)) {
            callback.onResult(true);
            return;
        }
        // Set before the key check, so the flag is true even when the dialog is skipped.
        setPermissionPending(true);
        if (PreferenceUtil.getBoolean(key, false)) {
            callback.onResult(false);
            return;
        }

        AnyLayer builder = AnyLayer.with(context);
        builder.contentView(R.layout.dialog_permission_tip_2);
        builder.cancelableOnTouchOutside(false);
        builder.cancelableOnClickKeyBack(false);
        builder.backgroundColorInt(ContextCompat.getColor(context, com.bafenyi.login.R.color.cl_90000));
        builder.onClick(R.id.tvAllow, new LayerManager.OnLayerClickListener() {
            @Override
            public void onClick(AnyLayer dialogBuilder, View v) {
                // The result listener is installed on the activity right after the request. It
                // replaces any listener set earlier and ignores results whose request code
                // differs.
                ActivityCompat.requestPermissions((Activity) context, permissions, requestCode);
                ((BFYBaseActivity) context).permissionsLinsten = (rc, perms, grants) -> {
                    if (rc == requestCode) {
                        if (hasPermissions(context, permissions)) {
                            callback.onResult(true);
                        } else {
                            // shouldShowRequestPermissionRationale exists only from API 23, so on
                            // older devices permissionPending stays true after a denial.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                setPermissionPending(((Activity) context).shouldShowRequestPermissionRationale(permissions[0]));
                            }
                            // After a denial the callback fires only if the needPermissionTips
                            // flag for the first permission was set by an earlier result. The flag
                            // is written just after, when the system will not prompt again, so the
                            // first such denial reports nothing and later ones report false.
                            if (PreferenceUtil.getBoolean("needPermissionTips" + permissions[0], false))
                                callback.onResult(false);
                            if (!getPermissionPending()) {
                                PreferenceUtil.put("needPermissionTips" + permissions[0], true);
                            }
                        }
                    }
                };
                // Marking the key here means this dialog is not shown again for the key, even if
                // the system request is then denied.
                PreferenceUtil.put(key, true);
                dialogBuilder.dismiss();
            }
        });
        builder.onClick(R.id.tvDeny, new LayerManager.OnLayerClickListener() {
            @Override
            public void onClick(AnyLayer dialogBuilder, View v) {
                // Deny reports false without requesting and marks the key, so later calls skip the
                // dialog.
                callback.onResult(false);
                PreferenceUtil.put(key, true);
                dialogBuilder.dismiss();
            }
        });
        builder.bindData(dialogBuilder -> {
            ((TextView) dialogBuilder.getView(com.bafenyi.login.R.id.tvContent)).setText(content);
            if (isLandscape(context)) {
                LinearLayout lin = dialogBuilder.getView(R.id.ll_parent);
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) lin.getLayoutParams();
                // Only in landscape is ll_parent's width set, from SizeUtils.dp2px(300). Its layout params
                // must be ConstraintLayout.LayoutParams or the cast throws.
                params.width = com.blankj.utilcode.util.SizeUtils.dp2px(300.0F);
                lin.setLayoutParams(params);
            }
        });
        builder.show();
    }

    /**
     * Wraps the whole text in one AgreementLinkSpan. A type of 1 opens the user agreement and any
     * other value opens the privacy policy.
     */
    @NonNull
    public static SpannableString buildLinkText(Context context, String text, int type) {
        SpannableString s1 = new SpannableString(text);
        AgreementLinkSpan userSpan = new AgreementLinkSpan(
                context,
                ContextCompat.getColor(context, R.color.bg_FF4000),
                type
        );
        s1.setSpan(userSpan, 0, s1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return s1;
    }

    /**
     * First privacy dialog. Agree calls dismiss() then onAgree; refuse calls dismiss() then opens
     * showPrivacyConfirm rather than ending the flow.
     */
    public static void showPrivacyNotice(Context context, PrivacyChoiceListener listener) {
        AnyLayer builder = AnyLayer.with(context);
        builder.contentView(R.layout.dialog_notice2);
        builder.backgroundColorInt(ContextCompat.getColor(context, com.bafenyi.login.R.color.cl_90000));
        builder.cancelableOnTouchOutside(false);
        builder.cancelableOnClickKeyBack(false);
        // This first bindData binds nothing; the text and tips are set in the later bindData call.
        builder.bindData(dialogBuilder -> {
        });
        builder.onClick(R.id.tvKnow, new LayerManager.OnLayerClickListener() {
            @Override
            public void onClick(AnyLayer dialogBuilder, View v) {
                dialogBuilder.dismiss();
                listener.onAgree();
            }
        });
        builder.onClick(R.id.tvRefuse, new LayerManager.OnLayerClickListener() {
            @Override
            public void onClick(AnyLayer dialogBuilder, View v) {
                dialogBuilder.dismiss();
                showPrivacyConfirm(context, listener);
            }
        });
        builder.bindData(dialogBuilder -> {
            String appName = com.blankj.utilcode.util.AppUtils.getAppName();
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append("感谢您使用").append(appName).append("!\n");
            spannableStringBuilder.append("为了更好的保护您的个人信息安全，希望您仔细阅读");
            // 用户协议
            spannableStringBuilder.append(buildLinkText(context, "《用户协议》", 1));
            spannableStringBuilder.append("和");
            spannableStringBuilder.append(buildLinkText(context, "《隐私政策》", 2));
            spannableStringBuilder.append("。如您同意隐私政策和用户服务协议，请点击\"同意并继续\"并开始使用我们的产品及服务。若点击\"不同意\"，则相关服务不可用。");

            TextView tv = dialogBuilder.getView(com.bafenyi.login.R.id.tvContent);
            // LinkMovementMethod lets the ClickableSpan links receive taps; the transparent
            // highlight hides the colour the view would flash on a tapped link.
            tv.setMovementMethod(LinkMovementMethod.getInstance());
            tv.setHighlightColor(Color.TRANSPARENT);
            tv.setText(spannableStringBuilder);

            // The three tip views stay visible only when the application's showTips flag is set;
            // otherwise all three are hidden.
            if (MyApplication.getInstance().showTips) return;
            dialogBuilder.getView(R.id.tv_tips_1).setVisibility(View.GONE);
            dialogBuilder.getView(R.id.tv_tips_2).setVisibility(View.GONE);
            dialogBuilder.getView(R.id.tv_tips_3).setVisibility(View.GONE);
        });
        builder.show();
    }

    /**
     * Second privacy dialog. Only tvKnow calls dismiss() before its listener method; tvRefuse and
     * tv_only_watch call just onRefuse and onBrowseOnly.
     */
    public static void showPrivacyConfirm(Context context, PrivacyChoiceListener listener) {
        AnyLayer builder = AnyLayer.with(context);
        builder.contentView(R.layout.dialog_notice_two);
        builder.cancelableOnTouchOutside(false);
        builder.cancelableOnClickKeyBack(false);
        builder.backgroundColorInt(ContextCompat.getColor(context, com.bafenyi.login.R.color.cl_90000));
        builder.onClick(R.id.tvKnow, new LayerManager.OnLayerClickListener() {
            @Override
            public void onClick(AnyLayer dialogBuilder, View v) {
                dialogBuilder.dismiss();
                listener.onAgree();
            }
        });
        builder.onClick(R.id.tvRefuse, new LayerManager.OnLayerClickListener() {
            @Override
            public void onClick(AnyLayer dialogBuilder, View v) {
                listener.onRefuse();
            }
        });
        builder.onClick(R.id.tv_only_watch, new LayerManager.OnLayerClickListener() {
            @Override
            public void onClick(AnyLayer dialogBuilder, View v) {
                listener.onBrowseOnly();
            }
        });
        builder.bindData(dialogBuilder -> {
            SpannableStringBuilder spannableStringBuilder1 = new SpannableStringBuilder();
            spannableStringBuilder1.append("需同意");
            spannableStringBuilder1.append(buildLinkText(context, "《用户协议》", 1));
            spannableStringBuilder1.append("和");
            spannableStringBuilder1.append(buildLinkText(context, "《隐私政策》", 2));
            spannableStringBuilder1.append("后我们才能继续为您提供服务");

            TextView tv = dialogBuilder.getView(com.bafenyi.login.R.id.tvContent);
            tv.setMovementMethod(LinkMovementMethod.getInstance());
            tv.setHighlightColor(Color.TRANSPARENT);
            tv.setText(spannableStringBuilder1);
        });
        builder.show();
    }

    /**
     * Link span that opens the user agreement or the privacy policy page, drawn in the given
     * colour with an underline.
     */
    public static class AgreementLinkSpan extends ClickableSpan {
        public Context context;
        /**
         * Time of the last accepted click in milliseconds. It starts at 0, so the first click
         * always passes.
         */
        public long lastClickTime;
        public int color;
        public int urlType;

        public AgreementLinkSpan(Context context, int color, int urlType) {
            this.context = context;
            this.color = color;
            this.urlType = urlType;
        }

        @Override
        public void onClick(@NonNull View widget) {
            // Taps within 500 ms of the last accepted one are dropped. For example, taps at 1000
            // and 1300 open one page, and a third at 1600 opens another, since 1600 − 1000 ≥ 500.
            if (System.currentTimeMillis() - lastClickTime < 500) return;
            lastClickTime = System.currentTimeMillis();

            // The page opens only when the span's context is a SplashActivity; in any other
            // context a click only updates lastClickTime.
            if (context instanceof SplashActivity ) {
                if (urlType == 1) {
                    BFYMethod.openUrl((SplashActivity) context, UrlType.UrlTypeUserAgreement);
                } else {
                    BFYMethod.openUrl((SplashActivity) context, UrlType.UrlTypePrivacy);
                }
            }
        }

        /**
         * Colours and underlines the link text and clears any shadow layer.
         */
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(color);
            ds.setUnderlineText(true);
            ds.clearShadowLayer();
        }
    }
}
