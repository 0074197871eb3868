/*
 * Holds one record as a mutable bean: a product id, a country, a user type, a from and to version
 * code pair, and a status. The two int fields read as 0 when never set, while the string fields
 * stay null. The version bounds are plain strings, so any range check against a version is done by
 * the code that reads them.
 */
package com.brimevik.face.filter.camera.data.source.net.responsebean;

/**
 * 订阅评分参数
 */
public class SubsScoreBean {

    private int productId; //"productId", 产品商品ID
    private String country; //"country", 国家
    private String userType; //"userType", 用户type
    private String versionCodeFrom; //"versionCodeFrom", 开始版本号
    private String versionCodeTo; //"versionCodeTo", 结束版本号
    private int status; //"status", 状态

    public String getCountry() {
        return country;
    }

    public int getProductId() {
        return productId;
    }

    public int getStatus() {
        return status;
    }

    public String getUserType() {
        return userType;
    }

    public String getVersionCodeFrom() {
        return versionCodeFrom;
    }

    public String getVersionCodeTo() {
        return versionCodeTo;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setVersionCodeFrom(String versionCodeFrom) {
        this.versionCodeFrom = versionCodeFrom;
    }

    public void setVersionCodeTo(String versionCodeTo) {
        this.versionCodeTo = versionCodeTo;
    }

    @Override
    public String toString() {
        // Unlike the request body, values are printed without quotes, so an unset string shows as
        // country=null.
        return "SubsScoreBean{" +
                "productId=" + productId +
                ", country=" + country +
                ", userType=" + userType +
                ", versionCodeFrom=" + versionCodeFrom +
                ", versionCodeTo=" + versionCodeTo +
                ", status=" + status +
                '}';
    }
}
