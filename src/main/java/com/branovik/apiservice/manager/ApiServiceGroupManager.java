/*
 * Declares service group operations over the base manager: detail lookup, id-based save, a paged
 * listing, two lookups by app id, and a batch delete by ids whose outcome comes back as a
 * CommonResult of String.
 */
package com.branovik.apiservice.manager;

import com.branovik.apiservice.model.ApiServiceGroup;
import com.branovik.base.manager.BaseManager;
import com.branovik.base.model.CommonResult;
import com.branovik.base.query.PageList;
import com.branovik.base.query.QueryFilter;

import java.util.List;

public interface ApiServiceGroupManager extends BaseManager<ApiServiceGroup> {
    /**
     * 查找详细
     */
    ApiServiceGroup getDetail(String id);

    /**
     * 根据实体保存或更新数据，依据Id来判定是保存还是更新
     */
    void createOrUpdate(ApiServiceGroup entity);

    /**
     * Paged listing whose conditions and paging both come from the single query filter argument.
     */
    PageList<ApiServiceGroup> queryPageList(QueryFilter<ApiServiceGroup> queryFilter);

    /**
     * Takes isEnabled as a boxed Boolean, so null is a legal argument alongside true and false.
     */
    List<ApiServiceGroup> getGroupByAppId(String appId, Boolean isEnabled);

    /**
     * @param appId
     * @return
     */
    List<ApiServiceGroup> selectByApiAppId(String appId);

    /**
     * @param ids
     */
    CommonResult<String> deleteGroupByIds(List<String> ids);
}
