/*
 * Receives the purchase result for ProVipActivity. On success it logs, shows a renewal toast when
 * the activity's renew flag is set, and posts a PurchaseEvent on the default EventBus. It then
 * stores show_discount as false when planIndex is 1 and calls returnResult. On failure it logs and
 * shows a toast telling the user the purchase failed and to contact the administrator.
 */
package app.ui;

import com.bafenyi.login.UserInfo;
import com.blankj.utilcode.util.ToastUtils;
import com.prileza.mit.psu.ProVipActivity;

import app.account.UserInfoResultCallback;
import app.camera.state.Logger;
import app.model.PurchaseEvent;

import com.blankj.utilcode.util.SPUtils;

import org.greenrobot.eventbus.EventBus;

public class PayCallback implements UserInfoResultCallback {

    public final ProVipActivity activity;

    public PayCallback(ProVipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(UserInfo result) {
        Logger.log("hyh5","onSuccess: 购买成功");
        if (activity.renew) {
            ToastUtils.showShort("续费成功");
        }
        EventBus.getDefault().post(new PurchaseEvent(true));
        // Only plan index 1 writes the preference; other plans leave any stored show_discount
        // value untouched.
        if (activity.planIndex == 1) {
            SPUtils.getInstance().put("show_discount", false);
        }
        // Runs last, after the event has been posted and the preference written.
        activity.returnResult();
    }

    @Override
    public void onFailure() {
        Logger.log("hyh5","onFailed: 购买失败");
        ToastUtils.showShort("购买失败，请联系管理员！");
    }
}
