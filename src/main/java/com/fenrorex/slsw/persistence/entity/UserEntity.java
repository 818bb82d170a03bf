package com.fenrorex.slsw.persistence.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A remembered login, one row per account. The login screen pre-fills the newest one by "date".
 */
@DatabaseTable(tableName = "user")
public class UserEntity {
    @DatabaseField(id = true)
    private String account;
    @DatabaseField
    private String password;
    @DatabaseField
    private String deviceId;
    /**
     * System.currentTimeMillis() of the login, as a string.
     */
    @DatabaseField(columnName = "date")
    private String time;

    public UserEntity() {
    }

    public UserEntity(String account, String password, String deviceId, String time) {
        this.account = account;
        this.password = password;
        this.deviceId = deviceId;
        this.time = time;
    }

    public String getAccount() {
        return account;
    }

    public String getPassword() {
        return password;
    }
}
