/*
 * Plain holder for the fields sent when requesting a page of quizzes, with a getter and a setter
 * for each field and a readable toString.
 */
package com.melrario.module_quizs.data.source.net.request;

/**
 * ClassName: GetQuizsInfoRequestBody
 */
public class GetQuizsInfoRequestBody {

  private String country;
  /**
   * Page number passed straight through from RemoteDataSourceImpl.getNewQuizsBean.
   */
  private int currentPage;
  /**
   * RemoteDataSourceImpl sets neither dt nor isVip, so requests built there carry null and 0 for
   * these two fields.
   */
  private String dt;
  private int isVip;
  private String packageName;
  private String tab;
  private String userId;
  private int userType;
  private int versionCode;

  public String getCountry() {
    return country;
  }

  public int getCurrentPage() {
    return currentPage;
  }

  public String getDt() {
    return dt;
  }

  public int getIsVip() {
    return isVip;
  }

  public String getPackageName() {
    return packageName;
  }

  public String getTab() {
    return tab;
  }

  public String getUserId() {
    return userId;
  }

  public int getUserType() {
    return userType;
  }

  public int getVersionCode() {
    return versionCode;
  }

  public void setCountry(String country) {
    this.country = country;
  }

  public void setCurrentPage(int currentPage) {
    this.currentPage = currentPage;
  }

  public void setDt(String dt) {
    this.dt = dt;
  }

  public void setIsVip(int isVip) {
    this.isVip = isVip;
  }

  public void setPackageName(String packageName) {
    this.packageName = packageName;
  }

  public void setTab(String tab) {
    this.tab = tab;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }

  public void setUserType(int userType) {
    this.userType = userType;
  }

  public void setVersionCode(int versionCode) {
    this.versionCode = versionCode;
  }

  @Override
  public String toString() {
    // The label reads GetQuizsRequestBody, and every value except versionCode is wrapped in single
    // quotes, numbers included.
    return "GetQuizsRequestBody{" +
             "userId='" + userId + '\'' +
             ", packageName='" + packageName + '\'' +
             ", country='" + country + '\'' +
             ", userType='" + userType + '\'' +
             ", tab='" + tab+ '\'' +
             ", versionCode=" + versionCode +
             ", isVip='" + isVip + '\'' +
             ", dt='" + dt + '\'' +
             ", currentPage='" + currentPage + '\'' +
             '}';
  }
}
