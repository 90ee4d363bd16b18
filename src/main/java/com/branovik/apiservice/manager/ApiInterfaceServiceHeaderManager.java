/*
 * Extends the base manager with a batch insert of interface service header rows, passed with a
 * service id alongside the list.
 */
package com.branovik.apiservice.manager;

import com.branovik.apiservice.model.ApiInterfaceServiceHeader;
import com.branovik.base.manager.BaseManager;

import java.util.List;

public interface ApiInterfaceServiceHeaderManager extends BaseManager<ApiInterfaceServiceHeader> {
    /**
     * 批量插入
     */
    void saveBatch(List<ApiInterfaceServiceHeader> list, String serviceId);

}
