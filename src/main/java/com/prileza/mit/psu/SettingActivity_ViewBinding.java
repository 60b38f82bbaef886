/*
 * Binds SettingActivity's layout. The constructor looks up each view by id, stores typed views in
 * the activity's @BindView fields and, for every id in the activity's @OnClick list, attaches a
 * debouncing listener that forwards to onClick. Five views serve as both a field and a click
 * target; each is fetched once, cast into the activity field and also kept here. Eight click-only
 * views are kept only here. unbind clears the activity fields, removes all thirteen listeners and
 * drops the references; after the first call, a second one throws IllegalStateException.
 */
package com.prileza.mit.psu;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ms.banner.Banner;

public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and the first unbind, which treats null as already cleared.
     */
    public SettingActivity activity;
    /**
     * These thirteen fields hold every click target so unbind can detach their listeners; the
     * activity's own fields are cleared separately.
     */
    public View cardMoreApp;
    public View cardPersonData;
    public View clOpenPro;
    public View llAccountInfo;
    public View tvOpenPro;
    public View ivKnowledge;
    public View cardNotice;
    public View cardFeedback;
    public View cardAbout;
    public View cardShare;
    public View cardScore;
    public View ivPageBack;
    public View ivClose;

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity settingActivity, View view) {
        activity = settingActivity;
        // findRequiredViewAsType throws, naming the quoted field, when the id is absent or the
        // type differs, so a layout mismatch fails here at binding time.
        settingActivity.iv_screen = Utils.findRequiredViewAsType(view, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
        // Fetched untyped so the same view can both be cast into the field and receive a listener;
        // the description names both uses, so an error shows which binding failed.
        View moreAppView = Utils.findRequiredView(view, R.id.cardMoreApp, "field 'cardMoreApp' and method 'onClick'");
        // castView throws if the view is not a ConstraintLayout, naming cardMoreApp in the
        // message.
        settingActivity.cardMoreApp = Utils.castView(moreAppView, R.id.cardMoreApp, "field 'cardMoreApp'", ConstraintLayout.class);
        cardMoreApp = moreAppView;
        // The anonymous listener captures settingActivity, which is why unbind must remove it.
        moreAppView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                settingActivity.onClick(view);
            }
        });
        // Same two-step bind as cardMoreApp: one lookup serves the FrameLayout field and the click
        // target.
        View personDataView = Utils.findRequiredView(view, R.id.cardPersonData, "field 'cardPersonData' and method 'onClick'");
        settingActivity.cardPersonData = Utils.castView(personDataView, R.id.cardPersonData, "field 'cardPersonData'", FrameLayout.class);
        cardPersonData = personDataView;
        personDataView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                settingActivity.onClick(view);
            }
        });
        // Field-only views get no listener, so nothing is stored for them here.
        settingActivity.ivPro = Utils.findRequiredViewAsType(view, R.id.ivPro, "field 'ivPro'", ImageView.class);
        View openProView = Utils.findRequiredView(view, R.id.clOpenPro, "field 'clOpenPro' and method 'onClick'");
        settingActivity.clOpenPro = Utils.castView(openProView, R.id.clOpenPro, "field 'clOpenPro'", ConstraintLayout.class);
        clOpenPro = openProView;
        openProView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                settingActivity.onClick(view);
            }
        });
        settingActivity.bannerMore = Utils.findRequiredViewAsType(view, R.id.bannerMore, "field 'bannerMore'", Banner.class);
        settingActivity.tvNoticeTime = Utils.findRequiredViewAsType(view, R.id.tvNoticeTime, "field 'tvNoticeTime'", TextView.class);
        // viewTag is a plain View, so the uncast lookup already gives the field type.
        settingActivity.viewTag = Utils.findRequiredView(view, R.id.viewTag, "field 'viewTag'");
        settingActivity.groupMore = Utils.findRequiredViewAsType(view, R.id.groupMore, "field 'groupMore'", Group.class);
        // llAccountInfo also takes the two-step bind; its click reaches onClick even while
        // onResume has hidden the row, only if the view is tapped.
        View accountInfoView = Utils.findRequiredView(view, R.id.llAccountInfo, "field 'llAccountInfo' and method 'onClick'");
        settingActivity.llAccountInfo = Utils.castView(accountInfoView, R.id.llAccountInfo, "field 'llAccountInfo'", LinearLayout.class);
        llAccountInfo = accountInfoView;
        accountInfoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                settingActivity.onClick(view);
            }
        });
        settingActivity.ivAccountInfo = Utils.findRequiredViewAsType(view, R.id.ivAccountInfo, "field 'ivAccountInfo'", ImageView.class);
        settingActivity.tvTag = Utils.findRequiredViewAsType(view, R.id.tvTag, "field 'tvTag'", TextView.class);
        settingActivity.tv_tips = Utils.findRequiredViewAsType(view, R.id.tv_tips, "field 'tv_tips'", TextView.class);
        settingActivity.tv_deadline = Utils.findRequiredViewAsType(view, R.id.tv_deadline, "field 'tv_deadline'", TextView.class);
        // The description tells tvOpenPro apart from clOpenPro, which uses the same onClick case.
        View openProTextView = Utils.findRequiredView(view, R.id.tvOpenPro, "field 'tvOpenPro' and method 'onClick'");
        settingActivity.tvOpenPro = Utils.castView(openProTextView, R.id.tvOpenPro, "field 'tvOpenPro'", TextView.class);
        tvOpenPro = openProTextView;
        openProTextView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                settingActivity.onClick(view);
            }
        });
        settingActivity.iv_new_update = Utils.findRequiredViewAsType(view, R.id.iv_new_update, "field 'iv_new_update'", ImageView.class);
        // iv_knowledge has no activity field; only its click is bound, and the reference lives
        // here alone.
        View knowledgeView = Utils.findRequiredView(view, R.id.iv_knowledge, "method 'onClick'");
        ivKnowledge = knowledgeView;
        knowledgeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                settingActivity.onClick(view);
            }
        });
        // The remaining card and icon bindings are click-only in the same way, one listener per id
        // in the activity's @OnClick list.
        View noticeView = Utils.findRequiredView(view, R.id.cardNotice, "method 'onClick'");
        cardNotice = noticeView;
        noticeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                settingActivity.onClick(view);
            }
        });
        View feedbackView = Utils.findRequiredView(view, R.id.cardFeedback, "method 'onClick'");
        cardFeedback = feedbackView;
        feedbackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                settingActivity.onClick(view);
            }
        });
        View aboutView = Utils.findRequiredView(view, R.id.cardAbout, "method 'onClick'");
        cardAbout = aboutView;
        aboutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                settingActivity.onClick(view);
            }
        });
        View shareView = Utils.findRequiredView(view, R.id.cardShare, "method 'onClick'");
        cardShare = shareView;
        shareView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                settingActivity.onClick(view);
            }
        });
        View scoreView = Utils.findRequiredView(view, R.id.cardScore, "method 'onClick'");
        cardScore = scoreView;
        scoreView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                settingActivity.onClick(view);
            }
        });
        View pageBackView = Utils.findRequiredView(view, R.id.ivPageBack, "method 'onClick'");
        ivPageBack = pageBackView;
        pageBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                settingActivity.onClick(view);
            }
        });
        // ivClose is the last of the thirteen click targets; unbind detaches it last as well.
        View closeView = Utils.findRequiredView(view, R.id.ivClose, "method 'onClick'");
        ivClose = closeView;
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                settingActivity.onClick(view);
            }
        });
    }

    /**
     * Subclasses that override unbind must call this implementation.
     */
    @Override
    @CallSuper
    public void unbind() {
        SettingActivity settingActivity = activity;
        // Null after a first unbind, so a repeat call skips to the throw.
        if (settingActivity != null) {
            activity = null;
            // After this, any use of these activity fields throws NullPointerException, and the
            // views are no longer reachable through the activity.
            settingActivity.iv_screen = null;
            settingActivity.cardMoreApp = null;
            settingActivity.cardPersonData = null;
            settingActivity.ivPro = null;
            settingActivity.clOpenPro = null;
            settingActivity.bannerMore = null;
            settingActivity.tvNoticeTime = null;
            settingActivity.viewTag = null;
            settingActivity.groupMore = null;
            settingActivity.llAccountInfo = null;
            settingActivity.ivAccountInfo = null;
            settingActivity.tvTag = null;
            settingActivity.tv_tips = null;
            settingActivity.tv_deadline = null;
            settingActivity.tvOpenPro = null;
            settingActivity.iv_new_update = null;
            // Each listener is removed before its reference is dropped, because the call needs the
            // stored view and the listener holds the activity.
            cardMoreApp.setOnClickListener(null);
            cardMoreApp = null;
            cardPersonData.setOnClickListener(null);
            cardPersonData = null;
            clOpenPro.setOnClickListener(null);
            clOpenPro = null;
            llAccountInfo.setOnClickListener(null);
            llAccountInfo = null;
            tvOpenPro.setOnClickListener(null);
            tvOpenPro = null;
            ivKnowledge.setOnClickListener(null);
            ivKnowledge = null;
            cardNotice.setOnClickListener(null);
            cardNotice = null;
            cardFeedback.setOnClickListener(null);
            cardFeedback = null;
            cardAbout.setOnClickListener(null);
            cardAbout = null;
            cardShare.setOnClickListener(null);
            cardShare = null;
            cardScore.setOnClickListener(null);
            cardScore = null;
            ivPageBack.setOnClickListener(null);
            ivPageBack = null;
            ivClose.setOnClickListener(null);
            ivClose = null;
            return;
        }
        // Reached only on a second unbind, after activity was nulled above.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
