/*
 * Collects the reads and writes of a transaction against a CloudDBZone. Queries run against the
 * cloud only and their results are grouped by object type; once any write batch is queued, further
 * queries throw. Each upsert or delete batch becomes an entry of long data-map handles tagged with
 * the operation code, and object sizes are summed. sortNeedVerifyObjects flattens the grouped
 * reads, sorted by primary key, into needVerifyObjects, and release frees every queued handle and
 * resets all state.
 */
package com.huawei.agconnect.cloud.database;

import android.util.Log;

import com.huawei.agconnect.cloud.database.exceptions.AGConnectCloudDBException;

import java.lang.reflect.Field;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutionException;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.Tasks;

public class Transaction {

    public static final String TAG = "Transaction";

    public static final int INITIAL_CAPACITY = 2;
    public final CloudDBZone mCloudDBZone;
    /**
     * Each entry pairs an OperationType value with one batch's data-map handles, in call order;
     * executeTransactionInternal adds no entry for an empty batch.
     */
    public List<AbstractMap.SimpleEntry<Integer, long[]>> transactionList = new ArrayList<>(INITIAL_CAPACITY);
    /**
     * Sum of getObjectSize over all queued write objects; release sets it back to 0.
     */
    public long mTransactionObjectsSize = 0;

    // objects that need verification, filled from the objects read through queries
    public List<CloudDBZoneObject> needVerifyObjects = new ArrayList<>();
    //verify objects map pair-wise for type and objects
    public Map<String, List<CloudDBZoneObject>> needVerifyObjectsMap = new TreeMap<>();

    public interface Function {
        boolean apply(Transaction transaction);
    }

    public enum OperationType {
        NONE(0),
        UPSERT(1),
        DELETE(2),
        QUERY(3);

        public final int value;

        OperationType(int value) {
            this.value = value;
        }

        public static int toValue(OperationType operation) {
            return operation.value;
        }

        public int getValue() {
            return this.value;
        }
    }

    public Transaction(CloudDBZone cloudDBZone) {
        this.mCloudDBZone = cloudDBZone;
    }

    /**
     * The first list for a type is stored as given and later lists for that type are appended to
     * it. TreeMap keeps types in name order, which sets the group order in sortNeedVerifyObjects.
     */
    private void updateNeedVerifyObjectsMap(List<CloudDBZoneObject> objects) {
        if (objects.isEmpty()) {
            return;
        }
        String objectTypeName = objects.get(0).getObjectTypeName();
        if (!needVerifyObjectsMap.containsKey(objectTypeName)) {
            needVerifyObjectsMap.put(objectTypeName, objects);
        } else {
            List<CloudDBZoneObject> tmpList = needVerifyObjectsMap.get(objectTypeName);
            if (tmpList != null) {
                tmpList.addAll(objects);
            }
        }
    }

    /**
     * Rejects null, ignores empty lists and requires one object type per batch; dataMaps[i] holds
     * the handle generated for objects.get(i).
     */
    private Transaction executeTransactionInternal(OperationType operation, List<? extends CloudDBZoneObject> objects) {
        CloudDBUtils.checkNotNull(objects, "The object list must not be null.");

        Integer operationType = OperationType.toValue(operation);
        int length = objects.size();
        if (length <= 0) {
            return this;
        } else if (!CloudDBZoneObjectUtil.isSameObjectType(objects)) {
            throw new IllegalArgumentException("Only one object type is supported for batch operations.");
        }

        long[] dataMaps = new long[length];

        for (int i = 0; i < length; i++) {
            CloudDBZoneObject objectInfo = objects.get(i);
            long dataMap = objectInfo.generateDataMap(objectInfo);

            dataMaps[i] = dataMap;
            mTransactionObjectsSize += objectInfo.getObjectSize();
        }
        transactionList.add(new AbstractMap.SimpleEntry<>(operationType, dataMaps));

        return this;
    }

