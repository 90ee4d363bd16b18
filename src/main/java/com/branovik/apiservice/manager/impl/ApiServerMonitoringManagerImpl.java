/*
 * Receives server resource samples, writes alarm logs when a sample reaches its rule's thresholds,
 * and serves chart and page queries over stored samples. sendMonitorInfo first validates the app
 * code and server IP. checkServerAlarmRules then looks up the active rule for that pair, compares
 * CPU, RAM and disk readings with its thresholds, and batch-saves one log per breach. Only after
 * that is the sample itself saved. countByService turns DAO rows into four aligned chart series,
 * and queryApiServerMonitoringPage runs a paged custom query.
 */
package com.branovik.apiservice.manager.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.branovik.apiservice.dao.ApiServerMonitoringDao;
import com.branovik.apiservice.manager.ApiAppManager;
import com.branovik.apiservice.manager.ApiServerAlarmRulesLogManager;
import com.branovik.apiservice.manager.ApiServerAlarmRulesManager;
import com.branovik.apiservice.manager.ApiServerMonitoringManager;
import com.branovik.apiservice.model.ApiApp;
import com.branovik.apiservice.model.ApiServerAlarmRules;
import com.branovik.apiservice.model.ApiServerAlarmRulesLog;
import com.branovik.apiservice.model.ApiServerMonitoring;
import com.branovik.apiservice.params.ApiServerMonitoringCountVo;
import com.branovik.base.manager.impl.BaseManagerImpl;
import com.branovik.base.model.CommonResult;
import com.branovik.base.query.PageBean;
import com.branovik.base.query.PageList;
import com.branovik.base.query.QueryFilter;
import com.branovik.base.util.BeanUtils;
import com.branovik.base.util.time.TimeUtil;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <pre>
 * 描述：ApiServerMonitoringManagerImpl业务实现类
 * </pre>
 */
@Service
public class ApiServerMonitoringManagerImpl extends BaseManagerImpl<ApiServerMonitoringDao, ApiServerMonitoring> implements ApiServerMonitoringManager {

    private static final Logger logger = LoggerFactory.getLogger(ApiServerMonitoringManagerImpl.class);

    /**
     * The service's own interface, injected here; sendMonitorInfo saves samples through this
     * reference instead of calling save on this directly.
     */
    @Autowired
    ApiServerMonitoringManager apiServerMonitoringManager;

    @Autowired
    ApiServerAlarmRulesManager apiServerAlarmRulesManager;

    @Autowired
    ApiServerAlarmRulesLogManager apiServerAlarmRulesLogManager;

    @Autowired
    ApiAppManager apiAppManager;

    @Override
    public ApiServerMonitoring getDetail(String id) {
        return get(id);
    }

    @Transactional
    @Override
    public void createOrUpdate(ApiServerMonitoring apiServerMonitoring) {
        saveOrUpdate(apiServerMonitoring);
    }

    @Override
    public ApiServerMonitoringCountVo countByService(String appCode, String serverIpAddress) {
        // Rows come from a custom DAO query filtered by app code and server IP.
        List<ApiServerMonitoring> apiServerMonitoringList = this.baseMapper.countByService(appCode, serverIpAddress);
        List<String> dates = new ArrayList<>();
        List<String> cpuUseCounts = new ArrayList<>();
        List<String> ramUseCounts= new ArrayList<>();
        List<String> diskUseCounts= new ArrayList<>();

        // Walks the rows from last to first, so each series comes out in the reverse of the DAO's
        // order.
        for (int i=apiServerMonitoringList.size()-1; i>=0; i--){
            ApiServerMonitoring apiServerMonitoring = apiServerMonitoringList.get(i);
            // Rows with no send time are skipped entirely, which keeps the four lists the same
            // length with matching indexes.
            if(BeanUtils.isNotEmpty(apiServerMonitoring.getSendTime())){
                String timeString = TimeUtil.getDateTimeString(apiServerMonitoring.getSendTime(), "HH:mm");
                dates.add(timeString);

                // A missing reading is charted as "100", the same as a full reading.
                cpuUseCounts.add(BeanUtils.isNotEmpty(apiServerMonitoring.getCpuUtilization())?apiServerMonitoring.getCpuUtilization():"100");
                ramUseCounts.add(BeanUtils.isNotEmpty(apiServerMonitoring.getRamUtilization())?apiServerMonitoring.getRamUtilization():"100");
                diskUseCounts.add(BeanUtils.isNotEmpty(apiServerMonitoring.getDiskUtilization())?apiServerMonitoring.getDiskUtilization():"100");
            }

        }
        ApiServerMonitoringCountVo apiServerMonitoringCountVo = new ApiServerMonitoringCountVo();
        apiServerMonitoringCountVo.setDates(dates);
        apiServerMonitoringCountVo.setCpuUseCounts(cpuUseCounts);
        apiServerMonitoringCountVo.setRamUseCounts(ramUseCounts);
        apiServerMonitoringCountVo.setDiskUseCounts(diskUseCounts);

        return apiServerMonitoringCountVo;
    }

