/*
 * Manages the permission records that let an application call interface services, and keeps the
 * gateway's cache in step with them. Writes go through saveBatch or saveOrUpdate. Each record is
 * pushed into the "gateway:api:perm" cache by calling refresh2Cache on the Spring bean, and the
 * key is built from appId, providerAppCode and interfaceServiceUri. On delete, getCacheKeys
 * rebuilds those same keys so removeCache can evict them before the app's remaining records are
 * reloaded. The query methods map front-end sort properties onto columns of the joined tables, and
 * export turns one page of getMyApiPermission into an Excel download.
 */
package com.branovik.apiservice.manager.impl;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.branovik.apiservice.consts.ApiCacheKeyConst;
import com.branovik.apiservice.dao.ApiServicePermissionDao;
import com.branovik.apiservice.manager.ApiServicePermissionManager;
import com.branovik.apiservice.model.ApiServicePermission;
import com.branovik.apiservice.params.AppInterfacePermissionVo;
import com.branovik.base.cache.annotation.CachePut;
import com.branovik.base.feign.UCFeignService;
import com.branovik.base.manager.impl.BaseManagerImpl;
import com.branovik.base.query.FieldRelation;
import com.branovik.base.query.FieldSort;
import com.branovik.base.query.PageBean;
import com.branovik.base.query.PageList;
import com.branovik.base.query.QueryField;
import com.branovik.base.query.QueryFilter;
import com.branovik.base.query.QueryOP;
import com.branovik.base.util.AppUtil;
import com.branovik.base.util.FieldConvertUtil;
import com.branovik.base.util.StringUtil;
import com.branovik.uc.api.impl.util.ContextUtil;

import io.jsonwebtoken.lang.Assert;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletResponse;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

import poi.util.ExcelUtil;

/**
 * <pre>
 * 描述：网关-权限控制 处理实现类
 * </pre>
 */
@Service
public class ApiServicePermissionManagerImpl extends BaseManagerImpl<ApiServicePermissionDao, ApiServicePermission> implements ApiServicePermissionManager {

    protected static Logger logger = LoggerFactory.getLogger(ApiServicePermissionManagerImpl.class);
    /**
     * Read from configuration; when false, removeCache does nothing and no keys are deleted from
     * Redis.
     */
    @Value("${redis.enable}")
    private boolean redisEnable;

    @Override
    public ApiServicePermission getDetail(String id) {
        return get(id);
    }

    @Override
    @Transactional
    public void createOrUpdate(ApiServicePermission apiServicePermission) {
        saveOrUpdate(apiServicePermission);
    }

    @Override
    public void saveAppInterfacePermission(AppInterfacePermissionVo appInterfacePermissionVo) {
        // Builds one row per interface service id, all with the same appId, and saves them in a
        // single batch; an empty id list saves nothing but still reloads the app's cache.
        Collection<ApiServicePermission> entityList = new ArrayList<>();
        // 直接拿到接口服务id集合
        List<String> interfaceServiceIds = appInterfacePermissionVo.getInterfaceServiceIds();
        interfaceServiceIds.forEach(interfaceServiceId -> {
            // 逐个新增
            ApiServicePermission apiServicePermission = new ApiServicePermission();
            apiServicePermission.setAppId(appInterfacePermissionVo.getAppId());
            apiServicePermission.setInterfaceServiceId(interfaceServiceId);
            entityList.add(apiServicePermission);
        });
        // 新增
        saveBatch(entityList);
        // 刷新到网关缓存
        reload2Cache(appInterfacePermissionVo.getAppId());
    }

    @Override
    @CachePut(value = "gateway:api:perm",
            key = "#apiServicePermission.appId+'_'+#apiServicePermission.providerAppCode+#apiServicePermission.interfaceServiceUri", ignoreException = false)
    public ApiServicePermission refresh2Cache(ApiServicePermission apiServicePermission) {
        return apiServicePermission;
    }


    @Override
    public void reload2Cache(String appId) {
        // 查询出所有接口服务权限
        QueryFilter queryFilter = QueryFilter.build();
        // An empty or null appId adds no filter, so every permission record is re-pushed to the
        // cache.
        if (StringUtil.isNotEmpty(appId)) {
            queryFilter.addFilter("api_service_permission.APP_ID_", appId, QueryOP.EQUAL);
        }
        List<ApiServicePermission> list = queryNoPage(queryFilter);
        // 通过容器中的bean调用，使缓存注解生效
        ApiServicePermissionManager apiServicePermissionManager = AppUtil.getBean(ApiServicePermissionManager.class);
        list.forEach(apiServicePermission ->
                apiServicePermissionManager.refresh2Cache(apiServicePermission)
        );
    }

