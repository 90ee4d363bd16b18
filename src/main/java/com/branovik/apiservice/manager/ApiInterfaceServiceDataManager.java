/*
 * Extends the base manager with a batch insert that takes a list of interface service data rows
 * together with a service id.
 */
package com.branovik.apiservice.manager;

import com.branovik.apiservice.model.ApiInterfaceServiceData;
import com.branovik.base.manager.BaseManager;

import java.util.List;

public interface ApiInterfaceServiceDataManager extends BaseManager<ApiInterfaceServiceData> {
    /**
     * 批量插入
     *
     * @param list
     */
    void saveBatch(List<ApiInterfaceServiceData> list, String serviceId);
}
