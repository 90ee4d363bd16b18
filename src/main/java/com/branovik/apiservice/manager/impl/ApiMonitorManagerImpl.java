/*
 * Builds visit-count charts for the monitoring pages from per-period Redis hashes. In app mode it
 * gives hourly totals over the last 24 hours; in API mode it gives per-minute totals over the last
 * 60 minutes for a page of API services. countRequestTotalByService and countRequestTotalByApi
 * both go through getCount. getCount walks the period keys oldest first and sums each hash's
 * countAll values into one chart point. For the newest period it also builds a per-entity detail
 * list. Redis is optional: the template is looked up lazily and cached in a field, and without it
 * every count is zero.
 */
package com.branovik.apiservice.manager.impl;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.branovik.apiservice.dao.ApiVisitRecordDao;
import com.branovik.apiservice.manager.ApiAppManager;
import com.branovik.apiservice.manager.ApiInterfaceServiceManager;
import com.branovik.apiservice.manager.ApiMonitorManager;
import com.branovik.apiservice.model.ApiApp;
import com.branovik.apiservice.model.ApiInterfaceService;
import com.branovik.apiservice.model.ApiServiceCallLog;
import com.branovik.apiservice.model.VisitData;
import com.branovik.apiservice.params.ApiServiceCountVo;
import com.branovik.base.manager.impl.BaseManagerImpl;
import com.branovik.base.query.PageList;
import com.branovik.base.query.QueryFilter;
import com.branovik.base.util.AppUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import org.apache.commons.lang3.time.DateFormatUtils;
import org.apache.commons.lang3.time.DateUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Service
public class ApiMonitorManagerImpl extends BaseManagerImpl<ApiVisitRecordDao, ApiServiceCallLog> implements ApiMonitorManager {

    @Autowired
    private ApiAppManager apiAppManager;

    @Autowired
    private ApiInterfaceServiceManager apiInterfaceServiceManager;

    /**
     * When false, setRedisTemplateCache never resolves the template, so no Redis reads happen and
     * all counts stay zero.
     */
    @Value("${redis.enable}")
    private boolean redisEnable;

    /**
     * Set by the first successful lookup in setRedisTemplateCache and reused after that. It stays
     * null while Redis is disabled or the bean is absent.
     */
    private RedisTemplate redisTemplateCache;

    @Override
    public ApiServiceCountVo countRequestTotalByService(String appCode) {
        // App mode uses hourly buckets, filtered to this app code when it is not blank. The detail
        // list is built only when the code is blank.
        return getCount(appCode,true,null);
    }

    @Override
    public ApiServiceCountVo countRequestTotalByApi(QueryFilter<ApiInterfaceService> qf) {
        // This page decides which APIs appear in the minute detail list and supplies that list's
        // paging numbers.
        PageList<ApiInterfaceService> pageListApi = apiInterfaceServiceManager.queryPage(qf);
        return getCount("",false,pageListApi);
    }

    /**
     * Resolves the template by bean name from the application context. The early returns make
     * repeat calls cheap once it is found, and a missing bean leaves the field null, so the lookup
     * is tried again on the next call.
     */
    private void setRedisTemplateCache() {
        if(!redisEnable){
            return;
        }
        if (redisTemplateCache != null) {
            return;
        }
        Object bean = AppUtil.getBean("redisTemplateCache");
        if (bean==null){
            return;
        }
        redisTemplateCache = (RedisTemplate) bean;
    }

