/*
 * Makes the stored header rows of one interface service match an incoming list. Listed headers are
 * inserted or updated under the service id, and any stored header not in the list is removed.
 */
package com.branovik.apiservice.manager.impl;

import cn.hutool.core.collection.CollUtil;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.google.common.collect.Lists;
import com.branovik.apiservice.dao.ApiInterfaceServiceHeaderDao;
import com.branovik.apiservice.manager.ApiInterfaceServiceHeaderManager;
import com.branovik.apiservice.model.ApiInterfaceServiceHeader;
import com.branovik.base.manager.impl.BaseManagerImpl;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.springframework.stereotype.Service;

/**
 * <pre>
 * 描述：API服务头部关系表 处理实现类
 * </pre>
 */
@Service
public class ApiInterfaceServiceHeaderManagerImpl extends BaseManagerImpl<ApiInterfaceServiceHeaderDao, ApiInterfaceServiceHeader> implements
        ApiInterfaceServiceHeaderManager {

    @Override
    public void saveBatch(List<ApiInterfaceServiceHeader> headerList, String apiInterfaceServiceId) {
        // Fetches only the ids of the headers currently stored for this service.
        List<ApiInterfaceServiceHeader> headerListDb = this.list(new QueryWrapper<ApiInterfaceServiceHeader>().eq("INTERFACE_SERVICE_ID_", apiInterfaceServiceId).select("ID_"));
        List<String> headerIdListDb = CollUtil.isEmpty(headerListDb) ? Lists.newArrayList() : headerListDb.stream().map(ApiInterfaceServiceHeader::getId).collect(Collectors.toList());
        if (CollUtil.isNotEmpty(headerList)) {
            if (CollUtil.isNotEmpty(headerIdListDb)) {
                // Keeps only the stored ids that no incoming header carries. For example, stored
                // {h1,h2} against incoming ids {h2,null} leaves {h1} to remove.
                headerIdListDb.removeIf(h -> headerList.stream().anyMatch(in -> Objects.equals(in.getId(), h)));
            }
            for (ApiInterfaceServiceHeader header : headerList) {
                header.setInterfaceServiceId(apiInterfaceServiceId);
            }
            this.saveOrUpdateBatch(headerList);
        }
        // When headerList is empty or null, every stored header of the service is removed.
        if (CollUtil.isNotEmpty(headerIdListDb)) {
            this.removeByIds(headerIdListDb);
        }
    }
}
