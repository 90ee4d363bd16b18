/*
 * Manages API application records: saving and status changes, credential generation, removal, the
 * "my apps" and market queries, and Excel export. Every write ends by re-fetching the bean through
 * AppUtil.getBean and calling refreshApp2RedisAndSendTopic, so the Spring proxy runs the @CachePut
 * on refreshApp2Redis; a plain this-call would skip it. That method caches all published apps
 * (status "1") under "gateway"/"apps" and, when Redis is enabled, publishes on "app:update:topic".
 * When an app enters published status with no appId, an appId is generated first, then a secret
 * from it, then a token from both. Paths that publish also reload the permission cache for that
 * appId.
 */
package com.branovik.apiservice.manager.impl;

import cn.hutool.core.collection.CollUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.branovik.apiservice.dao.ApiAppDao;
import com.branovik.apiservice.manager.ApiAppManager;
import com.branovik.apiservice.manager.ApiServiceGroupManager;
import com.branovik.apiservice.manager.ApiServicePermissionManager;
import com.branovik.apiservice.model.ApiApp;
import com.branovik.apiservice.model.ApiServicePermission;
import com.branovik.apiservice.params.ApiAppBatchUpdateVo;
import com.branovik.apiservice.util.ApiAppUtil;
import com.branovik.apiservice.util.ValidatorUtil;
import com.branovik.base.cache.annotation.CachePut;
import com.branovik.base.exception.BaseException;
import com.branovik.base.feign.UCFeignService;
import com.branovik.base.manager.impl.BaseManagerImpl;
import com.branovik.base.model.CommonResult;
import com.branovik.base.query.FieldRelation;
import com.branovik.base.query.FieldSort;
import com.branovik.base.query.PageBean;
import com.branovik.base.query.PageList;
import com.branovik.base.query.QueryField;
import com.branovik.base.query.QueryFilter;
import com.branovik.base.query.QueryOP;
import com.branovik.base.util.AppUtil;
import com.branovik.base.util.BeanUtils;
import com.branovik.base.util.FieldConvertUtil;
import com.branovik.base.util.StringUtil;
import com.branovik.uc.api.impl.util.ContextUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletResponse;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;
import org.springframework.util.ReflectionUtils;

import poi.util.ExcelUtil;

/**
 * <p>
 * 实体表 服务实现类
 * </p>
 *
 */
@Service
public class ApiAppManagerImpl extends BaseManagerImpl<ApiAppDao, ApiApp> implements ApiAppManager {
    protected final Logger logger = LoggerFactory.getLogger(ApiAppManagerImpl.class);
    /**
     * Used only to reload its permission cache, either for one appId or, with null, for all apps.
     */
    @Resource
    ApiServicePermissionManager apiServicePermissionManager;
    @Resource
    UCFeignService ucFeignService;

    @Resource
    ApiServiceGroupManager apiServiceGroupManager;
    /**
     * Set from redis.enable; when false, the cache put still runs but no update message is
     * published.
     */
    @Value("${redis.enable}")
    private boolean redisEnable;

