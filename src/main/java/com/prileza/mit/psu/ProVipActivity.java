/*
 * Runs the membership purchase page, offering three-month, six-month, year and permanent plans
 * priced from the "vipPrice" JSON in the remote config. The six-month discount plan is offered
 * only on the day stored as "firstDay". initData reads the intent extras and fills in the prices
 * through initPrices. It then either starts the end-of-day countdown and preselects six months, or
 * hides that plan and preselects three months. selectPlan keeps selectedPrice and planIndex in
 * step, and pay() reads both: after a payment callback it moves or sets the VIP deadline on the
 * cached user and saves it.
 */
package com.prileza.mit.psu;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.login.UserInfo;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.bafenyi.zh.bafenyipaylib.PayUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;

import app.account.CloudUserRepository;
import app.account.LoginManager;
import app.account.UserInfoResultCallback;
import app.account.callback.LoginCallback;
import app.ui.PayCallback;
import app.camera.state.AppUtils;
import app.camera.state.Logger;
import app.camera.state.UserSettings;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * 页面名称：Pro会员开通页
 */
@SuppressLint("NonConstantResourceId")
public class ProVipActivity extends BaseActivity {
    @BindView(R.id.iv_screen)
    public ImageView iv_screen;
    @BindView(R.id.tv_count_down)
    public TextView tv_count_down;
    @BindView(R.id.cl_pro_six_month)
    public ConstraintLayout cl_pro_six_month;
    @BindView(R.id.view_select_pro_six_money)
    public View view_select_pro_six_money;
    @BindView(R.id.view_select_pro_three_money)
    public View view_select_pro_three_money;
    @BindView(R.id.view_select_pro_year)
    public View view_select_pro_year;
    @BindView(R.id.view_select_pro_permanent)
    public View view_select_pro_permanent;

    @BindView(R.id.tv_original_price_six_money)
    public TextView tv_original_price_six_money;
    @BindView(R.id.tv_original_price_three_money)
    public TextView tv_original_price_three_money;
    @BindView(R.id.tv_original_price_year)
    public TextView tv_original_price_year;
    @BindView(R.id.tv_original_price_permanent)
    public TextView tv_original_price_permanent;

    @BindView(R.id.tv_pay_money_six_money)
    public TextView tv_pay_money_six_money;
    @BindView(R.id.tv_pay_money_three_money)
    public TextView tv_pay_money_three_money;
    @BindView(R.id.tv_pay_money_year)
    public TextView tv_pay_money_year;
    @BindView(R.id.tv_pay_money_permanent)
    public TextView tv_pay_money_permanent;


    @BindView(R.id.tvOpenProNow)
    public TextView tvOpenProNow;


    /**
     * Price string handed to PayUtil.pay; only selectPlan assigns it, so it stays null until a
     * plan has been selected.
     */
    public String selectedPrice;
    /**
     * 0 is three months, 1 six months, 2 year, 3 permanent; pay() and getMonths() read it to
     * decide how the deadline changes.
     */
    public int planIndex;

    /**
     * Intent extra "payType"; returnResult routes on "detail" or "notice", and any other value,
     * null included, takes its last branch.
     */
    public String payType;
    /**
     * Intent extra "isRenew"; it changes only the button wording and the "isRenew" extra sent on
     * by returnResult.
     */
    public boolean renew;

