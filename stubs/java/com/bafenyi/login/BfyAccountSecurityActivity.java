// Stand-in for the login module's account screen (com.bafenyi.login, a local module, not served): log out and
// cancel the account through LoginManager, each after a confirm dialog animated by SecurityAnimatorFactory.
package com.bafenyi.login;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.account.LoginManager;
import app.account.SecurityAnimatorFactory;
import per.goweii.anylayer.AnyLayer;

public class BfyAccountSecurityActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bfylogin_activity_account_security);
        findViewById(R.id.btn_logout).setOnClickListener(v -> confirm("确定退出登录吗？", () -> {
            LoginManager.getInstance().logout();
            finish();
        }));
        findViewById(R.id.btn_cancel_account).setOnClickListener(v ->
                confirm("注销后账号数据将被删除，确定注销吗？", () -> LoginManager.getInstance().cancelAccount(this)));
    }

    private void confirm(String question, Runnable action) {
        AnyLayer dialog = AnyLayer.with(this);
        dialog.contentView(R.layout.bfylogin_dialog_confirm);
        dialog.contentAnim(new SecurityAnimatorFactory(this));
        dialog.bindData(layer -> ((TextView) layer.getView(R.id.tv_question)).setText(question));
        dialog.onClickToDismiss(R.id.btn_confirm_cancel);
        dialog.onClick(R.id.btn_confirm_ok, (layer, view) -> {
            layer.dismiss();
            action.run();
        });
        dialog.show();
    }
}
