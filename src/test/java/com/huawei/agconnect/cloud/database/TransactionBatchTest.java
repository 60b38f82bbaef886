/*
 * Checks Transaction batching over a real zone. Queries record the objects they read for later
 * verification, and those records are sorted by primary key. Upserts and deletes are queued with a
 * running size, reads are refused once a write is queued, and release clears the batch.
 * compareCloudDBZoneObject orders objects key by key.
 */
package com.huawei.agconnect.cloud.database;

import static org.junit.Assert.*;

import com.bafenyi.login.UserInfo;
import com.huawei.agconnect.cloud.database.annotations.PrimaryKeys;
import com.huawei.agconnect.cloud.database.exceptions.AGConnectCloudDBException;
import com.prileza.mit.psu.AppTestBase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class TransactionBatchTest extends AppTestBase {

    /**
     * A composite key: group first, then id.
     */
    @PrimaryKeys({"group", "id"})
    static class Entry extends CloudDBZoneObject {
        Integer group;
        Long id;

        Entry(Integer group, Long id) {
            this.group = group;
            this.id = id;
        }
    }

    static UserInfo user(String uid) {
        UserInfo user = new UserInfo();
        user.setUid(uid);
        return user;
    }

    /**
     * Registers UserInfo and opens a zone named with nanoTime, so each call gets an empty zone.
     * The given uids are stored before the Transaction wraps the zone.
     */
    static Transaction transaction(String... uids) throws Exception {
        ObjectTypeInfo types = new ObjectTypeInfo();
        types.setObjectTypes(Collections.singletonList(UserInfo.class));
        AGConnectCloudDB db = AGConnectCloudDB.getInstance(null, null);
        db.createObjectType(types);
        CloudDBZone zone = db.openCloudDBZone2(new CloudDBZoneConfig("tx" + System.nanoTime(), null, null), true).getResult();
        for (String uid : uids) {
            zone.executeUpsert(user(uid));
        }
        return new Transaction(zone);
    }

    @Test
    public void readsAreCollectedPerTypeAndSortedByPrimaryKeyForVerification() throws Exception {
        Transaction tx = transaction("u3", "u1", "u2");
        assertEquals(3, tx.executeQuery(CloudDBZoneQuery.where(UserInfo.class)).size());
        // This second read records u2 again, so four objects wait for verification.
        assertEquals("u2", tx.executeQuery(CloudDBZoneQuery.where(UserInfo.class).equalTo("uid", "u2")).get(0).getUid());
        // Sorting by UserInfo's key gives u1, u2, u2, u3; duplicates are kept.
        tx.sortNeedVerifyObjects();
        List<String> uids = new ArrayList<>();
        long size = 0;
        for (CloudDBZoneObject object : tx.getNeedVerifyObjects()) {
            uids.add(((UserInfo) object).getUid());
            size += object.getObjectSize();
        }
        assertEquals(Arrays.asList("u1", "u2", "u2", "u3"), uids);
        assertEquals(size, tx.getNeedVerifyObjectsSize());

        List<String> keys = Arrays.asList("group", "id");
        // The group is the same, so id decides: 2 < 3 gives -1.
        assertEquals(-1, tx.compareCloudDBZoneObject(keys, new Entry(1, 2L), new Entry(1, 3L)));
        // Group 2 > 1 decides before id is looked at.
        assertEquals(1, tx.compareCloudDBZoneObject(keys, new Entry(2, 0L), new Entry(1, 9L)));
        // A null key value compares as equal here.
        assertEquals(0, tx.compareCloudDBZoneObject(keys, new Entry(1, null), new Entry(1, 9L)));
    }

    @Test
    public void writesOfOneTypeComeAfterReadsAndReleaseEmptiesTheBatch() throws Exception {
        Transaction tx = transaction("u1");
        // An empty list queues nothing.
        tx.executeUpsert(Collections.emptyList());
        assertTrue(tx.isTransactionEmpty());
        // A read before any write is allowed and is not stored in transactionList.
        tx.executeQuery(CloudDBZoneQuery.where(UserInfo.class));
        List<UserInfo> users = Arrays.asList(user("a"), user("b"));
        tx.executeUpsert(users).executeDelete(Collections.singletonList(user("u1")));
        assertFalse(tx.isTransactionEmpty());
        // Index 0 holds the upsert and index 1 the delete; each entry's key is its operation's
        // value.
        assertEquals(Transaction.OperationType.DELETE.getValue(), (int) tx.transactionList.get(1).getKey());
        assertEquals(users.get(0).getObjectSize() + users.get(1).getObjectSize() + user("u1").getObjectSize(), tx.getTransactionObjectsSize());
        // After a write, reads throw IllegalStateException.
        assertThrows(IllegalStateException.class, () -> tx.executeQuery(CloudDBZoneQuery.where(UserInfo.class)));
        // One delete may not mix object types, and the rejected call leaves two entries.
        assertThrows(IllegalArgumentException.class, () -> tx.executeDelete(Arrays.asList(user("c"), new Entry(1, 1L))));
        assertEquals(2, tx.transactionList.size());

        tx.release();
        assertTrue(tx.isTransactionEmpty());
        assertEquals(0, tx.getTransactionObjectsSize());
        // After release, reads work again and u1 is still stored, because the queued delete never
        // ran.
        assertEquals(1, tx.executeQuery(CloudDBZoneQuery.where(UserInfo.class)).size());
        // Entry was never registered as an object type in this zone.
        assertThrows(AGConnectCloudDBException.class, () -> tx.executeQuery(CloudDBZoneQuery.where(Entry.class)));
    }
}