    private ApiServiceCountVo getCount(String appCode, boolean isApp,PageList<ApiInterfaceService> pageListApi) {
        // Each list ends with the current period, so index 0 is the oldest point of the chart.
        List<String> dateList = isApp?getCountHours():getCountMins();
        // The Redis key is this prefix followed by the period string, for example a "yyyyMMddHHmm"
        // minute appended after "gateway:visit:api:minute:".
        String countTag = isApp?"gateway:visit:app:hour:":"gateway:visit:api:minute:";
        List<Integer> counts = new ArrayList<>(dateList.size());
        List<String> dates = new ArrayList<>(dateList.size());
        List<VisitData> currentDatas = new ArrayList<>();
        for (String date : dateList) {
            // The total sits in an AtomicReference only so the lambda below can add to it; a plain
            // local could not be changed inside the lambda.
            AtomicReference<Integer> count = new AtomicReference<>(0);
            Map<String, VisitData> countMap = null;
            // 缓存统计
            setRedisTemplateCache();
            if (redisTemplateCache != null) {
                // Reads the whole hash for one period. An empty hash leaves this point at zero.
                countMap = redisTemplateCache.opsForHash().entries(countTag+date);
            }
            if (!CollectionUtils.isEmpty(countMap)) {
                for (Map.Entry<String, VisitData> entry : countMap.entrySet()) {
                    // Entries whose value or countAll is null are skipped, so unboxing in the sum
                    // below cannot fail.
                    if (Objects.isNull(entry.getValue()) || Objects.isNull(entry.getValue().getCountAll())) {
                        continue;
                    }
                    // With a non-blank appCode, only the entry whose hash key equals that code is
                    // summed. In API mode appCode is always "", so every entry counts.
                    if (StrUtil.isNotBlank(appCode) && !Objects.equals(entry.getKey(), appCode)) {
                        continue;
                    }
                    count.updateAndGet(total -> total + entry.getValue().getCountAll());
                }
            }
            // Keeps only the varying tail of the key: index 8 onward of "yyyyMMddHH" is the
            // two-digit hour, and index 10 onward of "yyyyMMddHHmm" is the two-digit minute.
            dates.add(isApp?date.substring(8):date.substring(10));
            counts.add(count.get());
            // 查询应用最新调用
            String now = DateFormatUtils.format(new Date(), isApp?"yyyyMMddHH":"yyyyMMddHHmm");
            // Compares the period with the current time in the same format, so in minute mode this
            // matches the current minute.
            boolean isCurrentHour = Objects.equals(now, date);
            // Minute mode also accepts the previous minute, so the detail list can cover two
            // buckets, the last minute and the current one.
            if (!isApp&&!isCurrentHour) {
                String lastTime = DateFormatUtils.format(DateUtils.addMinutes(new Date(), -1), "yyyyMMddHHmm");
                isCurrentHour = Objects.equals(lastTime, date);
            }
            // Detail data is skipped when an app filter is set or no hash was read. App mode
            // rebuilds the list from the matching hour. Minute mode passes the same list into
            // getCurrentMinutes for each matching minute, so both minutes are merged.
            if (StrUtil.isEmpty(appCode) && isCurrentHour && Objects.nonNull(countMap)) {
                currentDatas = isApp?getCurrentDatas(countMap):getCurrentMinutes(countMap,pageListApi.getRows(),currentDatas);
            }

        }
        ApiServiceCountVo apiServiceCountVo = new ApiServiceCountVo();
        apiServiceCountVo.setDates(dates);
        apiServiceCountVo.setCounts(counts);
        // App mode returns the plain list. API mode wraps it in a PageList that copies page, size
        // and total from the API query, so the paging describes services rather than VisitData
        // rows.
        if (isApp) {
            apiServiceCountVo.setDatas(currentDatas);
        } else {
            PageList<VisitData> visitDataPageList = new PageList<>();
            visitDataPageList.setRows(currentDatas);
            visitDataPageList.setPageSize(pageListApi.getPageSize());
            visitDataPageList.setPage(pageListApi.getPage());
            visitDataPageList.setTotal(pageListApi.getTotal());
            apiServiceCountVo.setDataPageList(visitDataPageList);
        }

        return apiServiceCountVo;
    }

