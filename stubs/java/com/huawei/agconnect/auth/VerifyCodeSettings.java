// Stand-in for Huawei AGConnect Auth (not served): how a verify code is sent. No SMS is sent on this machine
// (the code goes to the log), so the action, interval and language change nothing.
package com.huawei.agconnect.auth;

import java.util.Locale;

public class VerifyCodeSettings {
    public static class Builder {
        public Builder action(int action) {
            return this;
        }

        public Builder sendInterval(int seconds) {
            return this;
        }

        public Builder locale(Locale locale) {
            return this;
        }

        public VerifyCodeSettings build() {
            return new VerifyCodeSettings();
        }
    }
}
