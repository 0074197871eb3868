/*
 * Wraps a reply as an int error code, a status string and a list of SubsScoreBean records; data
 * stays null when never set, so readers must allow for null as well as an empty list.
 */
package com.brimevik.face.filter.camera.data.source.net.responsebean;

import java.util.List;

public class SubsScoreResponse {

    private int errorCode;
    private String status;
    private List<SubsScoreBean> data;

    public List<SubsScoreBean> getData() {
        return data;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getStatus() {
        return status;
    }

    public void setData(List<SubsScoreBean> data) {
        this.data = data;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // The list prints through List.toString, which calls each SubsScoreBean.toString in turn.
        return "SubsScoreResponse{" +
                "errorCode='" + errorCode + '\'' +
                ", status=" + status +
                ", data=" + data +
                '}';
    }
}
