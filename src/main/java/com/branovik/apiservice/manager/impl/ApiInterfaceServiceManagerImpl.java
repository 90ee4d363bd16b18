/*
 * Reads and writes interface services together with their header and parameter rows, runs the
 * paged queries defined in the DAO, and takes expired services offline. createOrUpdate saves the
 * service first, then lets the header and data managers sync their child rows against its id.
 * Several queries rewrite or add filter columns so that conditions target joined tables such as
 * api_app and api_service_group.
 */
package com.branovik.apiservice.manager.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.branovik.apiservice.dao.ApiInterfaceServiceDao;
import com.branovik.apiservice.manager.ApiInterfaceServiceDataManager;
import com.branovik.apiservice.manager.ApiInterfaceServiceHeaderManager;
import com.branovik.apiservice.manager.ApiInterfaceServiceManager;
import com.branovik.apiservice.manager.ApiServicePermissionManager;
import com.branovik.apiservice.model.ApiInterfaceService;
import com.branovik.apiservice.model.ApiInterfaceServiceData;
import com.branovik.apiservice.model.ApiInterfaceServiceHeader;
import com.branovik.apiservice.model.ApiServicePermission;
import com.branovik.base.manager.impl.BaseManagerImpl;
import com.branovik.base.query.PageBean;
import com.branovik.base.query.PageList;
import com.branovik.base.query.QueryFilter;
import com.branovik.base.query.QueryOP;
import com.branovik.base.util.BeanUtils;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <pre>
 * 描述：接口服务表 处理实现类
 * </pre>
 */