    public Transaction executeUpsert(List<? extends CloudDBZoneObject> objects) {
        return executeTransactionInternal(OperationType.UPSERT, objects);
    }

    public Transaction executeDelete(List<? extends CloudDBZoneObject> objects) {
        return executeTransactionInternal(OperationType.DELETE, objects);
    }

    public <T extends CloudDBZoneObject> List<T> executeQuery(CloudDBZoneQuery<T> query) throws AGConnectCloudDBException {
        CloudDBUtils.checkNotNull(query, "CloudDBZoneQuery must not be null.");

        // Any queued write batch makes a query throw, so all reads must come before the first
        // upsert or delete.
        if (!transactionList.isEmpty()) {
            throw new IllegalStateException("All transaction read need before all transaction write.");
        }

        Task<CloudDBZoneSnapshot<T>> result = mCloudDBZone.executeQuery(query, CloudDBZoneQuery.CloudDBZoneQueryPolicy.POLICY_QUERY_FROM_CLOUD_ONLY);
        try {
            // Blocks until the task finishes; an ExecutionException is only logged, because the
            // failure is read from the task below.
            Tasks.await(result);
        } catch (InterruptedException e) {
            throw new IllegalStateException("Await for query task fail.");
        } catch (ExecutionException e) {
            Log.w(TAG, "executeQuery: query task failed, execution exception occurred.");
        }

        // AGConnectCloudDBException and IllegalArgumentException are rethrown unchanged, other
        // exceptions are wrapped in IllegalStateException, and a failure with no recorded
        // exception throws a bare IllegalStateException.
        if (!result.isSuccessful()) {
            Log.e(TAG, "executeQuery: query task is failed.");
            Exception e = result.getException();
            if (e == null) {
                throw new IllegalStateException();
            } else if (e instanceof AGConnectCloudDBException) {
                throw (AGConnectCloudDBException) e;
            } else if (e instanceof IllegalArgumentException) {
                throw (IllegalArgumentException) e;
            } else {
                throw new IllegalStateException(e);
            }
        } else {
            CloudDBZoneSnapshot<T> snapshot = result.getResult();
            CloudDBZoneObjectList<T> list = snapshot.getSnapshotObjects();

            // Results are copied into the returned list and a separate verification list before
            // snapshot.release() is called.
            int size = list.size();
            List<T> listResult = new ArrayList<>(size);
            List<CloudDBZoneObject> needVerifyObject = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                listResult.add(list.get(i));
                needVerifyObject.add(list.get(i));
            }
            updateNeedVerifyObjectsMap(needVerifyObject);
            snapshot.release();
            return listResult;
        }
    }

    /**
     * Returns the first non-zero per-key result in key order, e.g. keys [id, name] with equal ids
     * fall through to comparing names; all equal gives 0.
     */
    public int compareCloudDBZoneObject(final List<String> priKey, CloudDBZoneObject objectInfo1, CloudDBZoneObject objectInfo2) {
        for (String keyName : priKey) {
            int compareResult = getComparisonResult(objectInfo1, objectInfo2, keyName);

            if (0 != compareResult) {
                return compareResult;
            }
        }
        return 0;
    }

    /**
     * Strings compare lexicographically, INT and SHORT values are parsed as int and LONG as long;
     * a null on either side, any other type, or an access failure yields 0, so such objects sort
     * as equal.
     */
    public int getComparisonResult(CloudDBZoneObject objectInfo1, CloudDBZoneObject objectInfo2, String fieldName) {
        Field field = CloudDBZoneObjectSchema.getFieldByName(fieldName, objectInfo1.getClass());
        FieldType type = CloudDBUtils.getFieldType(field.getGenericType().toString());

        CloudDBUtils.setAccessible(field);
        try {
            Object field1Value = field.get(objectInfo1);
            Object field2Value = field.get(objectInfo2);

            if (field1Value == null || field2Value == null) {
                Log.w(TAG, "Object field is null.");
                return 0;
            }
            switch (type) {
                case OBJECT_FIELD_TYPE_STRING:
                    return String.valueOf(field1Value).compareTo(String.valueOf(field2Value));
                case OBJECT_FIELD_TYPE_INT:
                case OBJECT_FIELD_TYPE_SHORT:
                    return CloudDBUtils.compare(Integer.parseInt(field1Value.toString()), Integer.parseInt(field2Value.toString()));
                case OBJECT_FIELD_TYPE_LONG:
                    return CloudDBUtils.compare(Long.parseLong(field1Value.toString()), Long.parseLong(field2Value.toString()));
                default:
                    return 0;
            }
        } catch (IllegalAccessException e) {
            Log.w(TAG, "getComparisonResult: " + e.getMessage());
        }
        return 0;
    }

    /**
     * Each object's data map is generated and released before getObjectSize is read. Only
     * needVerifyObjects is summed, and executeQuery fills just the map, so sortNeedVerifyObjects
     * must run first for query results to count.
     */
    public long getNeedVerifyObjectsSize() {
        long needVerifyObjectsSize = 0;
        for (CloudDBZoneObject objectInfo: needVerifyObjects) {
            long dataMap = objectInfo.generateDataMap(objectInfo);
            CloudDBZoneObject.releaseNativeObject(dataMap);
            needVerifyObjectsSize += objectInfo.getObjectSize();
        }
        return needVerifyObjectsSize;
    }

    public long getTransactionObjectsSize() {
        return this.mTransactionObjectsSize;
    }

    /**
     * Sorts each type's group in place by that class's primary keys and appends the groups to
     * needVerifyObjects in type-name order, without clearing it first.
     */
    public void sortNeedVerifyObjects() {
        List<CloudDBZoneObject> listSortObjects = new ArrayList<>();
        for (Map.Entry<String, List<CloudDBZoneObject>> entry : needVerifyObjectsMap.entrySet()) {
            List<CloudDBZoneObject> valueCloudDBZoneObjects = entry.getValue();
            // Empty groups are skipped because the key list is read from the group's first object.
            if (valueCloudDBZoneObjects == null || valueCloudDBZoneObjects.isEmpty()) {
                continue;
            }
            final List<String> priKey = SchemaAnnotations.getPrimaryKeys(valueCloudDBZoneObjects.get(0).getClass());
            Collections.sort(valueCloudDBZoneObjects, new Comparator<CloudDBZoneObject>() {
                @Override
                public int compare(CloudDBZoneObject objectInfo1, CloudDBZoneObject objectInfo2) {
                    return compareCloudDBZoneObject(priKey, objectInfo1, objectInfo2);
                }
            });
            listSortObjects.addAll(valueCloudDBZoneObjects);
        }
        needVerifyObjects.addAll(listSortObjects);
    }

    public List<CloudDBZoneObject> getNeedVerifyObjects() {
        return this.needVerifyObjects;
    }

    /**
     * True when there are no entries or every entry holds zero handles.
     */
    public boolean isTransactionEmpty() {
        boolean isEmpty = true;
        for (AbstractMap.SimpleEntry<Integer, long[]> entry: transactionList) {
            if (0 == entry.getValue().length) {
                continue;
            } else {
                isEmpty = false;
                break;
            }
        }
        return isEmpty;
    }

    /**
     * Frees every queued handle, then clears the batches, both verification collections and the
     * size counter.
     */
    public void release() {
        for (AbstractMap.SimpleEntry<Integer, long[]> entry: transactionList) {
            long[] list = entry.getValue();
            for (long dataMap : list) {
                CloudDBZoneObject.releaseNativeObject(dataMap);
            }
        }
        transactionList.clear();
        needVerifyObjects.clear();
        needVerifyObjectsMap.clear();
        mTransactionObjectsSize = 0;
    }
}
