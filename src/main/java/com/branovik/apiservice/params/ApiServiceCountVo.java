/*
 * Groups visit statistics for one response: date strings, integer counts, VisitData records and a
 * paged PageList of VisitData. Being Serializable only works if the list implementations, PageList
 * and VisitData placed in it are serializable too, otherwise writing the object throws
 * NotSerializableException.
 */
package com.branovik.apiservice.params;

import com.branovik.apiservice.model.VisitData;
import com.branovik.base.query.PageList;

import java.io.Serializable;
import java.util.List;

public class ApiServiceCountVo implements Serializable {

    /**
     * Dates are held as plain strings, so their format and order are whatever the setter was
     * given.
     */
    private List<String> dates;
    private List<VisitData> datas;
    private List<Integer> counts;
    //分页查询结果
    private PageList<VisitData> dataPageList;

    public PageList<VisitData> getDataPageList() {
        return dataPageList;
    }

    public void setDataPageList(PageList<VisitData> dataPageList) {
        this.dataPageList = dataPageList;
    }

    public List<VisitData> getDatas() {
        return datas;
    }

    /**
     * Accessors are not grouped by field, but each one reads or replaces only its own field.
     */
    public void setCounts(List<Integer> counts) {
        this.counts = counts;
    }

    public List<Integer> getCounts() {
        return counts;
    }

    public List<String> getDates() {
        return dates;
    }

    public void setDatas(List<VisitData> datas) {
        this.datas = datas;
    }

    public void setDates(List<String> dates) {
        this.dates = dates;
    }

}
