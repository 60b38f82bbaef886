// Stand-in for Huawei AGConnect Auth (not served): phone sign-in with verify codes, on this machine. A requested
// code (random digits, one per phone number) is written to the log instead of being sent by SMS; signIn succeeds
// only with that code, else fails with AGCAuthException 203818129 (wrong code). The user stays signed in, for the
// life of the process, until signOut.
package com.huawei.agconnect.auth;

import android.util.Log;

import com.huawei.agconnect.AGConnectInstance;
import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.Tasks;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class AGConnectAuth {
    private static final AGConnectAuth INSTANCE = new AGConnectAuth();
    private final Map<String, String> verifyCodes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private AGConnectUser currentUser;

    public static AGConnectAuth getInstance(AGConnectInstance instance) {
        // Every instance gets the same auth object here, while the SDK keeps one per
        // AGConnectInstance.
        return INSTANCE;
    }

    public Task<VerifyCodeResult> requestVerifyCode(String countryCode, String phoneNumber, VerifyCodeSettings settings) {
        String account = PhoneAuthProvider.account(countryCode, phoneNumber);
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        verifyCodes.put(account, code);
        Log.i("AGConnectAuth", "Verify code for " + account + ": " + code);
        return Tasks.call(VerifyCodeResult::new);
    }

    /** A code signs in once; the user id is the same for every sign-in with the same phone number. */
    public Task<SignInResult> signIn(AGConnectAuthCredential credential) {
        return Tasks.call(() -> {
            if (!verifyCodes.remove(credential.account, credential.verifyCode)) {
                throw new AGCAuthException("The verify code is wrong.", 203818129);
            }
            currentUser = new AGConnectUser(UUID.nameUUIDFromBytes(credential.account.getBytes(StandardCharsets.UTF_8)).toString());
            return new SignInResult();
        });
    }

    public AGConnectUser getCurrentUser() {
        return currentUser;
    }

    public void signOut() {
        currentUser = null;
    }
}
