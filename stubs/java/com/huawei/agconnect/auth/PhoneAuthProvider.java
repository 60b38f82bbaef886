// Stand-in for Huawei AGConnect Auth (not served): makes phone credentials.
package com.huawei.agconnect.auth;

public class PhoneAuthProvider {
    /** Sign-in by verify code; the password is not checked then. */
    public static AGConnectAuthCredential credentialWithVerifyCode(String countryCode, String phoneNumber, String password, String verifyCode) {
        return new AGConnectAuthCredential(account(countryCode, phoneNumber), verifyCode);
    }

    static String account(String countryCode, String phoneNumber) {
        return "+" + countryCode + " " + phoneNumber;
    }
}
