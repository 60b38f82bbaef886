// Stand-in for the login module's user record (com.bafenyi.login, a local module, not served): the Cloud DB object
// of a signed-in user, keyed by the auth uid.
package com.bafenyi.login;

import com.huawei.agconnect.cloud.database.CloudDBZoneObject;
import com.huawei.agconnect.cloud.database.annotations.PrimaryKeys;

import java.util.Date;

@PrimaryKeys({"uid"})
public class UserInfo extends CloudDBZoneObject {
    private String uid;
    private Date createDate;
    private String goodCodes;
    private String vipDeadline;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public String getGoodCodes() {
        return goodCodes;
    }

    public void setGoodCodes(String goodCodes) {
        this.goodCodes = goodCodes;
    }

    public String getVipDeadline() {
        return vipDeadline;
    }

    public void setVipDeadline(String vipDeadline) {
        this.vipDeadline = vipDeadline;
    }
}