    @Override
    public ApiApp getDetail(String id) {
        return this.get(id);
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public void createOrUpdateApp(ApiApp apiApp) throws Exception {
        // 校验网关地址
        ValidatorUtil.validGatewayUri(apiApp.getBaseUrl());
        // A status of exactly "1" counts as published; any other value, including null, is treated
        // as draft here and in the export labels.
        boolean isPublishStatus = Objects.equals("1", apiApp.getStatus());
        String orgId = apiApp.getManageDeptId();
        // The org lookup goes through the user-center Feign client; when it returns an empty node,
        // the parent unit id keeps whatever value the caller set.
        ObjectNode org = ucFeignService.getOrgById(orgId);
        if (BeanUtils.isNotEmpty(org)) {
            String parentId = org.get("parentId").asText();
            apiApp.setParentUnitId(parentId);
        }
        // Credentials are created only once: an app that already has an appId keeps its secret and
        // token when saved or republished.
        if (isPublishStatus && StringUtil.isEmpty(apiApp.getAppId())) {
            // 生成appId和appSecret、appToken
            apiApp.setAppId(ApiAppUtil.getAppId());
            // The secret is derived from the new appId and the token from both, so these three
            // steps must stay in this order.
            apiApp.setAppSecret(ApiAppUtil.getAppSecret64(apiApp.getAppId()));
            apiApp.setAppToken(ApiAppUtil.getAppToken(apiApp.getAppId(), apiApp.getAppSecret()));
        }
        // The cache refresh runs after the save and within the same transaction, so the refresh
        // query sees this app's new status.
        this.saveOrUpdate(apiApp);
        ApiAppManager apiAppManager = AppUtil.getBean(ApiAppManager.class);
        apiAppManager.refreshApp2RedisAndSendTopic();
        if (isPublishStatus) {
            // Runs only when publishing, because draft apps may have no appId to key permissions
            // by.
            apiServicePermissionManager.reload2Cache(apiApp.getAppId());
        }
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public void batchUpdateStatus(ApiAppBatchUpdateVo apiAppBatchUpdateVo) {
        List<String> ids = apiAppBatchUpdateVo.getIds();
        LambdaQueryWrapper<ApiApp> queryWrapper = Wrappers.lambdaQuery();
        queryWrapper.in(ApiApp::getId, ids);
        List<ApiApp> list = list(queryWrapper);
        // With no matching ids nothing is updated and the cache is not refreshed.
        if (BeanUtils.isEmpty(list)) {
            return;
        }
        String status = apiAppBatchUpdateVo.getStatus();
        list.forEach(apiApp -> {
            apiApp.setStatus(status);
            // The status is the same for every row, so every app in the batch is either published
            // or left as draft.
            boolean isPublishStatus = Objects.equals("1", status);
            if (isPublishStatus && StringUtil.isEmpty(apiApp.getAppId())) {
                // 生成appId和appSecret、appToken
                apiApp.setAppId(ApiAppUtil.getAppId());
                apiApp.setAppSecret(ApiAppUtil.getAppSecret64(apiApp.getAppId()));
                try {
                    // getAppToken throws a checked exception, which a forEach lambda cannot pass
                    // on, so it is wrapped; the unchecked exception still triggers the rollback.
                    apiApp.setAppToken(ApiAppUtil.getAppToken(apiApp.getAppId(), apiApp.getAppSecret()));
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
        // All rows are written in one batch only after every credential has been generated, so a
        // failure part-way leaves no row updated.
        super.updateBatchById(list);
        ApiAppManager apiAppManager = AppUtil.getBean(ApiAppManager.class);
        apiAppManager.refreshApp2RedisAndSendTopic();
    }

    @Override
    public List<ApiApp> getAppListByStatus(String status) {
        return baseMapper.getAppListByStatus(status);
    }

    @Override
    public void refreshApiRedis() {
        //redis中的app和service放到这里统一刷新
        ApiAppManager apiAppManager = AppUtil.getBean(ApiAppManager.class);
        apiAppManager.refreshApp2RedisAndSendTopic();
        // Passing null instead of one appId makes this the full reload, unlike the per-app reloads
        // after a save.
        apiServicePermissionManager.reload2Cache(null);
    }

    /**
     * The returned list is the cached value; callers invoke this only through the bean so the
     * annotation takes effect.
     */
    @CachePut(value = "gateway", key = "apps", pureKey = true, ignoreException = false)
    @Override
    public List<ApiApp> refreshApp2Redis() {
        return baseMapper.getAppAllFieldListByStatus("1");
    }

    @Override
    public void refreshApp2RedisAndSendTopic() {
        ApiAppManager apiAppManager = AppUtil.getBean(ApiAppManager.class);
        apiAppManager.refreshApp2Redis();

        if(redisEnable){
            RedisTemplate redisTemplate = AppUtil.getBean(RedisTemplate.class);
            // The message body is null; the topic name alone signals that the cached app list
            // changed.
            redisTemplate.convertAndSend("app:update:topic", null);
        }

    }

    /**
     * 获取当前用户所属部门，如果是多个部门返回主的部门id
     *
     * @param userId
     * @return
     */
    private String getDeptIdByUserId(String userId) {
        // Stays empty when the user has no main group, which then makes the department filter
        // match only an empty dept id.
        String deptId = "";
        try {
            UCFeignService ucFeignService = AppUtil.getBean(UCFeignService.class);
            ObjectNode mainGroup = ucFeignService.getMainGroup(userId);
            if (BeanUtils.isNotEmpty(mainGroup)) {
                deptId = mainGroup.get("id").asText();
            }
        } catch (Exception e) {
            logger.error("获取人员所属部门失败！", e);
            // The failure is logged and rethrown, so callers get the error instead of a blank
            // department.
            throw e;
        }
        return deptId;
    }

    /**
     * 获取我订阅的应用
     *
     * @param queryFilter
     * @return
     */
    @Override
    public PageList<ApiApp> getAppByCurrentUserId(QueryFilter<ApiApp> queryFilter) {
        // Mutates the caller's filter by adding conditions, rewriting the status field and
        // clearing its sorter, so the same filter must not be reused expecting its first state.
        String userId = ContextUtil.getCurrentUserId();
        String deptId = this.getDeptIdByUserId(userId);
        //我创建的
        queryFilter.addFilter("api_app.CREATE_BY_", userId, QueryOP.EQUAL, FieldRelation.OR);
        //应用用户
        queryFilter.addFilter("api_app.APP_USER_ID_", userId, QueryOP.EQUAL, FieldRelation.OR);
        //是主管理部门的成员
        queryFilter.addFilter("api_app.MANAGE_DEPT_ID_", deptId, QueryOP.EQUAL, FieldRelation.OR);
        //条件之间都是OR，最后一个必须AND
        queryFilter.addFilter("api_app.BPM_STATUS_", "1", QueryOP.EQUAL, FieldRelation.AND);
        // Only subscribe or authorized permission rows count, so apps the user has merely seen or
        // requested are excluded.
        queryFilter.addFilter("api_service_permission.TYPE_", Arrays.asList(ApiServicePermission.TYPE_SUBSCRIBE,ApiServicePermission.TYPE_AUTHORIZED), QueryOP.IN, FieldRelation.AND);
        String orderFields = "";
        if(BeanUtils.isNotEmpty(queryFilter.getSorter())){
            List<FieldSort> sorters = queryFilter.getSorter();
            for(int i = 0;i < sorters.size();i++){
                // Unknown sort properties are dropped rather than rejected, because the order
                // string is spliced into SQL as text.
                if(!isSortableProperty(sorters.get(i).getProperty())){
                    continue;
                }
                // Example: sorters appName DESC then apiCount ASC give "api_app_provider.<appName
                // column> DESC,apiCount ASC"; apiCount is an alias, so it gets no table prefix.
                String property = "api_app_provider."+FieldConvertUtil.property2Field(sorters.get(i).getProperty(), ApiApp.class) ;
                if(sorters.get(i).getProperty().equals("apiCount")){
                    property = "apiCount";
                }
                if(StringUtil.isEmpty(orderFields)){
                    orderFields = property +" "+sortDirection(sorters.get(i));
                } else {
                    orderFields = orderFields + "," +property +" "+sortDirection(sorters.get(i));
                }
            }
        }
        if(BeanUtils.isNotEmpty(queryFilter.getQuerys())){
            for(QueryField queryField : queryFilter.getQuerys()){
                // The bare status field would be ambiguous across the joined tables, so it is
                // pointed at the provider table's column.
                if(queryField.getProperty().equals("status")){
                    queryField.setProperty("api_app_provider.STATUS_");
                }
            }
        }
        // The extra "nonProvider" argument sets this not-null condition apart from the OR
        // conditions above; it keeps only rows with a matching provider.
        queryFilter.addFilter("api_app_provider.id_",null,QueryOP.NOTNULL,FieldRelation.AND,"nonProvider");
        // The sorter is cleared so convert2Wrapper does not add its own ordering; the ordering
        // built above is passed to the mapper separately, or null when empty.
        queryFilter.setSorter(new ArrayList<>());

        PageBean pageBean = queryFilter.getPageBean();
        IPage<ApiApp> iPage = baseMapper.getAppByCustomerUserId(convert2IPage(pageBean), convert2Wrapper(queryFilter, currentModelClass()),StringUtil.isNotEmpty(orderFields)?orderFields:null);
        return new PageList(iPage);
    }

    @Override
    public List<ApiApp> getMyApp() {
        String userId = ContextUtil.getCurrentUserId();
        String deptId = this.getDeptIdByUserId(userId);
        // Unlike the paged query, this returns every matching app in one list, with no filter or
        // paging applied.
        return baseMapper.getAllAppByCustomerUserId(userId, deptId);
    }

    @Override
    public ApiApp resetAppSecret(String id) throws Exception {
        ApiApp apiApp = this.get(id);
        // Only published apps are reset; the appId stays the same and only the secret and token
        // change, followed by a cache refresh and a permission reload for that appId.
        if("1".equals(apiApp.getStatus())){
            apiApp.setAppSecret(ApiAppUtil.getAppSecret64(apiApp.getAppId()));
            apiApp.setAppToken(ApiAppUtil.getAppToken(apiApp.getAppId(), apiApp.getAppSecret()));
            this.update(apiApp);
            ApiAppManager apiAppManager = AppUtil.getBean(ApiAppManager.class);
            apiAppManager.refreshApp2RedisAndSendTopic();
            apiServicePermissionManager.reload2Cache(apiApp.getAppId());
            return apiApp;
        }else {
            // Drafts are refused here with an error instead of quietly getting new credentials.
            throw new BaseException("应用不是发布状态，不能重置");
        }

    }

    @Override
    public void exportApiApp(QueryFilter<ApiApp> filter,HttpServletResponse response) throws Exception {
        String gatewayUrl = "";
        // gatewayUrl is taken out of the params before the query is built and is used only as the
        // prefix of each row's gateway address.
        if(BeanUtils.isNotEmpty(filter.getParams())&&BeanUtils.isNotEmpty(filter.getParams().get("gatewayUrl"))){
            gatewayUrl = filter.getParams().get("gatewayUrl").toString();
            filter.removeParam("gatewayUrl");
        }
        PageBean pageBean = filter.getPageBean();
        // Only the page named by the filter's PageBean is exported, not every matching app.
        IPage<ApiApp> result = baseMapper.selectPage(convert2IPage(pageBean), convert2Wrapper(filter, currentModelClass()));
        List<ApiApp> rows = result.getRecords();
        if(CollUtil.isEmpty(rows)){
            rows = new ArrayList<>();
        }
        exportApiAppTemplate("我的应用-应用管理",gatewayUrl,rows,response);
    }

    private void exportApiAppTemplate(String title,String gatewayUrl,List<ApiApp> rows,HttpServletResponse response) throws Exception {
        // 需要写出的字段，采用LinkedHashMap
        List<Map<String,Object>> templates = rows.stream().map(item -> {
            Map<String,Object> map = new LinkedHashMap<>();
            map.put("appName",item.getAppName());
            map.put("appCode",item.getAppCode());
            map.put("appId",item.getAppId());
            map.put("appToken",item.getAppToken());
            map.put("appSecret",item.getAppSecret());
            // Plain string concatenation: gatewayUrl "/api/" and appCode "crm" give "/api/crm", so
            // any separator must already end gatewayUrl; an empty gatewayUrl leaves just the code.
            map.put("gatewayBaseUrl",gatewayUrl+item.getAppCode());
            map.put("developerName",item.getDeveloperName());
            // Converts the status code to a display label, with any value but "1" shown as draft.
            map.put("status",Objects.equals(item.getStatus(),"1")?"已发布":"草稿");
            map.put("apiCount",item.getApiCount());
            return map;
        }).collect(Collectors.toList());

        // 需要写出的字段，采用LinkedHashMap
        Map<String, String> exportMap = new LinkedHashMap<>();
        // The keys must match the row map keys above; insertion order here sets the column order
        // and the values become the header titles.
        exportMap.put("appName","应用名称");
        exportMap.put("appCode","应用代码");
        // appId and appToken use their key as header, while the secret column gets a localized
        // title.
        exportMap.put("appId","appId");
        exportMap.put("appToken","appToken");
        exportMap.put("appSecret","应用凭证信息");
        exportMap.put("gatewayBaseUrl","统一api应用根地址");
        exportMap.put("developerName","开发商名称");
        exportMap.put("status","状态");
        exportMap.put("apiCount","接口数量");
        HSSFWorkbook workbook = ExcelUtil.exportExcel(title, 24, exportMap, templates);
        ExcelUtil.downloadExcel(workbook,title,response);
    }

    @Override
    public PageList<ApiApp> getAppOfMarket(QueryFilter<ApiApp> queryFilter) {
        String orderFields = "";
        if(BeanUtils.isNotEmpty(queryFilter.getSorter())){
            List<FieldSort> sorters = queryFilter.getSorter();
            for(int i = 0;i < sorters.size();i++){
                if(!isSortableProperty(sorters.get(i).getProperty())){
                    continue;
                }
                // Same ordering rules as the subscribed-apps query, but the column is left
                // unqualified for the market query.
                String property = FieldConvertUtil.property2Field(sorters.get(i).getProperty(),ApiApp.class);
                if(sorters.get(i).getProperty().equals("apiCount")){
                    property = "apiCount";
                }
                if(StringUtil.isEmpty(orderFields)){
                    orderFields = property +" "+sortDirection(sorters.get(i));
                } else {
                    orderFields = orderFields + "," +property +" "+sortDirection(sorters.get(i));
                }
            }
        }
        queryFilter.setSorter(new ArrayList<>());
        // Paging comes from the filter; the ordering string is passed on its own, and null means
        // the mapper's default ordering.
        IPage<ApiApp> iPage = baseMapper.getAppOfMarket(convert2IPage(queryFilter.getPageBean()),convert2Wrapper(queryFilter,currentModelClass()),StringUtil.isNotEmpty(orderFields)?orderFields:null);
        return new PageList(iPage);
    }

    @Override
    public void export(QueryFilter<ApiApp> filter,HttpServletResponse response) throws Exception {
        // Reuses the subscribed-apps query, so the filter is changed in place and only its current
        // page is exported.
        PageList<ApiApp> myAppsPage = this.getAppByCurrentUserId(filter);
        List<ApiApp> rows = myAppsPage.getRows();
        if(CollUtil.isEmpty(rows)){
            rows = new ArrayList<>();
        }
        // The subscribed export uses the market column set, so credentials and gateway address are
        // not written.
        exportMarketTemplate("应用市场-我的订阅",rows,response);
    }

    @Override
    public void exportMarketApp(QueryFilter<ApiApp> filter, HttpServletResponse response) throws Exception {
        PageList<ApiApp> appPage = this.getAppOfMarket(filter);
        List<ApiApp> rows = appPage.getRows();
        exportMarketTemplate("应用市场-应用列表",rows,response);
    }

    private void exportMarketTemplate(String title,List<ApiApp> rows,HttpServletResponse response) throws Exception {
        // 需要写出的字段，采用LinkedHashMap
        List<Map<String,Object>> templates = rows.stream().map(item -> {
            Map<String,Object> map = new LinkedHashMap<>();
            map.put("appName",item.getAppName());
            map.put("appCode",item.getAppCode());
            map.put("developerName",item.getDeveloperName());
            map.put("appDesc",item.getAppDesc());
            map.put("status",Objects.equals(item.getStatus(),"1")?"已发布":"草稿");
            map.put("apiCount",item.getApiCount());
            return map;
        }).collect(Collectors.toList());

        HSSFWorkbook workbook = ExcelUtil.exportExcel(title, 24, getExportMap(), templates);
        ExcelUtil.downloadExcel(workbook,title,response);
    }

    private static boolean isSortableProperty(String property) {
        // Accepts apiCount, a computed alias with no ApiApp field, or any name that reflection
        // finds as a field on ApiApp; null or empty names are refused.
        return "apiCount".equals(property)
                || (StringUtil.isNotEmpty(property) && ReflectionUtils.findField(ApiApp.class, property) != null);
    }

    private static String sortDirection(FieldSort sorter) {
        // Anything but a case-insensitive "DESC", including a null direction (which becomes
        // "null"), gives ASC.
        return "DESC".equalsIgnoreCase(String.valueOf(sorter.getDirection())) ? "DESC" : "ASC";
    }

    private Map<String, String> getExportMap() {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("appName","应用名称");
        map.put("appCode","应用代码");
        map.put("developerName","开发商名称");
        map.put("appDesc","应用简介");
        map.put("status","状态");
        map.put("apiCount","接口数量");
        return map;
    }

    @Override
    public void remove(Serializable id) {
        // The cache refresh follows the delete so the gateway stops receiving the removed app.
        super.remove(id);
        ApiAppManager apiAppManager = AppUtil.getBean(ApiAppManager.class);
        apiAppManager.refreshApp2RedisAndSendTopic();
    }

    @Override
    public void removeByIds(String... ids) {
        // Same refresh after a bulk delete through the varargs overload.
        super.removeByIds(ids);
        ApiAppManager apiAppManager = AppUtil.getBean(ApiAppManager.class);
        apiAppManager.refreshApp2RedisAndSendTopic();
    }

    @Override
    public void generateAndSaveAppIdAndToken(String appId) throws Exception {
        // The argument is looked up as the record's primary key, not as the generated appId field.
        ApiApp apiApp = super.get(appId);
        Assert.notNull(apiApp, String.format("根据应用ID[%s]未找到应用", appId));
        // Always publishes, even if the app was a draft; existing credentials are kept and, unlike
        // the other publish paths, no permission reload follows.
        apiApp.setStatus("1");
        if (StringUtil.isEmpty(apiApp.getAppId())) {
            // 生成appId和appSecret、appToken
            apiApp.setAppId(ApiAppUtil.getAppId());
            apiApp.setAppSecret(ApiAppUtil.getAppSecret64(apiApp.getAppId()));
            apiApp.setAppToken(ApiAppUtil.getAppToken(apiApp.getAppId(), apiApp.getAppSecret()));
        }
        this.saveOrUpdate(apiApp);
        ApiAppManager apiAppManager = AppUtil.getBean(ApiAppManager.class);
        apiAppManager.refreshApp2RedisAndSendTopic();
    }

    @Override
    public CommonResult<String> deleteAppByIds(List<String> idList) {
        String msg = "删除成功";
        if (BeanUtils.isNotEmpty(idList)) {
            //删除前先判断该应用是否存在服务分组，如果存在服务分组不能删除。
            List<String> appHasServiceGroup = new ArrayList<>();
            // Apps that own a service group are moved out of idList in place, so the caller's list
            // is changed; i-- stops the shift after remove from skipping an element, as with
            // [a,b,c] where b is removed at i=1 and c is checked next at index 1.
            for (int i = 0; i < idList.size(); i++) {
                if (BeanUtils.isNotEmpty(apiServiceGroupManager.selectByApiAppId(idList.get(i)))) {
                    appHasServiceGroup.add(idList.get(i));
                    idList.remove(i);
                    i--;
                }
            }
            if(BeanUtils.isNotEmpty(appHasServiceGroup)) {
                List<ApiApp> apps = baseMapper.selectBatchIds(appHasServiceGroup);
                msg = "操作成功，以下存在服务分组的应用无法删除：";
                for (ApiApp app : apps) {
                    msg = msg + app.getAppName() + ",";
                }
                // Drops the trailing comma after the last app name.
                msg =  msg.substring(0, msg.length()-1);
            }
            // This is the list overload, not the varargs override above, so the cache refresh
            // below is called explicitly.
            boolean result = removeByIds(idList);
            if (!result) {
                // A false result with an emptied list means every requested app had a service
                // group; otherwise the delete itself failed.
                return new CommonResult<String>(false, BeanUtils.isEmpty(idList) && BeanUtils.isNotEmpty(appHasServiceGroup) ? "要删除的应用都存在服务分组，无法删除" : "删除实体失败");
            }
            ApiAppManager apiAppManager = AppUtil.getBean(ApiAppManager.class);
            apiAppManager.refreshApp2RedisAndSendTopic();
        } else {
            // A null or empty id list returns a failure result without touching the database or
            // the cache.
            return new CommonResult<String>(false, "未指定要删除的实体");
        }
        return new CommonResult<String>(msg);
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public CommonResult updStatusByAppCode(String appCode,String status) throws Exception {
        LambdaQueryWrapper<ApiApp> queryWrapper = Wrappers.lambdaQuery();
        queryWrapper.eq(ApiApp::getAppCode,appCode);
        // Looks up by appCode, expecting at most one match; a missing code returns a failure
        // result, not an exception.
        ApiApp apiApp = getOne(queryWrapper);
        if(apiApp == null){
            return new CommonResult(false, "应用编码【" + appCode + "】不存在");
        }
        apiApp.setStatus(status);
        boolean isPublishStatus = Objects.equals("1", status);
        // 生成appId和appSecret、appToken
        if(isPublishStatus && StringUtil.isEmpty(apiApp.getAppId())) {
            apiApp.setAppId(ApiAppUtil.getAppId());
            apiApp.setAppSecret(ApiAppUtil.getAppSecret64(apiApp.getAppId()));
            apiApp.setAppToken(ApiAppUtil.getAppToken(apiApp.getAppId(), apiApp.getAppSecret()));
        }
        // An empty bpmStatus is filled with "1", which the subscribed-apps query requires before
        // an app can appear there.
        if(BeanUtils.isEmpty(apiApp.getBpmStatus())){
            apiApp.setBpmStatus("1");
        }
        this.update(apiApp);
        ApiAppManager apiAppManager = AppUtil.getBean(ApiAppManager.class);
        apiAppManager.refreshApp2RedisAndSendTopic();
        if(isPublishStatus){
            // As in createOrUpdateApp, the permission reload runs only for the published status,
            // once the new appId exists.
            apiServicePermissionManager.reload2Cache(apiApp.getAppId());
        }
        return new CommonResult("更新应用状态成功");
    }

}
