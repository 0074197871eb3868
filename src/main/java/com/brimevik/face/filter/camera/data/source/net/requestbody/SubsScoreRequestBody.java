/*
 * Holds five string values (package name, country, user id, user type and version code) as a
 * mutable bean with a getter and setter for each. Nothing is checked, so each field stays null
 * until its setter is called.
 */
package com.brimevik.face.filter.camera.data.source.net.requestbody;

public class SubsScoreRequestBody {

    private String packageName;
    private String country;
    private String userId;
    private String userType;
    /**
     * Kept as a string, so any ordering or comparison of versions is left to the code that reads
     * it.
     */
    private String versionCode;

    public String getCountry() {
        return country;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserType() {
        return userType;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    @Override
    public String toString() {
        // Each value is printed in single quotes, and an unset field prints as the text null, for
        // example country='null'.
        return "SubsScoreRequestBody{" +
                "userId='" + userId +
                '\'' + "packageName='" + packageName + '\'' +
                ", country='" + country + '\'' +
                ", userType='" + userType + '\'' +
                ", versionCode='" + versionCode + '\'' +
                '}';
    }
}
