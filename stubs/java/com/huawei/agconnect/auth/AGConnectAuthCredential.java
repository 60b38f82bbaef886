// Stand-in for Huawei AGConnect Auth (not served): a phone number with the verify code to sign in with.
package com.huawei.agconnect.auth;

public class AGConnectAuthCredential {
    final String account;
    final String verifyCode;

    AGConnectAuthCredential(String account, String verifyCode) {
        this.account = account;
        this.verifyCode = verifyCode;
    }
}
