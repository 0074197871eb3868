/*
 * Data holder for one page of the newer quiz data: a tab name, paging counts and the list of
 * NewQuestionBean items on that page. NewQuizsBean wraps it next to the list of tab names. Nothing
 * here computes the counts or checks them against the list, so they hold whatever was set.
 */
package com.melrario.module_quizs.entity;

import java.util.List;

public class NewDataBean {

    /**
     * These boxed Integer fields start as null rather than zero, so a caller unboxing one into an
     * int must check for null first.
     */
    private Integer currentPage;
    private Integer pageSize;
    private String tab;
    private Integer totalPages;
    private Integer totalSize;
    private List<NewQuestionBean> tqs;

    public Integer getCurrentPage() {
        return currentPage;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public String getTab() {
        return tab;
    }

    public Integer getTotalPages() {
        return totalPages;
    }

    public Integer getTotalSize() {
        return totalSize;
    }

    public List<NewQuestionBean> getTqs() {
        return tqs;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setTab(String tab) {
        this.tab = tab;
    }

    public void setTotalPages(Integer totalPages) {
        this.totalPages = totalPages;
    }

    public void setTotalSize(Integer totalSize) {
        this.totalSize = totalSize;
    }

    public void setTqs(List<NewQuestionBean> tqs) {
        this.tqs = tqs;
    }

    @Override
    public String toString() {
        return "NewDataBean{" +
                "tab=" + tab +
                ", pageSize=" + pageSize +
                ", currentPage='" + currentPage + '\'' +
                ", totalSize='" + totalSize + '\'' +
                ", totalPages='" + totalPages + '\'' +
                ", tqs=" + tqs +
                '}';
    }
}
