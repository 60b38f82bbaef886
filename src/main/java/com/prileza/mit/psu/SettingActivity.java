/*
 * Settings screen with entries for about, feedback, share, rating, notices, profile data, account
 * security, a knowledge page and the VIP purchase page, plus a VIP status card. initData sets
 * state once: it hides the more-apps card, tints the account icon, shows or hides the update badge
 * and decides whether the upgrade card appears. onResume refreshes what can change while the user
 * is elsewhere: VIP texts through updateVipState, the login-dependent account row, the reminder
 * time and the profile card. onClick routes taps and guards against repeats, and isPermanentVip,
 * written by updateVipState, blocks the upgrade entries. onNewIntent shows a VIP dialog when the
 * new intent carries isVip true and isRenew false.
 */
package com.prileza.mit.psu;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.login.BfyAccountSecurityActivity;
import com.bafenyi.login.UserInfo;
import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.activity.WebActivity;
import com.prileza.mit.psu.app.MyApplication;
import com.prileza.mit.psu.only_watch.OnlyWatchActivity;
import com.ms.banner.Banner;

import app.account.CloudUserRepository;
import app.account.LoginManager;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import app.camera.state.UserSettings;
import app.camera.state.AppUtils;
import app.camera.state.DialogHelper;

@SuppressLint("NonConstantResourceId")
public class SettingActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @BindView(R.id.iv_screen)
    public ImageView iv_screen;

    @BindView(R.id.cardMoreApp) public ConstraintLayout cardMoreApp;
    @BindView(R.id.cardPersonData) public FrameLayout cardPersonData;
    @BindView(R.id.ivPro) public ImageView ivPro;
    @BindView(R.id.clOpenPro) public ConstraintLayout clOpenPro;
    @BindView(R.id.bannerMore) public Banner bannerMore;

    @BindView(R.id.tvNoticeTime) public TextView tvNoticeTime;
    @BindView(R.id.viewTag) public View viewTag;
    /**
     * Hidden by the ivClose tap, which also persists that choice under the key isCloseMore.
     */
    @BindView(R.id.groupMore) public Group groupMore;

    @BindView(R.id.llAccountInfo) public LinearLayout llAccountInfo;
    @BindView(R.id.ivAccountInfo) public ImageView ivAccountInfo;
    @BindView(R.id.tvTag) public TextView tvTag;
    @BindView(R.id.tv_tips) public TextView tv_tips;
    @BindView(R.id.tv_deadline) public TextView tv_deadline;
    @BindView(R.id.tvOpenPro) public TextView tvOpenPro;
    @BindView(R.id.iv_new_update) public ImageView iv_new_update;

    /**
     * Set by updateVipState: true when the VIP deadline is today or later, false again for a
     * non-VIP. While true, taps on the upgrade entries do nothing.
     */
    public boolean isPermanentVip = false;

    @Override
    public void initData(Bundle savedInstanceState) {
        initScreenView(iv_screen);
        cardMoreApp.setVisibility(View.GONE);
        ivAccountInfo.setColorFilter(ContextCompat.getColor(this, R.color.color_040417));
        updateNewUpdateBadge();
        // The upgrade card shows only when review state is off and the ad state is on; for
        // example, review state on hides it whatever the ad state.
        clOpenPro.setVisibility(BFYMethod.isReviewState() || !BFYMethod.isShowAdState() ? View.GONE : View.VISIBLE);
    }

    /**
     * SettingActivity_ViewBinding attaches a debouncing listener to each of these thirteen ids and
     * forwards every tap here; ids not listed never reach this method.
     */
    @OnClick({R.id.ivClose, R.id.clOpenPro, R.id.tvOpenPro, R.id.cardNotice, R.id.cardAbout, R.id.cardFeedback,
            R.id.cardShare, R.id.cardScore, R.id.cardPersonData, R.id.cardMoreApp, R.id.llAccountInfo,
            R.id.ivPageBack, R.id.iv_knowledge})
    public void onClick(View v) {
        // Screen-opening cases check the top of ActivityUtils so a repeated tap cannot push the
        // same screen twice. The other cases use isFastClick.
        switch (v.getId()) {
            case R.id.ivPageBack:
                if (isFastClick()) return;
                finish();
                break;
            case R.id.iv_knowledge:
                if (isFastClick()) return;
                startActivity(new Intent(this, OnlyWatchActivity.class));
                break;
            case R.id.cardAbout:
                if (ActivityUtils.getTopActivity() instanceof AboutActivity) return;
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.cardFeedback:
                // Feedback and more-apps both open WebActivity, so either tap is ignored while any
                // WebActivity is on top.
                if (ActivityUtils.getTopActivity() instanceof WebActivity) return;
                BFYMethod.openUrl(this, com.bafenyi.zh.bafenyilib.util.Enum.UrlType.UrlTypeFeedBack);
                break;
            case R.id.cardShare:
                if (isFastClick())return;
                BFYMethod.share(this);
                break;
            case R.id.cardScore:
                if (isFastClick()) return;
                BFYMethod.score(this);
                break;
            case R.id.ivClose:
                if (isFastClick()) return;
                groupMore.setVisibility(View.GONE);
                // SPUtils keeps the flag in shared preferences, so it outlives this screen.
                SPUtils.getInstance().put("isCloseMore", true);
                break;
            case R.id.cardMoreApp:
                if (ActivityUtils.getTopActivity() instanceof WebActivity) return;
                BFYMethod.openUrl(this, com.bafenyi.zh.bafenyilib.util.Enum.UrlType.UrlTypeMoreApp);
                break;
            case R.id.clOpenPro:
            case R.id.tvOpenPro:
                // Both upgrade views share this case, so the same guards apply to the card and to
                // its text button.
                if (ActivityUtils.getTopActivity() instanceof ProVipActivity) return;
                // A non-VIP always has isPermanentVip false here, because updateVipState resets it
                // on each resume, so the tap reaches startActivity.
                if (isPermanentVip) return;
                // isRenew carries UserSettings.isVipUser() as it stands at tap time, and property
                // is a fixed tag string passed through unchanged.
                startActivity(new Intent(this, ProVipActivity.class).putExtra("property", "031_.2.0.0_paid5").putExtra("isRenew", UserSettings.isVipUser()));
                break;
            case R.id.cardNotice:
                if (ActivityUtils.getTopActivity() instanceof NewNoticeActivity) return;
                startActivity(new Intent(this, NewNoticeActivity.class));
                break;
            case R.id.cardPersonData:
                if (ActivityUtils.getTopActivity() instanceof ProfileActivity) return;
                startActivity(new Intent(this, ProfileActivity.class));
                break;
            case R.id.llAccountInfo: {
                if (ActivityUtils.getTopActivity() instanceof BfyAccountSecurityActivity) return;
                // Re-checked at tap time because the row's visibility is updated only in onResume.
                if (!LoginManager.getInstance().isLoggedIn()) return;
                LoginManager.getInstance().openSecuritySettings(this);
            }
            break;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Missing extras default to false, so an intent without them shows no dialog.
        boolean isVip = intent.getBooleanExtra("isVip", false);
        boolean isRenew = intent.getBooleanExtra("isRenew", false);
        if (isVip && !isRenew) {
            // Posted 200 ms later rather than shown at once; new Handler() binds to the calling
            // thread's looper, which for onNewIntent is the main thread.
            new Handler().postDelayed(() -> DialogHelper.showVipProDialog(SettingActivity.this), 200);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so VIP texts and isPermanentVip reflect status changed on other
        // screens, for example after returning from ProVipActivity.
        updateVipState();
        llAccountInfo.setVisibility(LoginManager.getInstance().isLoggedIn() ? View.VISIBLE : View.GONE);

        //获取提醒时间
        String frequency = UserSettings.getFrequency();
        if (!TextUtils.isEmpty(frequency)) {
            // Pads single-digit minutes: 5 becomes "05", while 12 stays "12".
            String minute = UserSettings.getMinute() < 10 ? "0" + UserSettings.getMinute() : String.valueOf(UserSettings.getMinute());
            // The stored hour is shown plus one, and day part 0 gives am while any other value
            // gives pm; for example hour 7, minute 5 and part 1 give "8:05 pm".
            tvNoticeTime.setText(String.format("%s:%s %s", UserSettings.getHour() + 1, minute, UserSettings.getDayPart()==0?"am":"pm"));
        } else {
            // An empty frequency blanks the text instead of leaving a time from an earlier resume.
            tvNoticeTime.setText("");
        }
        // The reminder time is shown only to VIP users, even when a frequency is set.
        tvNoticeTime.setVisibility(UserSettings.isVipUser() ? View.VISIBLE : View.GONE);

        // ivPro is the inverse of the reminder time: it is shown only to non-VIP users.
        ivPro.setVisibility(UserSettings.isVipUser() ? View.GONE : View.VISIBLE);

        if (UserSettings.isSexAge()) {
            cardPersonData.setVisibility(View.VISIBLE);
        } else {
            cardPersonData.setVisibility(View.GONE);
        }
        privacyPolicyShowState(viewTag);
    }

    public final void updateNewUpdateBadge() {
        // The flag is read only from initData, so the badge does not refresh on resume. INVISIBLE
        // keeps the badge's layout space.
        if (MyApplication.hasNewVersion) {
            iv_new_update.setVisibility(View.VISIBLE);
        } else {
            iv_new_update.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Sets the VIP card texts and isPermanentVip from the local VIP flag and, for a VIP, the
     * deadline in the cloud user info.
     */
    @SuppressLint("SetTextI18n")
    public final void updateVipState() {
        if (UserSettings.isVipUser()) {
            tv_tips.setText("您已享有VIP专属权益");
            UserInfo cloudUserInfo =CloudUserRepository.getInstance().getUserInfoOrDefault();
            // For a VIP with null user info or an empty deadline, only the tips text changes; the
            // tag, deadline and button keep their previous state, and so does isPermanentVip.
            if (cloudUserInfo != null && !TextUtils.isEmpty(cloudUserInfo.getVipDeadline())) {
                // daysBetween receives the deadline and today's date, formatted yyyy-MM-dd from
                // the adjusted clock, and the sign of the result picks the branch.
                int day = AppUtils.daysBetween(cloudUserInfo.getVipDeadline(), TimeUtils.millis2String(AppUtils.getAdjustedTimeMillis(), "yyyy-MM-dd"));
                // A negative result shows the deadline text with a renew button; zero or above
                // takes the permanent branch and hides both views.
                if (day < 0) {
                    tvTag.setText("尊贵的VIP用户");
                    tv_deadline.setVisibility(View.VISIBLE);
                    tv_deadline.setText(cloudUserInfo.getVipDeadline() + " 到期");
                    tvOpenPro.setVisibility(View.VISIBLE);
                    tvOpenPro.setText("立即续费");
                } else {
                    // In this VIP branch the flag is only ever set to true; the non-VIP branch
                    // below is the one that sets it back to false.
                    isPermanentVip = true;
                    tvTag.setText("尊贵的永久VIP用户");
                    tv_deadline.setVisibility(View.GONE);
                    tvOpenPro.setVisibility(View.GONE);
                }
            }
        } else {
            // Resetting here lets the upgrade entries work again after VIP status is lost.
            isPermanentVip = false;
            tvTag.setText("开通VIP会员");
            tv_tips.setText("尊享多项豪华特权");
            tv_deadline.setVisibility(View.GONE);
            tvOpenPro.setVisibility(View.VISIBLE);
            tvOpenPro.setText("立即开通");
        }
    }

}
