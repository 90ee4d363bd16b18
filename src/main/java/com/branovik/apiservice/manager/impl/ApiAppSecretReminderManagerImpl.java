/*
 * Keeps one secret-expiry reminder per app and resets the app's secret each time that reminder
 * comes due. createOrUpdate stores the interval in seconds and sets the first trigger to the start
 * time. updateSecret picks the due, active reminders, moves each trigger forward, saves it, and
 * then calls updateApiAppSecret. That method finds the ApiApp by its APP_ID_ column and has
 * ApiAppManager reset its secret.
 */
package com.branovik.apiservice.manager.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.branovik.apiservice.dao.ApiAppSecretReminderDao;
import com.branovik.apiservice.manager.ApiAppManager;
import com.branovik.apiservice.manager.ApiAppSecretReminderManager;
import com.branovik.apiservice.model.ApiApp;
import com.branovik.apiservice.model.ApiAppSecretReminder;
import com.branovik.apiservice.util.TimeConvertUtil;
import com.branovik.base.manager.impl.BaseManagerImpl;
import com.branovik.base.util.BeanUtils;

import java.time.LocalDateTime;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <pre>
 * 描述：秘钥到期提醒 处理实现类
 * </pre>
 */
@Service
public class ApiAppSecretReminderManagerImpl extends BaseManagerImpl<ApiAppSecretReminderDao, ApiAppSecretReminder> implements ApiAppSecretReminderManager {
    private static final Logger logger = LoggerFactory.getLogger(ApiAppSecretReminderManagerImpl.class);

    /**
     * Used only by updateApiAppSecret, to find the app row and reset its secret.
     */
    @Autowired
    ApiAppManager apiAppManager;

    @Override
    public ApiAppSecretReminder getDetailByAppId(String appId) {
        QueryWrapper<ApiAppSecretReminder> queryWrapper = new QueryWrapper<>();
        queryWrapper.eq("APP_ID_", appId);
        return this.getOne(queryWrapper);
    }

	@Override
	@Transactional(rollbackFor = Exception.class)
	public void createOrUpdate(ApiAppSecretReminder apiAppSecretReminder) {
        LocalDateTime startTime = apiAppSecretReminder.getStartTime();

        // The duration is kept in seconds because getNextTriggerTime adds it with plusSeconds.
        int duration = TimeConvertUtil.getSecond(apiAppSecretReminder.getDurationType(), apiAppSecretReminder.getDurationUnit());
        apiAppSecretReminder.setDuration(duration);
        // The first trigger is the start time, so the first updateSecret run after startTime picks
        // the reminder up.
        apiAppSecretReminder.setTriggerTime(startTime);

		this.saveOrUpdate(apiAppSecretReminder);
	}

    @Override
    public void updateSecret() {
        LambdaQueryWrapper<ApiAppSecretReminder> wrapper = Wrappers.lambdaQuery();
        // A reminder is due when its trigger time is at or before now and its status is "1", and
        // it is dropped once its end time has passed.
        wrapper.le(ApiAppSecretReminder::getTriggerTime, LocalDateTime.now()).eq(ApiAppSecretReminder::getStatus, "1").ge(ApiAppSecretReminder::getEndTime,LocalDateTime.now());
        List<ApiAppSecretReminder> apiAppSecretReminderList = this.list(wrapper);
        apiAppSecretReminderList.forEach(reminder -> {
            // Example: trigger 10:00, duration 3600, end 12:00 gives 11:00, which is before the
            // end, so the next trigger is counted from now and runs that were missed are skipped.
            if (getNextTriggerTime(reminder.getTriggerTime(), reminder.getDuration()).isBefore(reminder.getEndTime())){
                reminder.setTriggerTime(getNextTriggerTime(LocalDateTime.now(), reminder.getDuration()));
            } else {
                // 下次触发不早于结束时间：不再触发
                reminder.setTriggerTime(getNextTriggerTime(reminder.getTriggerTime(), reminder.getDuration()));
            }
            // The reminder is saved before the reset, and a failed reset is caught inside
            // updateApiAppSecret, so one app's failure does not stop the loop.
            this.update(reminder);
            updateApiAppSecret(reminder);
        });
    }

    /**
     * Does nothing when no app has this APP_ID_, and logs and swallows any error.
     */
    public void updateApiAppSecret(ApiAppSecretReminder apiAppSecretReminder) {
        try
        {
            QueryWrapper<ApiApp> queryWrapper = new QueryWrapper<>();
            queryWrapper.eq("APP_ID_", apiAppSecretReminder.getAppId());
            ApiApp apiApp = apiAppManager.getOne(queryWrapper);
            if (BeanUtils.isNotEmpty(apiApp)){
                logger.info("--------------更新应用凭证---------------");
                apiAppManager.resetAppSecret(apiApp.getId());
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            logger.error("更新应用凭证失败");
        }
    }

    private LocalDateTime getNextTriggerTime(LocalDateTime triggerTime, int duration) {
        return triggerTime.plusSeconds(duration);
    }
}
