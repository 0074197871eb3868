/*
 * Top-level holder for the newer quiz data: the list of tab names and one NewDataBean page. The
 * page is stored in the field data but is read and written through getDataBean and setDataBean.
 */
package com.melrario.module_quizs.entity;

import java.util.List;

public class NewQuizsBean {

    private List<String> tabs;
    private NewDataBean data;

    public NewDataBean getDataBean() {
        return data;
    }

    public List<String> getTabs() {
        return tabs;
    }

    public void setDataBean(NewDataBean data) {
        this.data = data;
    }

    public void setTabs(List<String> tabs) {
        this.tabs = tabs;
    }

    @Override
    public String toString() {
        return "NewQuizsBean{" +
                "tabs=" + tabs +
                ", dataBean=" + data +
                '}';
    }
}
