package app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.bafenyi.login.UserInfo;
import com.huawei.agconnect.auth.AGConnectAuth;
import com.huawei.agconnect.auth.PhoneAuthProvider;
import com.prileza.mit.psu.AppTestBase;
import com.prileza.mit.psu.app.MyApplication;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class CloudUserRepositoryTest extends AppTestBase {
    private final CloudUserRepository repo = CloudUserRepository.getInstance();
    private final List<UserInfo> results = new ArrayList<>();

    private final UserInfoResultCallback recorder = new UserInfoResultCallback() {
        @Override
        public void onSuccess(UserInfo userInfo) {
            results.add(userInfo);
        }

        @Override
        public void onFailure() {
            results.add(null);
        }
    };

    private static void idle() {
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
    }

    @Test
    public void startUpCreatesAMissingUserReadsItBackSavesAndDeletesIt() {
        AGConnectAuth auth = LoginManager.getInstance().auth;
        auth.requestVerifyCode("86", "13800000021", null);
        auth.signIn(PhoneAuthProvider.credentialWithVerifyCode("86", "13800000021", "", loggedVerifyCode()));
        String uid = auth.getCurrentUser().getUid();

        repo.userInfo = null;
        repo.init(MyApplication.getInstance());
        idle();
        UserInfo created = cloudUser();
        assertEquals(uid, created.getUid());
        assertNotNull(created.getCreateDate());
        assertEquals(uid, repo.userInfo.getUid());

        repo.userInfo.setVipDeadline("2099-01-01");
        repo.saveCurrentUser(recorder);
        idle();
        assertEquals("2099-01-01", results.get(0).getVipDeadline());
        repo.userInfo = null;
        repo.init(MyApplication.getInstance());
        assertEquals("2099-01-01", repo.userInfo.getVipDeadline());
        assertEquals(created.getCreateDate(), repo.userInfo.getCreateDate());

        repo.deleteCurrentUser(recorder);
        idle();
        assertEquals(uid, results.get(1).getUid());
        assertNull(cloudUser());
    }
}
