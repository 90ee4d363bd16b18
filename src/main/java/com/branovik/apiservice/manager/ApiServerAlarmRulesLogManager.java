/*
 * Declares server alarm rule log operations beyond the base manager: a detail lookup by id and an
 * insert-or-update save decided by the entity id.
 */
package com.branovik.apiservice.manager;

import com.branovik.apiservice.model.ApiServerAlarmRulesLog;
import com.branovik.base.manager.BaseManager;

public interface ApiServerAlarmRulesLogManager extends BaseManager<ApiServerAlarmRulesLog> {
    /**
     * 查找详细
     */
    ApiServerAlarmRulesLog getDetail(String id);

    /**
     * 根据实体保存或更新数据，依据Id来判定是保存还是更新
     */
    void createOrUpdate(ApiServerAlarmRulesLog entity);

}