    /**
     * 授权申请
     */
    @Override
    public void saveApiPermission(ApiServicePermission apiServicePermission) {
        if (Objects.isNull(apiServicePermission) || StrUtil.isBlank(apiServicePermission.getInterfaceServiceId())) {
            return;
        }
        List<ApiServicePermission> permissionList = new ArrayList<>();
        // A comma-separated interfaceServiceId is split into one copy of the record per id. For
        // example, "s1,,s2" yields two rows ("s1" and "s2") with every other property copied, and
        // the blank middle entry is skipped.
        if (apiServicePermission.getInterfaceServiceId().contains(",")) {
            String[] apiIds = apiServicePermission.getInterfaceServiceId().split(",");
            for (String id : apiIds) {
                if (StrUtil.isBlank(id)) {
                    continue;
                }
                ApiServicePermission permissionTemp = new ApiServicePermission();
                BeanUtils.copyProperties(apiServicePermission, permissionTemp);
                permissionTemp.setInterfaceServiceId(id);
                permissionList.add(permissionTemp);
            }
        } else {
            // Without a comma, the caller's object itself is saved rather than a copy.
            permissionList.add(apiServicePermission);
        }
        this.saveBatch(permissionList);
    }

    /**
     * 根据用户id获取该用户拥有哪些接口服务的权限
     * <pre>
     * 筛选出该用户和该用户所在部门所被赋予的接口权限集合
     * </pre>
     */
    @Override
    public PageList<ApiServicePermission> getMyApiPermission(String providerAppId, String customerAppId, QueryFilter queryFilter) {
        // 当前登陆人id
        String userId = ContextUtil.getCurrentUserId();
        // 当前登陆人所在部门id
        String deptId = getDeptIdByUserId(userId);

        // queryFilter 里面type字段需指定为接口权限表的字段
        if (com.branovik.base.util.BeanUtils.isNotEmpty(queryFilter.getQuerys())) {
            // Bare "type" would be ambiguous across the joined tables, so it is qualified to the
            // permission table's column.
            for (int i = 0; i < queryFilter.getQuerys().size(); i++) {
                QueryField queryField = (QueryField) queryFilter.getQuerys().get(i);
                if (queryField.getProperty().equals("type")) {
                    queryField.setProperty("api_service_permission.type_");
                }
            }
        }

        // 查询参数中的providerAppId优先
        if (queryFilter.getParams().containsKey("providerAppId")) {
            // A providerAppId in the query params replaces the argument, and the result must be
            // non-null or the Assert fails.
            providerAppId = (String) queryFilter.getParams().get("providerAppId");
        }
        // 提供方应用id必传
        Assert.notNull(providerAppId);

        // 这里是为我的订阅进行用这个方法的, 根据customApiApp表的id过滤
        if (queryFilter.getParams().containsKey("customerAppId")) {
            customerAppId = (String) queryFilter.getParams().get("customerAppId");
        }
        // Filters on the subscribing app through the customApiApp join alias.
        if (StringUtil.isNotEmpty(customerAppId)) {
            queryFilter.addFilter("customApiApp.app_id_", customerAppId, QueryOP.EQUAL);
        }

        // The ORDER BY text is built here and handed to the mapper separately. For sorters
        // customerAppName and interfaceServiceUri, it grows to ", customer_app_name_ <dir>,
        // interface_service_uri_ <dir>". substring(1) then strips the leading comma. With no
        // sorter it stays "".
        String orderFields = "";
        if (com.branovik.base.util.BeanUtils.isNotEmpty(queryFilter.getSorter())) { // 设置了排序
            for (int i = 0; i < queryFilter.getSorter().size(); i++) {
                FieldSort fieldSort = (FieldSort) queryFilter.getSorter().get(i);
                String property = fieldSort.getProperty();
                // These six properties map to column aliases of the mapper's result set. Any other
                // property is converted to the permission entity's own column name.
                if (property.equals("customerAppName")) {
                    property = "customer_app_name_";
                } else if (property.equals("customerAppCode")) {
                    property = "customer_app_code_";
                } else if (property.equals("providerGroupName")) {
                    property = "provider_group_name_";
                } else if (property.equals("interfaceServiceName")) {
                    property = "interface_service_name_";
                } else if (property.equals("providerBaseUrl")) {
                    property = "provider_base_url_";
                } else if (property.equals("interfaceServiceUri")) {
                    property = "interface_service_uri_";
                    // 以上字段按查询结果中的别名排序
                } else {
                    property = FieldConvertUtil.property2Field(fieldSort.getProperty(), ApiServicePermission.class);
                }
                orderFields += ", " + property + " " + fieldSort.getDirection();
            }
            orderFields = orderFields.substring(1);
            // The sorter is cleared so that convert2Wrapper does not add a second ordering on top
            // of orderFields.
            queryFilter.setSorter(new ArrayList<>());
        }

        // 分页查询
        IPage<ApiServicePermission> iPage = baseMapper.getApiPermissionByCustomerUserId(
                convert2IPage(queryFilter.getPageBean()), convert2Wrapper(queryFilter, currentModelClass()), userId, deptId, providerAppId, orderFields);

        return new PageList<>(iPage);
    }