    /**
     * For each service on the page, finds its VisitData by the path "/" + appCode + uri; for
     * example, app code "demo" and uri "/user/get" give "/demo/user/get". If none is found it
     * makes a zero placeholder with success percent 100. The first call appends one entry per
     * service; a later call with the same list finds that entry by entityId and adds its countAll
     * and countFailed.
     */
    private List<VisitData> getCurrentMinutes(Map<String, VisitData> countMap, List<ApiInterfaceService> listApi,
                                              List<VisitData> currentDatas) {

        // With an empty page, the list passed in is returned unchanged.
        if (CollUtil.isEmpty(listApi)) {
            return currentDatas;
        }
        List<VisitData> datasRedis = new ArrayList<>();
        if (!countMap.values().isEmpty()) {
            datasRedis = new ArrayList<>(countMap.values());
        }
        for (ApiInterfaceService apiInterfaceService : listApi) {
            String uriDb = String.format("/%s%s",apiInterfaceService.getAppCode(),apiInterfaceService.getUri());
            VisitData visitData = datasRedis.stream().filter(a -> Objects.equals(a.getAppCode(), uriDb)).findFirst().orElse(null);
            if (Objects.isNull(visitData)) {
                visitData = new VisitData();
                visitData.setCountAll(0);
                visitData.setCountFailed(0);
                visitData.setAppCode(uriDb);
                visitData.setEntityId(apiInterfaceService.getId());
                visitData.setSuccessPercent(100);
            }
            // Attaches the service row so the caller gets the service details next to the counts.
            visitData.setEntity(apiInterfaceService);
            VisitData visitDataCurrent = currentDatas.stream().filter(a -> Objects.equals(a.getEntityId(),
                    apiInterfaceService.getId())).findFirst().orElse(null);
            if (Objects.isNull(visitDataCurrent)) {
                currentDatas.add(visitData);
                continue;
            }
            visitDataCurrent.setCountAll(visitDataCurrent.getCountAll() + visitData.getCountAll());
            visitDataCurrent.setCountFailed(visitDataCurrent.getCountFailed() + visitData.getCountFailed());
        }
        return currentDatas;
    }

    /**
     * Produces one entry per app from the app table, in table order. Each entry is the hour's
     * VisitData whose appCode equals the app's code, or a zero placeholder with success percent
     * 100. Redis entries for codes missing from the app table are left out.
     */
    private List<VisitData> getCurrentDatas(Map<String, VisitData> countMap){

        List<VisitData> currentDatas = new ArrayList<>();
        List<VisitData> datasRedis = new ArrayList<>();

        if(CollUtil.isNotEmpty(countMap.values())){
            datasRedis = new ArrayList<>(countMap.values());
        }
        // Only the code and name columns are loaded, so each attached ApiApp carries just those
        // two fields.
        List<ApiApp> apiAppList = apiAppManager.list(Wrappers.<ApiApp>lambdaQuery()
                .select(ApiApp::getAppCode, ApiApp::getAppName));
        for (ApiApp apiApp : apiAppList) {
            VisitData visitData = datasRedis.stream().filter(a -> !Objects.isNull(a) && Objects.equals(a.getAppCode(),apiApp.getAppCode())).findFirst().orElse(null);
            if (Objects.isNull(visitData)) {
                visitData = new VisitData();
                visitData.setCountAll(0);
                visitData.setCountFailed(0);
                visitData.setAppCode(apiApp.getAppCode());
                visitData.setSuccessPercent(100);
            }
            visitData.setEntity(apiApp);
            currentDatas.add(visitData);
        }

        return currentDatas;
    }



    /**
     * Yields 24 keys, from 23 hours ago up to the current hour, each from a fresh clock read.
     */
    private List<String> getCountHours() {
        List<String> hours = new ArrayList<>();
        for (int i = 23; i >= 0; i--) {
            hours.add(DateFormatUtils.format(DateUtils.addHours(new Date(), -i), "yyyyMMddHH"));
        }
        return hours;
    }
    /**
     * Yields 60 keys, from 59 minutes ago up to the current minute.
     */
    private List<String> getCountMins() {
        List<String> mins = new ArrayList<>();
        for (int i = 59; i >= 0; i--) {
            mins.add(DateFormatUtils.format(DateUtils.addMinutes(new Date(), -i), "yyyyMMddHHmm"));
        }
        return mins;
    }
}
