/*
 * Carries server monitoring series as four string lists: time points and CPU, memory and disk
 * usage values. Nothing in the class ties the lists to one another, so equal length and index
 * alignment are not enforced.
 */
package com.branovik.apiservice.params;

import java.util.List;

public class ApiServerMonitoringCountVo {
    //时间
    private List<String> dates;

    //cpu使用率
    private List<String> cpuUseCounts;
    //内存使用率
    private List<String> ramUseCounts;
    //磁盘大小使用率
    private List<String> diskUseCounts;

    /**
     * Returns the stored list itself, so changes made by the caller show up in this object.
     */
    public List<String> getDates() {
        return dates;
    }

    /**
     * Keeps the caller's reference rather than a copy, and null is accepted.
     */
    public void setDates(List<String> dates) {
        this.dates = dates;
    }

    public List<String> getCpuUseCounts() {
        return cpuUseCounts;
    }

    public void setCpuUseCounts(List<String> cpuUseCounts) {
        this.cpuUseCounts = cpuUseCounts;
    }

    public List<String> getRamUseCounts() {
        return ramUseCounts;
    }

    public void setRamUseCounts(List<String> ramUseCounts) {
        this.ramUseCounts = ramUseCounts;
    }

    public List<String> getDiskUseCounts() {
        return diskUseCounts;
    }

    public void setDiskUseCounts(List<String> diskUseCounts) {
        this.diskUseCounts = diskUseCounts;
    }
}
