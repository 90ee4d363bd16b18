/*
 * Declares alarm send log operations beyond the generic base manager: a detail lookup by id and a
 * save that inserts or updates.
 */
package com.branovik.apiservice.manager;

import com.branovik.apiservice.model.ApiAlarmSendLog;
import com.branovik.base.manager.BaseManager;

public interface ApiAlarmSendLogManager extends BaseManager<ApiAlarmSendLog> {
    /**
     * 查找详细
     */
    ApiAlarmSendLog getDetail(String id);

    /**
     * 根据实体保存或更新数据，依据Id来判定是保存还是更新
     */
    void createOrUpdate(ApiAlarmSendLog entity);

}
