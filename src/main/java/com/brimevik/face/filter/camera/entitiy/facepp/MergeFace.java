/*
 * Gson target for the merge reply. FaceppModel reads only result and treats a null or empty value
 * as failure 112.
 */
package com.brimevik.face.filter.camera.entitiy.facepp;

public class MergeFace {

    //人脸融合接口返回的数据类
    private String result;
    private int time_used;
    private String request_id;

    public String getRequest_id() {
        return request_id;
    }

    public String getResult() {
        return result;
    }

    public int getTime_used() {
        return time_used;
    }

    public void setRequest_id(String request_id) {
        this.request_id = request_id;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setTime_used(int time_used) {
        this.time_used = time_used;
    }
}
