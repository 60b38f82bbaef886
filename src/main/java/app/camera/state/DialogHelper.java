/*
 * Builds modal layers with AnyLayer: a tip whose text depends on a type code, a guide with an
 * animated hand image, a prompt with retry and cancel views, a bottom sheet for choosing a range's
 * start or end date, and two prompts with fixed buttons. Each method configures a fresh layer and
 * binds its views inside bindData, so lookups run against the inflated content, and then calls
 * show. The date sheet pads a stored value with padTwoDigits before handing it to SelectTimeView.
 * It checks the picked day against the other end of the range with AppUtils.isEndBefore. Results
 * reach callers through the callback interfaces declared here.
 */
package app.camera.state;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ToastUtils;
import com.prileza.mit.psu.ProVipActivity;
import com.prileza.mit.psu.R;
import com.prileza.mit.psu.view.SelectTimeView;

import java.text.SimpleDateFormat;
import java.util.Date;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

/**
 * Stateless: every method builds, configures and shows its own layer.
 */
public class DialogHelper {

    /**
     * 显示提示对话框
     *
     * @param context
     * @param type    提示类型，1-5
     */
    public static void showTipDialog(Context context, int type) {
        AnyLayer dialog = AnyLayer.with(context);
        dialog.contentView(R.layout.dialog_tip);
        dialog.backgroundBlurPercent(0.05f);
        dialog.backgroundColorInt(ContextCompat.getColor(context, R.color.bg_30000));
        // A type outside 1 to 5 matches no case, so the layout's own text is kept.
        dialog.bindData(d -> {
                    TextView tvTipContent = d.getView(R.id.tvTipContent);
                    switch (type) {
                        case 1: //脂肪率介绍
                            tvTipContent.setText(R.string.fat_rate_tip_dialog);
                            break;
                        case 2: //脂肪介绍
                            tvTipContent.setText(R.string.fat_tip_dialog);
                            break;
                        case 3://代谢率介绍
                            tvTipContent.setText(R.string.metabolize_tip_dialog);
                            break;
                        case 4://血压等级
                            tvTipContent.setText(R.string.high_blood_tip_dialog);
                            break;
                        case 5://肺功能介绍
                            tvTipContent.setText(R.string.lung_tip_dialog);
                            break;
                    }
                });
        dialog.onClickToDismiss(R.id.tvDismiss);
        dialog.show();
    }

    /**
     * 显示新手引导对话框
     *
     * @param context
     */
    public static void showGuideDialog(Context context, DismissCallback callback) {
        AnyLayer builder = AnyLayer.with(context);
        builder.contentView(R.layout.dialog_guide);
        // Outside touches and the back key are both disabled. That leaves ivCancel and tvIKnow as
        // the dismiss clicks set up here.
        builder.cancelableOnTouchOutside(false);
        builder.cancelableOnClickKeyBack(false);
        builder.onVisibleChangeListener(new LayerManager.OnVisibleChangeListener() {
                    @Override
                    public void onShow(AnyLayer dialog) {
                        // The callback may be null; onShow reports true to it, onDismiss false.
                        if (callback != null) {
                            callback.onResult(true);
                        }
                    }

                    @Override
                    public void onDismiss(AnyLayer dialog) {
                        if (callback != null) {
                            callback.onResult(false);
                        }
                    }
                });
        builder.backgroundColorRes(R.color.color_000000_40);
        builder.backgroundBlurPercent(0.10f);
        builder.bindData(d -> {
                    ImageView ivHand = d.getView(R.id.ivHand);
                    // Each child animator repeats in reverse without end. The hand moves between
                    // an offset of 500 on both axes and its laid-out position, taking one second
                    // each way with deceleration.
                    ObjectAnimator animationX = ObjectAnimator.ofFloat(ivHand, "translationX", 500, 0);
                    ObjectAnimator animationY = ObjectAnimator.ofFloat(ivHand, "translationY", 500, 0);
                    animationX.setRepeatCount(ObjectAnimator.INFINITE);
                    animationY.setRepeatCount(ObjectAnimator.INFINITE);
                    animationX.setRepeatMode(ObjectAnimator.REVERSE);
                    animationY.setRepeatMode(ObjectAnimator.REVERSE);
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.playTogether(animationX, animationY);
                    animatorSet.setDuration(1000);
                    animatorSet.setInterpolator(new DecelerateInterpolator());
                    animatorSet.start();
                });
        builder.onClickToDismiss(R.id.ivCancel, R.id.tvIKnow);
        builder.show();
    }

    /**
     * 未检测到指纹的对话框
     *
     * @param context
     */
    public static void showNoFingerDialog(Context context, DismissCallback callback) {
        AnyLayer builder = AnyLayer.with(context);
        builder.contentView(R.layout.dialog_no_finger);
        builder.cancelableOnTouchOutside(false);
        builder.cancelableOnClickKeyBack(false);
        // Reports to the callback as the guide does: true when shown, false when dismissed, and
        // nothing for a null callback.
        builder.onVisibleChangeListener(new LayerManager.OnVisibleChangeListener() {
                    @Override
                    public void onShow(AnyLayer dialog) {
                        if (callback != null) {
                            callback.onResult(true);
                        }
                    }

                    @Override
                    public void onDismiss(AnyLayer dialog) {
                        if (callback != null) {
                            callback.onResult(false);
                        }
                    }
                });
        builder.backgroundColorInt(ContextCompat.getColor(context, R.color.bg_90000));
        // Retry and cancel both just dismiss. The caller learns of it only through the false
        // callback and cannot tell which view was pressed.
        builder.onClickToDismiss(R.id.tvRetry, R.id.ivCancel);
        builder.show();
    }

