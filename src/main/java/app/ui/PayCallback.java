package app.ui;

import com.bafenyi.login.UserInfo;
import com.blankj.utilcode.util.ToastUtils;
import com.prileza.mit.psu.ProVipActivity;

import app.account.UserInfoResultCallback;
import app.camera.state.Logger;
import app.model.PurchaseEvent;

import g.c.a.a.l_2;

import m.a.a.c_2;

public class PayCallback implements UserInfoResultCallback {

    public final ProVipActivity activity;

    public PayCallback(ProVipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(UserInfo result) {
        Logger.log("hyh5","onSuccess: 购买成功");
        // The toast shows for renewals only; the event below is posted on every success.
        if (ProVipActivity.isRenew(activity)) {
            ToastUtils.s("续费成功");
        }
        c_2.b().k(new PurchaseEvent(true));
        // Plan index 1 also writes false under "show_discount".
        if (ProVipActivity.getPlanIndex(activity) == 1) {
            l_2.b().p("show_discount", false);
        }
        ProVipActivity.invokeReturnResult(
                activity
        );
    }

    @Override
    public void onFailure() {
        Logger.log("hyh5","onFailed: 购买失败");
        // Failure only informs the user; no event is posted and no result is returned.
        ToastUtils.s("购买失败，请联系管理员！");
    }
}