    /**
     * 导出我订阅的接口
     */
    @Override
    public void export(QueryFilter<ApiServicePermission> filter, String providerAppId, String providerAppName, HttpServletResponse response) throws Exception {
        // Passes null for customerAppId, so only a customerAppId inside the filter params narrows
        // the export. Only the page described by the filter's PageBean is exported.
        PageList<ApiServicePermission> pageList = this.getMyApiPermission(providerAppId, null, filter);
        List<ApiServicePermission> rows = pageList.getRows();
        // An empty result still produces a workbook, just with no data rows.
        if (CollUtil.isEmpty(rows)) {
            rows = new ArrayList<>();
        }
        this.exportMyApi("我订阅的接口", providerAppName, rows, response);
    }

    private void exportMyApi(String title, String providerAppName, List<ApiServicePermission> rows, HttpServletResponse response) throws Exception {
        // Each row is a LinkedHashMap whose keys match getExportMap. enabledAuth and enabledLimit
        // become "是" only for the string "1", and null or any other value becomes "否".
        List<Map<String, Object>> templates = rows.stream()
                .map(item -> {
                    Map<String, Object> map = new LinkedHashMap<>();
                    map.put("providerAppName", providerAppName);
                    map.put("customerAppName", item.getCustomerAppName());
                    map.put("customerAppCode", item.getCustomerAppCode());
                    map.put("providerGroupName", item.getProviderGroupName());
                    map.put("interfaceServiceName", item.getInterfaceServiceName());
                    map.put("providerBaseUrl", item.getProviderBaseUrl());
                    map.put("interfaceServiceUri", item.getInterfaceServiceUri());
                    map.put("applyUserName", item.getApplyUserName());
                    map.put("ipWhitelist", item.getIpWhitelist());
                    map.put("ipBlacklist", item.getIpBlacklist());
                    map.put("enabledAuth", Objects.equals("1", item.getEnabledAuth()) ? "是" : "否");
                    map.put("enabledLimit", Objects.equals("1", item.getEnabledLimit()) ? "是" : "否");
                    map.put("tps", item.getTps());
                    map.put("authStartTime", item.getAuthStartTime());
                    map.put("authEndTime", item.getAuthEndTime());
                    return map;
                }).collect(Collectors.toList());
        HSSFWorkbook workbook = ExcelUtil.exportExcel(title, 24, getExportMap(), templates);
        ExcelUtil.downloadExcel(workbook, title, response);
    }

    /**
     * Column key to header text, in insertion order; this order sets the column order of the
     * sheet.
     */
    private Map<String, String> getExportMap() {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("providerAppName", "提供方应用");
        map.put("customerAppName", "订阅应用");
        map.put("customerAppCode", "应用代码");
        map.put("providerGroupName", "接口分组");
        map.put("interfaceServiceName", "接口名");
        map.put("providerBaseUrl", "应用根地址");
        map.put("interfaceServiceUri", "接口uri");
        map.put("applyUserName", "申请人");
        map.put("ipWhitelist", "IP白名单");
        map.put("ipBlacklist", "IP黑名单");
        map.put("enabledAuth", "是否鉴权");
        map.put("enabledLimit", "是否限流");
        map.put("tps", "限流TPS");
        map.put("authStartTime", "有效开始时间");
        map.put("authEndTime", "有效结束时间");
        return map;
    }

