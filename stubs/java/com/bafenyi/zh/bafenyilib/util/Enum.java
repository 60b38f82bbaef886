// Stand-in for the Bafenyi SDK's Enum holder (not served): the pages BFYMethod.openUrl opens.
package com.bafenyi.zh.bafenyilib.util;

public class Enum {
    public enum UrlType {
        UrlTypeUserAgreement, UrlTypePrivacy, UrlTypeFeedBack, UrlTypeMoreApp
    }
}
