// Stand-in for Huawei AGConnect Auth (not served): the result of a sign-in (the user is then AGConnectAuth's current user).
package com.huawei.agconnect.auth;

/**
 * No getUser here, unlike the SDK's SignInResult.
 */
public class SignInResult {
}