    /**
     * 获取人员所属部门
     * <pre>
     * 获取当前登陆人所属部门id
     * </pre>
     */
    private String getDeptIdByUserId(String userId) {
        // Stays "" when the user has no main group, and that empty dept id is passed to the
        // mapper.
        String deptId = "";
        try {
            UCFeignService ucFeignService = AppUtil.getBean(UCFeignService.class);
            ObjectNode mainGroup = ucFeignService.getMainGroup(userId);
            if (com.branovik.base.util.BeanUtils.isNotEmpty(mainGroup)) {
                deptId = mainGroup.get("id").asText();
            }
        } catch (Exception e) {
            // The failure is logged and rethrown, so getMyApiPermission fails instead of querying
            // without a department.
            logger.error("获取人员所属部门失败！", e);
            throw e;
        }
        return deptId;
    }

    @Override
    public void remove(Serializable id) {
        // The record and its cache keys are read before deletion, because the query in
        // getCacheKeys would find nothing afterwards. The remaining records of the same app are
        // then re-pushed to the cache.
        ApiServicePermission apiServicePermission = get(id);
        List<String> cacheKeys = getCacheKeys(Arrays.asList(id));
        super.remove(id);
        removeCache(cacheKeys);
        reload2Cache(apiServicePermission.getAppId());
    }

    @Override
    public void removeByIds(String... ids) {
        // The appId used for the reload comes from the first id only, and an empty ids array fails
        // at get(0).
        ApiServicePermission apiServicePermission = this.get(Arrays.asList(ids).get(0));
        List<String> cacheKeys = getCacheKeys(Arrays.asList(ids));
        super.removeByIds(ids);
        removeCache(cacheKeys);
        reload2Cache(apiServicePermission.getAppId());
    }

    /**
     * 权限在网关缓存中的键，同 refresh2Cache
     */
    private List<String> getCacheKeys(List<? extends Serializable> ids) {
        // Rebuilds the keys in the same layout as refresh2Cache's key, prefixed with the cache
        // name and ":", so they hit the same Redis entries. Only ids that still exist in the table
        // produce a key.
        QueryFilter<ApiServicePermission> queryFilter = QueryFilter.build();
        queryFilter.addFilter("api_service_permission.ID_", ids, QueryOP.IN);
        return queryNoPage(queryFilter).stream().map(permission -> ApiCacheKeyConst.GATEWAY_API_PERM + ":" + permission.getAppId()
                + "_" + permission.getProviderAppCode() + permission.getInterfaceServiceUri()).collect(Collectors.toList());
    }

    /**
     * 已删除的权限移出网关缓存
     */
    private void removeCache(List<String> cacheKeys) {
        if (redisEnable) {
            RedisTemplate redisTemplate = AppUtil.getBean(RedisTemplate.class);
            redisTemplate.delete(cacheKeys);
        }
    }