    /**
     * Receives true when a layer appears and false when it goes away.
     */
    public interface DismissCallback {
        void onResult(boolean result);
    }

    /**
     * 弹出选择时间范围Dialog
     *
     * @param activity  上下文
     * @param timeMode  0表示选择区间的起始时间 1表示选择区间的结束时间
     * @param startTime 起始时间
     * @param endTime   结束时间
     * @param listener  选择结果监听
     */
    public static void showSelectTimeDialog(Activity activity, int timeMode, String startTime, String endTime, TimeSelectCallback listener) {
        AnyLayer dialogBuilder = AnyLayer.with(activity);
        dialogBuilder.contentView(R.layout.dialog_select_time_limit);
        dialogBuilder.cancelableOnTouchOutside(true);
        dialogBuilder.cancelableOnClickKeyBack(false);
        dialogBuilder.backgroundColorInt(activity.getResources().getColor(R.color.color_000000_50));
        dialogBuilder.gravity(Gravity.BOTTOM);
        // The sheet slides in from and out to the bottom edge, matching its BOTTOM gravity.
        dialogBuilder.contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View v) {
                        return AnimHelper.createBottomInAnim(v);
                    }

                    @Override
                    public Animator outAnim(View v) {
                        return AnimHelper.createBottomOutAnim(v);
                    }
                });
        dialogBuilder.bindData(d -> {
                    SelectTimeView startView = d.getView(R.id.stv_time_select);
                    TextView tv_set_date = d.getView(R.id.tv_set_date);
                    ImageView iv_data_save = d.getView(R.id.iv_data_save);
                    startView.setMode(0);
                    String time;
                    // timeMode 0 edits the start. Any other value edits the end.
                    if (timeMode == 0) {
                        time = startTime;
                        tv_set_date.setText("开始时间");
                    } else {
                        time = endTime;
                        tv_set_date.setText("结束时间");
                    }
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    // An empty value opens the picker on today. Otherwise the value is split on
                    // dashes and the month and day are padded, so a stored ...-3-5 is shown as
                    // ...-03-05.
                    if (time.equals("")) {
                        startView.setTime(sdf.format(new Date()));
                    } else {
                        String[] timeStr = time.split("-");
                        startView.setTime(timeStr[0] + "-" + padTwoDigits(Integer.parseInt(timeStr[1])) + "-" + padTwoDigits(Integer.parseInt((timeStr[2]))));
                    }
                    // If the layout has no save view, no click handler is attached and no date is
                    // ever reported.
                    if (iv_data_save != null) {
                        iv_data_save.setOnClickListener(view -> {
                            String setTime = startView.getTime();
                            if (timeMode == 0) { // 开始时间
                                // A start later than the existing end is refused with a toast and
                                // the sheet stays open. An equal day passes because isEndBefore is
                                // strict, and an empty end skips the check.
                                if (!endTime.equals("") && AppUtils.isEndBefore(setTime, endTime)) {
                                    ToastUtils.showShort("开始日期不能大于结束日期！");
                                    return;
                                }
                                // The listener receives the picker's string before the sheet is
                                // dismissed.
                                listener.onTimeSelected(setTime);
                                d.dismiss();
                            } else {// 结束时间
                                // Mirrors the start case with the arguments swapped. An end
                                // earlier than the start is refused, and the same day is accepted.
                                if (!startTime.equals("") && AppUtils.isEndBefore(startTime, setTime)) {
                                    ToastUtils.showShort("结束日期不能小于开始日期！");
                                    return;
                                }
                                listener.onTimeSelected(setTime);
                                d.dismiss();
                            }
                        });
                    }
                });
        dialogBuilder.show();
    }

    /**
     * 升级vip提示弹窗
     *
     * @param context
     * @param paySource 传给会员页的 payType
     */
    public static void showUpgradeVipDialog(Context context, String paySource) {
        AnyLayer builder = AnyLayer.with(context);
        builder.contentView(R.layout.dialog_upgrade_vip);
        builder.cancelableOnTouchOutside(false);
        builder.cancelableOnClickKeyBack(false);
        builder.gravity(Gravity.CENTER);
        builder.backgroundColorRes(R.color.color_000000_40);
        builder.backgroundBlurPercent(0.05f);
        builder.onClickToDismiss(R.id.iv_close);
        // The layer is dismissed after startActivity returns, so one tap both opens ProVipActivity
        // and clears this prompt.
        builder.onClick(R.id.tv_open_vip, (dialog, v) -> {
                    context.startActivity( new Intent(context, ProVipActivity.class).putExtra("payType",paySource));
                    dialog.dismiss();
                });
        builder.show();
    }


    /**
     * vip提示弹窗
     *
     * @param context
     */
    public static void showVipProDialog(Context context) {
        AnyLayer builder = AnyLayer.with(context);
        builder.contentView(R.layout.dialog_vip_pro);
        builder.cancelableOnTouchOutside(false);
        builder.cancelableOnClickKeyBack(false);
        builder.backgroundColorInt(ContextCompat.getColor(context, R.color.bg_90000));
        // Like the upgrade prompt, it ignores outside touches and the back key. tvUseNow is its
        // only close view and it starts nothing.
        builder.onClickToDismiss(R.id.tvUseNow);
        builder.show();
    }

    /**
     * Values below 10 get one leading zero, so 3 gives 03 and 12 stays 12.
     */
    public static String padTwoDigits(int i) {
        if (i < 10) {
            return "0" + i;
        }
        return i + "";
    }

    /**
     * Receives the date string read from SelectTimeView, called only after the range check passes.
     */
    public interface TimeSelectCallback {
        void onTimeSelected(String time);
    }

}