    @Override
    public PageList<ApiServerMonitoring> queryApiServerMonitoringPage(QueryFilter<ApiServerMonitoring> queryFilter) {
        PageBean pageBean = queryFilter.getPageBean();
        // Converts the page bean and filter into MyBatis-Plus paging and a query wrapper for this
        // entity type, then passes them to a custom DAO query.
        IPage<ApiServerMonitoring> result = this.baseMapper.queryApiServerMonitoringPage(convert2IPage(pageBean),convert2Wrapper(queryFilter, currentModelClass()));
        return new PageList<>(result);
    }

    @Override
    public CommonResult<String> sendMonitorInfo(ApiServerMonitoring apiServerMonitoring) {

        //应用编码和服务器ip地址不能为空
        String appCode = apiServerMonitoring.getAppCode();
        String serverIpAddress = apiServerMonitoring.getServerIpAddress();
        // A missing app code or IP returns an error result instead of throwing, and then neither
        // alarms nor the sample are stored.
        if(BeanUtils.isEmpty(appCode)|| BeanUtils.isEmpty(serverIpAddress)){
            return CommonResult.error().message("应用编码和服务器ip地址不能为空！");
        }

        //查看该服务器是否有设置告警规则
        checkServerAlarmRules(apiServerMonitoring);

        logger.info("保存监控信息");
        // The save comes after the alarm check. An exception there, such as Double.parseDouble
        // rejecting a non-numeric reading, leaves the sample unsaved.
        apiServerMonitoringManager.save(apiServerMonitoring);

        return CommonResult.ok().message("保存监控信息成功");
    }