    /**
     * Raw strings parsed from the vipPrice JSON; they are shown as-is and passed unchanged to
     * payment.
     */
    public String permanentPrice;
    public String yearPrice;
    public String threeMonthPrice;
    public String sixMonthPrice;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pro_vip;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // initPrices must run before either selectPlan call below, because selectPlan copies one
        // of the price fields into selectedPrice and would otherwise store null.
        initScreenView(iv_screen);
        payType = getIntent().getStringExtra("payType");
        renew = getIntent().getBooleanExtra("isRenew", false);
        initPrices();
        String currentDay = TimeUtils.date2String(new Date(), "yyyy-MM-dd");
        String firstDay = PreferenceUtil.getString("firstDay", "");
        // Discount window: today's date string must equal the stored "firstDay", so an empty
        // stored value never matches and takes the else branch.
        if (currentDay.equals(firstDay)) {
            countDownTimer.start();
            selectPlan(1);
        } else {
            // Marks the discount as off, hides the six-month card and falls back to the
            // three-month plan.
            SPUtils.getInstance().put("show_discount", false);
            cl_pro_six_month.setVisibility(View.GONE);
            selectPlan(0);
        }
    }

    /**
     * Built during field initialization, so its length is fixed by getCountdownMillis when the
     * activity object is created, with one tick per 1000 ms; only initData's first-day branch
     * starts it.
     */
    public final CountDownTimer countDownTimer = new CountDownTimer(getCountdownMillis(), 1000) {
        @Override
        @SuppressLint("SetTextI18n")
        public void onTick(long millisUntilFinished) {
            // Example: 3,725,000 ms gives 1 hour, 62 % 60 = 2 minutes and 3725 % 60 = 5 seconds,
            // shown as "01:02:05"; hours are not wrapped, and the span never reaches a day.
            int hours = (int) TimeUnit.MILLISECONDS.toHours(millisUntilFinished);
            int minutes = (int) (TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60);
            int seconds = (int) (TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
            String timeFormatted = padTwoDigits(hours) + ":" + padTwoDigits(minutes) + ":" + padTwoDigits(seconds);
            tv_count_down.setText(timeFormatted);
        }

        @Override
        public void onFinish() {
            // Repeats initData's non-first-day branch when the day ends while the page is open:
            // the discount card disappears and the selection resets to three months.
            SPUtils.getInstance().put("show_discount", false);
            cl_pro_six_month.setVisibility(View.GONE);
            selectPlan(0);
        }
    };

    // Time left until the end of the first day, or 0 once that day is over
    public final long getCountdownMillis() {
        String currentDay = TimeUtils.date2String(new Date(), "yyyy-MM-dd");
        String firstDay = PreferenceUtil.getString("firstDay", "");

        // Targets 23:59:59.999 of today; at 22:30:00.000 on the first day the span is 5,399,999
        // ms.
        if (currentDay.equals(firstDay)) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            calendar.set(Calendar.HOUR_OF_DAY, 23); // 设置为23点
            calendar.set(Calendar.MINUTE, 59); // 设置为59分钟
            calendar.set(Calendar.SECOND, 59); // 设置为59秒
            calendar.set(Calendar.MILLISECOND, 999);
            // Logs the remaining minutes as a float, milliseconds divided by 1000 and then by 60.
            Log.d("Aosnid", "initView: " + TimeUtils.getTimeSpanByNow(calendar.getTime(), 1) / 1000 / 60F);
            return TimeUtils.getTimeSpanByNow(calendar.getTime(), 1);
        }
        // Outside the first day the timer gets a zero duration, and initData does not start it in
        // that case.
        return 0;
    }

    public final String padTwoDigits(int number) {
        // Example: 7 becomes "07" and 12 stays "12".
        return number < 10 ? ("0" + number) : String.valueOf(number);
    }

    @SuppressLint("SetTextI18n")
    public final void initPrices() {
        tvOpenProNow.setText(getString(renew ? R.string.renew_pro_now : R.string.open_pro_now));
        // Empty default when the key is absent; each price below is pulled from this JSON by a key
        // field passed to BFYAdMethod.parseJson.
        vipPriceJson = BFYConfig.getOtherParamsForKey("vipPrice", "");

        String oriThreePrice = BFYAdMethod.parseJson(threeMonthOriginalKey, vipPriceJson);
        String oriSPrice = BFYAdMethod.parseJson(sixMonthOriginalKey, vipPriceJson);
        String oriYearPrice = BFYAdMethod.parseJson(yearOriginalKey, vipPriceJson);
        String oriPermanentPrice = BFYAdMethod.parseJson(permanentOriginalKey, vipPriceJson);
        threeMonthPrice = BFYAdMethod.parseJson(threeMonthPayKey, vipPriceJson);
        sixMonthPrice = BFYAdMethod.parseJson(sixMonthPayKey, vipPriceJson);
        yearPrice = BFYAdMethod.parseJson(yearPayKey, vipPriceJson);
        permanentPrice = BFYAdMethod.parseJson(permanentPayKey, vipPriceJson);
        tv_pay_money_three_money.setText(threeMonthPrice);
        tv_pay_money_six_money.setText(sixMonthPrice);
        tv_pay_money_year.setText(yearPrice);
        tv_pay_money_permanent.setText(permanentPrice);
        // The struck-through original price is hidden when it equals the pay price, so only
        // discounted plans show it.
        tv_original_price_three_money.setVisibility(oriThreePrice.equals(threeMonthPrice) ? View.GONE : View.VISIBLE);
        tv_original_price_six_money.setVisibility(oriSPrice.equals(sixMonthPrice) ? View.GONE : View.VISIBLE);
        tv_original_price_year.setVisibility(oriYearPrice.equals(yearPrice) ? View.GONE : View.VISIBLE);
        tv_original_price_permanent.setVisibility(oriPermanentPrice.equals(permanentPrice) ? View.GONE : View.VISIBLE);
        // Only original prices get the "¥" prefix; pay prices are shown as the raw strings.
        tv_original_price_three_money.setText("¥" + oriThreePrice);
        tv_original_price_six_money.setText("¥" + oriSPrice);
        tv_original_price_year.setText("¥" + oriYearPrice);
        tv_original_price_permanent.setText("¥" + oriPermanentPrice);

    }

    /**
     * Wired by ProVipActivity_ViewBinding, which wraps each handler in a debouncing listener.
     */
    @OnClick({R.id.cl_pro_six_month, R.id.cl_pro_three_month, R.id.tvOpenProNow, R.id.cl_pro_year, R.id.cl_pro_permanent, R.id.ivPageBack})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cl_pro_six_month:
                selectPlan(1);
                break;
            case R.id.cl_pro_three_month:
                selectPlan(0);
                break;
            case R.id.tvOpenProNow:
                // isFastClick adds a second guard against double taps starting two logins or
                // payments.
                if (isFastClick()) return;
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort(R.string.toast_no_net);
                    return;
                }
                // A logged-in user pays at once; otherwise login runs first and a cancelled login
                // leaves the page open unchanged.
                if (LoginManager.getInstance().isLoggedIn()) {
                    pay();
                } else {
                    LoginManager.getInstance().login(this, new LoginCallback() {
                        @Override
                        public void onLoginCancel() {
                        }

                        @Override
                        public void onLogin(boolean success) {
                            // Saves the user, then rechecks VIP state; a user who is VIP after
                            // login closes the page instead of paying again, and both save
                            // outcomes take this same path.
                            CloudUserRepository.getInstance().saveCurrentUser(new UserInfoResultCallback() {
                                @Override
                                public void onSuccess(UserInfo data) {
                                    if (!UserSettings.isVipUser()) {
                                        pay();
                                    } else {
                                        finish();
                                    }
                                }

                                @Override
                                public void onFailure() {
                                    if (!UserSettings.isVipUser()) {
                                        pay();
                                    } else {
                                        finish();
                                    }
                                }
                            });
                        }
                    });
                }


                break;
            case R.id.cl_pro_year:
                selectPlan(2);
                break;
            case R.id.cl_pro_permanent:
                selectPlan(3);
                break;
            case R.id.ivPageBack:
                if (isFastClick()) return;
                finish();
                break;
        }
    }

    public final void pay() {
        // Goods info (user tag and goodsName) must be set before PayUtil.pay starts the charge.
        PayUtil.setGoodInfo(AppUtils.getUserTag(), goodsName);
        // The lambda is the callback PayUtil.pay runs; planIndex and selectedPrice are read at
        // that time, not when the button was pressed.
        PayUtil.pay(this, selectedPrice, () -> {
            // The permanent plan stores the marker "permanentVip" in place of a date.
            if (planIndex == 3) {
                CloudUserRepository.getInstance().getUserInfoOrDefault().setVipDeadline("permanentVip");
            } else {
                Calendar calendar = Calendar.getInstance();
                // A current VIP extends from the stored "yyyy-MM-dd" deadline, anyone else from
                // AppUtils' adjusted current time. Calendar.add clamps the day, so the 31st plus
                // three months lands on the 30th when the target month has 30 days.
                Date deadlineDate = UserSettings.isVipUser()
                        ? TimeUtils.string2Date(CloudUserRepository.getInstance().getUserInfoOrDefault().getVipDeadline(), "yyyy-MM-dd")
                        : TimeUtils.millis2Date(AppUtils.getAdjustedTimeMillis());
                calendar.setTimeInMillis(deadlineDate.getTime());
                calendar.add(Calendar.MONTH, getMonths());
                Date newDeadlineDate = calendar.getTime();
                CloudUserRepository.getInstance().getUserInfoOrDefault().setVipDeadline(TimeUtils.date2String(newDeadlineDate, "yyyy-MM-dd"));
            }
            // Records the user tag as goodCodes on the cached user.
            CloudUserRepository.getInstance().getUserInfoOrDefault().setGoodCodes(AppUtils.getUserTag());
            Logger.log("hyh5", "getVipDeadline: " + CloudUserRepository.getInstance().getUserInfoOrDefault().getVipDeadline());
            Logger.log("hyh5", "getGoodCodes: " + CloudUserRepository.getInstance().getUserInfoOrDefault().getGoodCodes());
            // Persists the updated deadline and codes; PayCallback receives this activity to
            // handle the result.
            CloudUserRepository.getInstance().saveCurrentUser(new PayCallback(this));
        });

    }

    /**
     * An index outside 0..3 leaves selectedPrice unchanged but still stores planIndex and hides
     * every marker.
     */
    public final void selectPlan(int planIndex) {
        switch (planIndex) {
            case 0:
                selectedPrice = threeMonthPrice;
                break;
            case 1:
                selectedPrice = sixMonthPrice;
                break;
            case 2:
                selectedPrice = yearPrice;
                break;
            case 3:
                selectedPrice = permanentPrice;
                break;
        }
        this.planIndex = planIndex;
        // Exactly one marker is visible for a valid index; INVISIBLE keeps each card's layout
        // space.
        view_select_pro_three_money.setVisibility(planIndex == 0 ? View.VISIBLE : View.INVISIBLE);
        view_select_pro_six_money.setVisibility(planIndex == 1 ? View.VISIBLE : View.INVISIBLE);
        view_select_pro_year.setVisibility(planIndex == 2 ? View.VISIBLE : View.INVISIBLE);
        view_select_pro_permanent.setVisibility(planIndex == 3 ? View.VISIBLE : View.INVISIBLE);
        // Replaces the text set in initPrices with the price followed by fixed Chinese text, one
        // wording for renew and one for open.
        tvOpenProNow.setText(renew ? selectedPrice + "元立即续费" : selectedPrice + "元立即开通");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A non-VIP user leaving the page has the frequency setting cleared to an empty string.
        if (!UserSettings.isVipUser())
            UserSettings.setFrequency("");
        if (countDownTimer != null) {
            // Cancelling stops onTick and onFinish from touching views after the activity is gone.
            countDownTimer.cancel();
        }
    }

    /**
     * After a purchase, the "isVip" result goes back to the caller for "detail", to
     * SettingActivity for "notice", or otherwise to a new or existing screen; the page always
     * finishes.
     */
    public final void returnResult() {
        Intent intent = new Intent();
        intent.putExtra("isRenew", renew);
        if (payType != null && payType.equals("detail")) {
            setResult(RESULT_OK, intent.putExtra("isVip", true));
        } else if (payType != null && payType.equals("notice")) {
            intent.setClass(this, SettingActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("isVip", true);
            startActivity(intent);
        } else {
            // A purchase started from a running heart-rate test goes back to that test (onNewIntent).
            intent.setClass(this, ActivityUtils.isActivityExistsInStack(HeartRateTestActivity.class) ? HeartRateTestActivity.class : MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("isVip", true);
            startActivity(intent);
        }
        finish();
    }

    // Months of membership bought by the selected plan
    public final int getMonths() {
        // Example: planIndex 2 returns 12. Index 3 also reaches 12, but pay() handles the
        // permanent plan without calling this.
        switch (planIndex) {
            case 0:
                return 3;
            case 1:
                return 6;
        }
        return 12;
    }
}
