/*
 * Builds the Cloud DB schema description that openZone registers, listing UserInfo as the only
 * object type with fixed format and object type versions.
 */
package app.account;

import com.bafenyi.login.UserInfo;
import com.huawei.agconnect.cloud.database.ObjectTypeInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class UserInfoObjectTypes {

    public static ObjectTypeInfo buildObjectTypeInfo() {
        ObjectTypeInfo result = new ObjectTypeInfo();
        result.setFormatVersion(2);
        result.setObjectTypeVersion(1L);

        final List jClasses = new ArrayList<>();
        Collections.addAll(jClasses, UserInfo.class);
        result.setObjectTypes(jClasses);
        return result;
    }
}
