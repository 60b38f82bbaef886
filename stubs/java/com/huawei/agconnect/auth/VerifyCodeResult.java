// Stand-in for Huawei AGConnect Auth (not served): the result of a verify-code request (the code itself is logged).
package com.huawei.agconnect.auth;

/**
 * Empty here; the SDK's result also reports the shortest interval and the validity period.
 */
public class VerifyCodeResult {
}