    /**
     * 检查服务器告警规则
     * @param apiServerMonitoring
     */
    public void checkServerAlarmRules(ApiServerMonitoring apiServerMonitoring){
        String appCode = apiServerMonitoring.getAppCode();
        String serverIpAddress = apiServerMonitoring.getServerIpAddress();
        String cpuUtilization = apiServerMonitoring.getCpuUtilization();
        String ramUtilization = apiServerMonitoring.getRamUtilization();
        String diskUtilization = apiServerMonitoring.getDiskUtilization();

        //获取服务器告警规则
        logger.info("查看该服务器是否有设置告警规则");
        // Only rules with status "1" are considered. getOne is used for a single match; the rules
        // manager's createOrUpdate rejects a save when its DAO count for the same app code and IP
        // is above zero.
        LambdaQueryWrapper<ApiServerAlarmRules> queryWrapper = new LambdaQueryWrapper<>();
        queryWrapper.eq(ApiServerAlarmRules::getAppCode,appCode)
                .eq(ApiServerAlarmRules::getServerIpAddress, serverIpAddress)
                .eq(ApiServerAlarmRules::getStatus,"1");
        ApiServerAlarmRules apiServerAlarmRules = this.apiServerAlarmRulesManager.getOne(queryWrapper);

        // With no active rule, no metric is checked, and the caller still saves the sample.
        if(BeanUtils.isNotEmpty(apiServerAlarmRules)){

            //应用名称
            LambdaQueryWrapper<ApiApp> apiAppLambdaQueryWrapper = new LambdaQueryWrapper<>();
            apiAppLambdaQueryWrapper.eq(ApiApp::getAppCode,appCode);
            ApiApp apiApp = this.apiAppManager.getOne(apiAppLambdaQueryWrapper);
            // The name falls back to an empty string when the app is not found, so the log content
            // then shows a blank name.
            String appName=BeanUtils.isNotEmpty(apiApp)&&BeanUtils.isNotEmpty(apiApp.getAppName())?apiApp.getAppName():"";

            String cpuAlarmThreshold = apiServerAlarmRules.getCpuAlarmThreshold();
            String ramAlarmThreshold = apiServerAlarmRules.getRamAlarmThreshold();
            String diskAlarmThreshold = apiServerAlarmRules.getDiskAlarmThreshold();

            //要添加的日志
            ArrayList<ApiServerAlarmRulesLog> apiServerAlarmRulesLogArrayList = new ArrayList<>();

            // Each of the three metrics is checked on its own. Both the reading and the threshold
            // must be non-empty; they are parsed as doubles and compared with >=. So CPU "80" with
            // threshold "80" adds a log, while "79.9" does not.
            logger.info("检查是否需要发送告警日志");

            //判断cpu利用率达到告警阈值，就增加告警日志
            if(BeanUtils.isNotEmpty(cpuUtilization)&&BeanUtils.isNotEmpty(cpuAlarmThreshold)&&
                    Double.parseDouble(cpuUtilization)>=Double.parseDouble(cpuAlarmThreshold)){
                ApiServerAlarmRulesLog alarmRulesLog = new ApiServerAlarmRulesLog();
                alarmRulesLog.setAppName(appName);
                alarmRulesLog.setAppCode(appCode);
                alarmRulesLog.setServerIpAddress(serverIpAddress);
                // The content names only the app and the metric; the reading and the threshold are
                // not stored in the entry.
                alarmRulesLog.setContent(String.format("【服务器监控告警】服务器 %s——CPU使用率超过阈值",appName));
                apiServerAlarmRulesLogArrayList.add(alarmRulesLog);
            }

            //判断ram内存利用率达到告警阈值，就增加告警日志
            if(BeanUtils.isNotEmpty(ramUtilization)&&BeanUtils.isNotEmpty(ramAlarmThreshold)&&
                    Double.parseDouble(ramUtilization)>=Double.parseDouble(ramAlarmThreshold)){
                ApiServerAlarmRulesLog alarmRulesLog = new ApiServerAlarmRulesLog();
                alarmRulesLog.setAppName(appName);
                alarmRulesLog.setAppCode(appCode);
                alarmRulesLog.setServerIpAddress(serverIpAddress);
                alarmRulesLog.setContent(String.format("【服务器监控告警】服务器 %s——内存使用率超过阈值",appName));
                apiServerAlarmRulesLogArrayList.add(alarmRulesLog);
            }

            //判断disk磁盘利用率达到告警阈值，就增加告警日志
            if(BeanUtils.isNotEmpty(diskUtilization)&&BeanUtils.isNotEmpty(diskAlarmThreshold)&&
                    Double.parseDouble(diskUtilization)>=Double.parseDouble(diskAlarmThreshold)){
                ApiServerAlarmRulesLog alarmRulesLog = new ApiServerAlarmRulesLog();
                alarmRulesLog.setAppName(appName);
                alarmRulesLog.setAppCode(appCode);
                alarmRulesLog.setServerIpAddress(serverIpAddress);
                alarmRulesLog.setContent(String.format("【服务器监控告警】服务器 %s——磁盘使用率超过阈值",appName));
                apiServerAlarmRulesLogArrayList.add(alarmRulesLog);
            }

            // The batch save runs only when at least one metric reached its threshold, so a sample
            // below all thresholds writes no log rows.
            if(BeanUtils.isNotEmpty(apiServerAlarmRulesLogArrayList)){
                logger.info("发送告警日志");
                this.apiServerAlarmRulesLogManager.saveBatch(apiServerAlarmRulesLogArrayList);
            }
        }
    }
}
