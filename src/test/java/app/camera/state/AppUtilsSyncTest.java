/*
 * Runs AppUtils.syncParams and checks what it leaves behind: a true result, the audit flag
 * cleared, the server time taken from BFYConfig, and the local time of the sync recorded.
 */
package app.camera.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.prileza.mit.psu.AppTestBase;
import com.prileza.mit.psu.app.MyApplication;

import org.junit.Test;

public class AppUtilsSyncTest extends AppTestBase {

    @Test
    public void syncLoadsTheParamsAndSetsTheServerClockOffset() {
        PreferenceUtil.put("isAudit", true);
        boolean[] loaded = new boolean[1];
        // The result goes into an array because a lambda can't assign a local variable. It is read
        // straight after the call, so the callback must have run before syncParams returned.
        AppUtils.syncParams(result -> loaded[0] = result);

        assertTrue(loaded[0]);
        assertFalse(PreferenceUtil.getBoolean("isAudit", true));
        MyApplication app = MyApplication.getInstance();
        // The last-update time is in seconds and serverTime in milliseconds, hence × 1000.
        assertEquals(Long.parseLong(BFYConfig.getLastUpdateTime()) * 1000, app.serverTime);
        assertTrue(app.syncLocalTime > 0);
    }
}
