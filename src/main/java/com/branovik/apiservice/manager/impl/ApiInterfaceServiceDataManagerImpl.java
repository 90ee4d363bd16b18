/*
 * Syncs the parameter rows of one interface service with an incoming list. Rows in the list are
 * saved with the service id stamped on them, and stored rows whose id is missing from the list are
 * deleted.
 */
package com.branovik.apiservice.manager.impl;

import cn.hutool.core.collection.CollUtil;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.google.common.collect.Lists;
import com.branovik.apiservice.dao.ApiInterfaceServiceDataDao;
import com.branovik.apiservice.manager.ApiInterfaceServiceDataManager;
import com.branovik.apiservice.model.ApiInterfaceServiceData;
import com.branovik.base.manager.impl.BaseManagerImpl;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.springframework.stereotype.Service;

/**
 * <pre>
 * 描述：API服务参数关系表 处理实现类
 * </pre>
 */
@Service
public class ApiInterfaceServiceDataManagerImpl extends BaseManagerImpl<ApiInterfaceServiceDataDao, ApiInterfaceServiceData> implements
        ApiInterfaceServiceDataManager {

    @Override
    public void saveBatch(List<ApiInterfaceServiceData> dataList, String apiInterfaceServiceId) {
        // Only ID_ is selected, because the stored rows are needed just to learn which ids already
        // exist.
        List<ApiInterfaceServiceData> dataListDb = this.list(new QueryWrapper<ApiInterfaceServiceData>().eq("INTERFACE_SERVICE_ID_", apiInterfaceServiceId).select("ID_"));
        List<String> dataIdListDb = CollUtil.isEmpty(dataListDb) ? Lists.newArrayList() : dataListDb.stream().map(ApiInterfaceServiceData::getId).collect(Collectors.toList());
        if (CollUtil.isNotEmpty(dataList)) {
            if (CollUtil.isNotEmpty(dataIdListDb)) {
                // The ids left over are stored rows that the caller dropped. For example, stored
                // {a,b,c} against incoming ids {a,c,null} leaves {b} to delete.
                dataIdListDb.removeIf(h -> dataList.stream().anyMatch(in -> Objects.equals(in.getId(), h)));
            }
            for (ApiInterfaceServiceData data : dataList) {
                data.setInterfaceServiceId(apiInterfaceServiceId);
            }
            this.saveOrUpdateBatch(dataList);
        }
        // When dataList is empty or null, nothing is saved and every stored row of the service is
        // deleted.
        if (CollUtil.isNotEmpty(dataIdListDb)) {
            this.removeByIds(dataIdListDb);
        }
    }
}
