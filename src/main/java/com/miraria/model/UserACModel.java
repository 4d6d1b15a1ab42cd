/*
 * Holds one user's AC entry: user index, identity and token, table, a time value, meeting info and
 * a permission flag. Identity is the userID alone, because equals and hashCode both use only it.
 * Two entries for the same user with different times or permissions therefore count as one in a
 * HashSet or as map keys. Only acTime and the permission flag can change after construction.
 */
package com.miraria.model;

import java.util.Objects;

public class UserACModel {

    private String userID, userName, userToken, tableID, meetingInfo;
    private int userIndex;
    private long acTime;
    private boolean isEnableACPermission;

    public UserACModel(int userIndex, String userID, String userName, String userToken, String tableID, long acTime, String meetingInfo,
                       boolean isEnableACPermission) {
        this.userIndex = userIndex;
        this.userID = userID;
        this.userName = userName;
        this.userToken = userToken;
        this.tableID = tableID;
        this.acTime = acTime;
        this.meetingInfo = meetingInfo;
        this.isEnableACPermission = isEnableACPermission;
    }

    /**
     * The exact-class check stops subclass instances from matching. Objects.equals also lets two
     * null userIDs match.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        UserACModel that = (UserACModel) object;
        return Objects.equals(this.userID, that.userID);
    }

    public long getAcTime() {
        return acTime;
    }

    public String getMeetingInfo() {
        return meetingInfo;
    }

    public String getTableID() {
        return tableID;
    }

    public String getUserID() {
        return userID;
    }

    public int getUserIndex() {
        return userIndex;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserToken() {
        return userToken;
    }

    /**
     * Hashes only userID, matching equals; a null ID hashes without throwing.
     */
    @Override
    public int hashCode() {
        return Objects.hash(userID);
    }

    public boolean isEnableACPermission() {
        return isEnableACPermission;
    }

    /**
     * acTime plays no part in equality or hashing, so an entry can be updated while it is stored
     * in a set.
     */
    public void setAcTime(long acTime) {
        this.acTime = acTime;
    }

    /**
     * Like acTime, this flag can change without affecting equals or hashCode.
     */
    public void setEnableACPermission(boolean enableACPermission) {
        isEnableACPermission = enableACPermission;
    }

}
