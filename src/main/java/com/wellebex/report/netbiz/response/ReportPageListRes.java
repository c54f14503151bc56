/*
 * Carries one page of a paged report query: the rows in pathologicalReportList plus counters and
 * flags that place the page within the full result. Values are stored as received, with no check
 * that they agree. For example, nothing checks that the span from pageStartRow to pageEndRow
 * matches the list size.
 */
package com.wellebex.report.netbiz.response;

import java.util.List;

/**
 * <p>
 * desc：病理报告分页列表
 * <p>
 */

public class ReportPageListRes {
    /**
     * The counters are boxed Integers, so any of them is null when its field is absent. Unboxing
     * one without a check can throw.
     */
    private Integer page;
    private Integer pageEndRow;
    private Integer pageRecorders;
    private Integer pageStartRow;
    private List<ReportListItemRes> pathologicalReportList;
    private Integer totalPages;
    private Integer totalRows;
    /**
     * These flags are primitives and default to false when unset, so a missing flag reads as no
     * further or earlier page.
     */
    private boolean hasNextPage;
    private boolean hasPreviousPage;

    public Integer getPage() {
        return page;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public Integer getPageEndRow() {
        return pageEndRow;
    }

    public void setPageEndRow(Integer pageEndRow) {
        this.pageEndRow = pageEndRow;
    }

    public Integer getPageRecorders() {
        return pageRecorders;
    }

    public void setPageRecorders(Integer pageRecorders) {
        this.pageRecorders = pageRecorders;
    }

    public Integer getPageStartRow() {
        return pageStartRow;
    }

    public void setPageStartRow(Integer pageStartRow) {
        this.pageStartRow = pageStartRow;
    }

    public List<ReportListItemRes> getPathologicalReportList() {
        return pathologicalReportList;
    }

    public void setPathologicalReportList(List<ReportListItemRes> pathologicalReportList) {
        this.pathologicalReportList = pathologicalReportList;
    }

    public Integer getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(Integer totalPages) {
        this.totalPages = totalPages;
    }

    public Integer getTotalRows() {
        return totalRows;
    }

    public void setTotalRows(Integer totalRows) {
        this.totalRows = totalRows;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    public boolean isHasPreviousPage() {
        return hasPreviousPage;
    }

    public void setHasPreviousPage(boolean hasPreviousPage) {
        this.hasPreviousPage = hasPreviousPage;
    }
}
