/*
 * Checks CloudUserRepository's round trip. init creates a cloud record for a signed-in user who
 * has none, saveCurrentUser writes a change, a second init reads it back, and deleteCurrentUser
 * removes the record. The recorder appends each callback's result in call order, with null for
 * onFailure, so a list index tells which call answered.
 */
package app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.bafenyi.login.UserInfo;
import com.prileza.mit.psu.AppTestBase;
import com.prileza.mit.psu.app.MyApplication;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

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

    @Test
    public void startUpCreatesAMissingUserReadsItBackSavesAndDeletesIt() {
        String uid = signIn("13800000021").getCurrentUser().getUid();

        // Clearing userInfo makes init start from nothing, so it has to create the record.
        repo.userInfo = null;
        repo.init(MyApplication.getInstance());
        // The idle lets the pending asynchronous work finish before the record is checked.
        idle(300);
        UserInfo created = cloudUser();
        assertEquals(uid, created.getUid());
        assertNotNull(created.getCreateDate());
        assertEquals(uid, repo.userInfo.getUid());

        repo.userInfo.setVipDeadline("2099-01-01");
        repo.saveCurrentUser(recorder);
        idle(300);
        assertEquals("2099-01-01", results.get(0).getVipDeadline());
        repo.userInfo = null;
        // The second init is checked with no idle in between. Its values must match the saved
        // deadline and the original creation date.
        repo.init(MyApplication.getInstance());
        assertEquals("2099-01-01", repo.userInfo.getVipDeadline());
        assertEquals(created.getCreateDate(), repo.userInfo.getCreateDate());

        repo.deleteCurrentUser(recorder);
        idle(300);
        // Index 1 is the delete's callback; index 0 was the save.
        assertEquals(uid, results.get(1).getUid());
        assertNull(cloudUser());
    }
}
