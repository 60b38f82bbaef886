// Stand-in for the login module's sign-in screen (com.bafenyi.login, a local module, not served): phone number and
// verify code; "get code" and "log in" drive AbstractLoginManager.requestVerifyCode and loginWithVerifyCode.
package com.bafenyi.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ToastUtils;

import app.account.AbstractLoginManager;

public class BfyLoginGetVerifyCodeActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bfylogin_activity_get_verify_code);
        EditText phone = findViewById(R.id.et_phone);
        EditText code = findViewById(R.id.et_code);
        findViewById(R.id.btn_get_code).setOnClickListener(v -> {
            if (TextUtils.isEmpty(phone.getText())) {
                ToastUtils.showShort("请输入手机号");
                return;
            }
            AbstractLoginManager.getCurrent().requestVerifyCode(this, phone.getText().toString(), code::requestFocus);
        });
        findViewById(R.id.btn_login).setOnClickListener(v -> {
            if (TextUtils.isEmpty(phone.getText()) || TextUtils.isEmpty(code.getText())) {
                ToastUtils.showShort(TextUtils.isEmpty(phone.getText()) ? "请输入手机号" : "请输入验证码");
                return;
            }
            AbstractLoginManager.getCurrent().loginWithVerifyCode(this, phone.getText().toString(), code.getText().toString(), null);
        });
    }
}