    @Override
    public void updateTypeByIdsAndData(ObjectNode idsAndData, String type) {
        // 取出并转化为字符串集合
        String ids = idsAndData.get("ids").asText();
        List<String> idsList = Arrays.asList(ids.split(","));
        // Column name to new value. A column is added only when its node is present and its text
        // is non-empty, so absent or blank fields are left out of the map passed to the mapper.
        Map<String,String> map = new HashMap<>();

        if (com.branovik.base.util.BeanUtils.isNotEmpty(idsAndData.get("ENABLED_LIMIT_")) && StringUtil.isNotEmpty(idsAndData.get("ENABLED_LIMIT_").asText())) {
            map.put("ENABLED_LIMIT_",idsAndData.get("ENABLED_LIMIT_").asText());
        }

        if (com.branovik.base.util.BeanUtils.isNotEmpty(idsAndData.get("ENABLED_EDITOR_")) && StringUtil.isNotEmpty(idsAndData.get("ENABLED_EDITOR_").asText())) {
            map.put("ENABLED_EDITOR_",idsAndData.get("ENABLED_EDITOR_").asText());
        }

        if (com.branovik.base.util.BeanUtils.isNotEmpty(idsAndData.get("AUTH_START_TIME_")) && StringUtil.isNotEmpty(idsAndData.get("AUTH_START_TIME_").asText())) {
            map.put("AUTH_START_TIME_",idsAndData.get("AUTH_START_TIME_").asText());
        }

        if (com.branovik.base.util.BeanUtils.isNotEmpty(idsAndData.get("AUTH_END_TIME_")) && StringUtil.isNotEmpty(idsAndData.get("AUTH_END_TIME_").asText())) {
            map.put("AUTH_END_TIME_",idsAndData.get("AUTH_END_TIME_").asText());
        }

        if (com.branovik.base.util.BeanUtils.isNotEmpty(idsAndData.get("ENABLED_AUTH_")) && StringUtil.isNotEmpty(idsAndData.get("ENABLED_AUTH_").asText())) {
            map.put("ENABLED_AUTH_",idsAndData.get("ENABLED_AUTH_").asText());
        }

        if (com.branovik.base.util.BeanUtils.isNotEmpty(idsAndData.get("IP_BLACKLIST")) && StringUtil.isNotEmpty(idsAndData.get("IP_BLACKLIST").asText())) {
            map.put("IP_BLACKLIST",idsAndData.get("IP_BLACKLIST").asText());
        }

        if (com.branovik.base.util.BeanUtils.isNotEmpty(idsAndData.get("IP_WHITELIST")) && StringUtil.isNotEmpty(idsAndData.get("IP_WHITELIST").asText())) {
            map.put("IP_WHITELIST",idsAndData.get("IP_WHITELIST").asText());
        }

        if (com.branovik.base.util.BeanUtils.isNotEmpty(idsAndData.get("TPS_")) && StringUtil.isNotEmpty(idsAndData.get("TPS_").asText())) {
            map.put("TPS_",idsAndData.get("TPS_").asText());
        }

        // Applies the given type, together with the collected column values, to every id in the
        // list.
        baseMapper.updateTypeByIds(idsList, type, map);
    }

    @Override
    public void updateTypeByApiServiceIds(List<String> apiServiceIds, String type) {
        // Changes type on permissions by their interface service ids rather than by permission id.
        baseMapper.updateTypeByApiServiceIds(apiServiceIds, type);
    }

    /**
     * 按分页查询（查询带有该接口服务的接口服务权限表数据）
     * 我的订阅,授权管理,接口服务权限列表,授权记录
     */
    @Override
    @Transactional(readOnly = true)
    public PageList<ApiServicePermission> queryPage(QueryFilter<ApiServicePermission> queryFilter) {

        // Sort properties are rewritten in place to table-qualified columns of the mapper's joins,
        // so the wrapper's ORDER BY is not ambiguous. Unlisted properties fall back to the
        // permission table's column.
        if (com.branovik.base.util.BeanUtils.isNotEmpty(queryFilter.getSorter())) {
            for (int i = 0; i < queryFilter.getSorter().size(); i++) {
                FieldSort fieldSort = queryFilter.getSorter().get(i);
                String property = fieldSort.getProperty();

                if (property.equals("customerAppName")) {
                    property = "customApiApp.app_name_";
                } else if (property.equals("customerAppCode")) {
                    property = "customApiApp.app_code_";
                } else if (property.equals("providerGroupName")) {
                    property = "api_service_group.group_name_";
                } else if (property.equals("interfaceServiceName")) {
                    property = "api_interface_service.name_";
                } else if (property.equals("providerBaseUrl")) {
                    property = "api_app.base_url_";
                } else if (property.equals("interfaceServiceUri")) {
                    property = "api_interface_service.uri_";
                } else if (property.equals("providerAppName")) {
                    property = "api_app.app_name_";
                } else {
                    property = "api_service_permission." + FieldConvertUtil.property2Field(fieldSort.getProperty(), ApiServicePermission.class);
                }

                fieldSort.setProperty(property);

            }
        }
        // 关联的接口服务id不能为空
        queryFilter.addFilter("api_interface_service.id_", null, QueryOP.NOTNULL, FieldRelation.AND);
        // 将前端分页数据转换成后端分页数据
        PageBean pageBean = queryFilter.getPageBean();
        IPage<ApiServicePermission> result = this.baseMapper.selectPage(this.convert2IPage(pageBean), this.convert2Wrapper(queryFilter, currentModelClass()));
        return new PageList<>(result);
    }

}