@Service
public class ApiInterfaceServiceManagerImpl extends BaseManagerImpl<ApiInterfaceServiceDao, ApiInterfaceService> implements
        ApiInterfaceServiceManager {
    @Resource
    private ApiInterfaceServiceHeaderManager apiInterfaceServiceHeaderManager;
    @Resource
    private ApiInterfaceServiceDataManager apiInterfaceServiceDataManager;

    @Resource
    ApiServicePermissionManager apiServicePermissionManager;

    @Override
    public ApiInterfaceService getDetail(String id) {
        // The header and data lists are loaded separately by INTERFACE_SERVICE_ID_ and attached to
        // the entity before it is returned.
        ApiInterfaceService apiInterfaceService = this.get(id);
        apiInterfaceService.setHeaderList(apiInterfaceServiceHeaderManager.list(new QueryWrapper<ApiInterfaceServiceHeader>().eq("INTERFACE_SERVICE_ID_", id)));
        apiInterfaceService.setDataList(apiInterfaceServiceDataManager.list(new QueryWrapper<ApiInterfaceServiceData>().eq("INTERFACE_SERVICE_ID_", id)));
        return apiInterfaceService;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void createOrUpdate(ApiInterfaceService apiInterfaceService) {
        // Saving first gives a new service its id, which both child syncs need. The transaction
        // rolls back all three writes together if any one of them throws.
        this.saveOrUpdate(apiInterfaceService);
        apiInterfaceServiceHeaderManager.saveBatch(apiInterfaceService.getHeaderList(), apiInterfaceService.getId());
        apiInterfaceServiceDataManager.saveBatch(apiInterfaceService.getDataList(), apiInterfaceService.getId());
    }

    @Override
    public PageList<ApiInterfaceService> queryByAppId(QueryFilter<ApiInterfaceService> queryFilter) {
        PageBean pageBean = queryFilter.getPageBean();
        //获取查询界面传过来的条件，并转成自己的wrapper
        IPage<ApiInterfaceService> result = baseMapper.queryByAppId(this.convert2IPage(pageBean), this.convert2Wrapper(queryFilter, this.currentModelClass()));
        return new PageList(result);
    }

    @Override
    public PageList<ApiInterfaceService> queryExcludeAppId(String appId, QueryFilter queryFilter) {
        PageBean pageBean = queryFilter.getPageBean();
        // Only the page bean is taken from the filter, and its conditions are not passed to the
        // mapper.
        IPage<ApiInterfaceService> result = baseMapper.queryExcludeAppId(this.convert2IPage(pageBean), appId);
        return new PageList(result);
    }

    @Override
    public List<ApiInterfaceService> getApiSubscribe(String providerAppId, String customerAppId) {
        return baseMapper.getApiSubscribe(providerAppId,customerAppId);
    }

    @Override
    public PageList<ApiInterfaceService> queryPubilcApiByAppId(QueryFilter<ApiInterfaceService> queryFilter) {
        PageBean pageBean = queryFilter.getPageBean();
        //获取查询界面传过来的条件，并转成自己的wrapper
        queryFilter.addFilter("api_interface_service.PUBLISH_STATUS_", "publish", QueryOP.EQUAL);
        // The condition added above limits the results to services whose PUBLISH_STATUS_ is
        // publish, on top of the caller's own filters.
        IPage<ApiInterfaceService> apiInterfaceServiceIPage = baseMapper.queryPubilcApiByAppId(this.convert2IPage(pageBean), this.convert2Wrapper(queryFilter, currentModelClass()));
        return new PageList<>(apiInterfaceServiceIPage);
    }

    @Override
    public void apiServiceLogoff(LocalDateTime offlineTime) {
        // Each service returned for the given offline time is marked logout and stamped with now,
        // then written back by id.
        List<ApiInterfaceService> services = baseMapper.getOfflineExpire(offlineTime);
        if(BeanUtils.isNotEmpty(services)){
            List<String> apiServiceIdList = new ArrayList<>();
            for(ApiInterfaceService apiService: services){
                apiServiceIdList.add(apiService.getId());
                apiService.setPublishStatus("logout");
                apiService.setUpdateTime(LocalDateTime.now());
            }
            // The permissions of all these services are switched to the logoff type in a single
            // call.
            apiServicePermissionManager.updateTypeByApiServiceIds(apiServiceIdList, ApiServicePermission.TYPE_LOGOFF);
        }
        this.updateBatchById(services);

    }


    @Override
    @Transactional(
            readOnly = true
    )
    public PageList<ApiInterfaceService> queryPage(QueryFilter<ApiInterfaceService> queryFilter) {
        //关联表字段映射到对应的列
        if (BeanUtils.isNotEmpty(queryFilter.getQuerys())) {
            // The filter properties appName and groupName are renamed to the joined columns
            // api_app.APP_NAME_ and api_service_group.GROUP_NAME_, so the generated wrapper can
            // use them. Other properties pass through unchanged.
            for (int i = 0; i < queryFilter.getQuerys().size(); i++) {
                if (queryFilter.getQuerys().get(i).getProperty().equals("appName")) {
                    queryFilter.getQuerys().get(i).setProperty("api_app.APP_NAME_");
                }
                if (queryFilter.getQuerys().get(i).getProperty().equals("groupName")) {
                    queryFilter.getQuerys().get(i).setProperty("api_service_group.GROUP_NAME_");
                }
            }
        }

        if (BeanUtils.isNotEmpty(queryFilter.getSorter())) {
            // Sort properties get the same renaming as the filters, so ordering by appName or
            // groupName also works.
            for (int i = 0; i < queryFilter.getSorter().size(); i++) {
                if (queryFilter.getSorter().get(i).getProperty().equals("appName")) {
                    queryFilter.getSorter().get(i).setProperty("api_app.APP_NAME_");
                }
                if (queryFilter.getSorter().get(i).getProperty().equals("groupName")) {
                    queryFilter.getSorter().get(i).setProperty("api_service_group.GROUP_NAME_");
                }
            }
        }
        PageBean pageBean = queryFilter.getPageBean();
        //获取查询界面传过来的条件，并转成自己的wrapper
        IPage<ApiInterfaceService> result = baseMapper.selectPage(this.convert2IPage(pageBean), this.convert2Wrapper(queryFilter, this.currentModelClass()));
        return new PageList(result);
    }

    @Override
    public PageList<ApiInterfaceService> queryIncludeAppId(String appId,String selectAppId, QueryFilter<ApiInterfaceService> queryFilter) {
        // As in queryExcludeAppId, only the page bean is used, and appId and selectAppId go
        // straight to the mapper query.
        return new PageList(baseMapper.queryIncludeAppId(this.convert2IPage(queryFilter.getPageBean()), appId, selectAppId));
    }
}
