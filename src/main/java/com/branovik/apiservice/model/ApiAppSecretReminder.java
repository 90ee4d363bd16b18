/*
 * Maps a schedule that periodically reminds an application to renew its secret. The schedule is
 * tied to the application by its public appId and runs between a start time and an end time. The
 * period is stored twice, once as a unit type plus a count and once as a total number of seconds,
 * along with the time of the next trigger. The entity does not link these fields to each other, so
 * whoever writes one has to keep the others consistent.
 */
package com.branovik.apiservice.model;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.time.LocalDateTime;

/**
 * <p>
 * 应用凭证定期更新
 * </p>
 *
 */
@ApiModel(value = "ApiAppSecretReminder对象", description = "应用凭证定期更新")
public class ApiAppSecretReminder extends BaseModel<ApiAppSecretReminder> {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "主键")
    @TableId(value = "ID_", type = IdType.ASSIGN_ID)
    @JsonProperty("id")
    private String id;

    /**
     * Refers to the application through its public APP_ID_ value, not through its primary key.
     */
    @ApiModelProperty(value = "应用ID(api_app.APP_ID_)")
    @TableField("APP_ID_")
    @JsonProperty("appId")
    private String appId;

    @ApiModelProperty(value = "开始时间")
    @TableField("START_TIME_")
    @JsonProperty("startTime")
    private LocalDateTime startTime;

    @ApiModelProperty(value = "结束时间")
    @TableField("END_TIME_")
    @JsonProperty("endTime")
    private LocalDateTime endTime;

    /**
     * durationType names the unit, "day", "hour" or "minute", and durationUnit counts how many of
     * that unit make one period.
     */
    @ApiModelProperty(value = "周期类型 day、hour 或 minute")
    @TableField("DURATION_TYPE_")
    @JsonProperty("durationType")
    private String durationType;

    @ApiModelProperty(value = "周期数值")
    @TableField("DURATION_UNIT_")
    @JsonProperty("durationUnit")
    private Integer durationUnit;

    /**
     * duration is the same period in seconds. For example, durationType "hour" with durationUnit 6
     * gives 6 × 3600 = 21600. An Integer holds at most 2147483647 seconds, about 24855 days.
     */
    @ApiModelProperty(value = "周期秒数")
    @TableField("DURATION_")
    @JsonProperty("duration")
    private Integer duration;

    /**
     * triggerTime is stored, not computed. Nothing in this class derives it from startTime or
     * duration.
     */
    @ApiModelProperty(value = "下次触发时间")
    @TableField("TRIGGER_TIME_")
    @JsonProperty("triggerTime")
    private LocalDateTime triggerTime;

    /**
     * status is the string "1" for enabled or "0" for disabled, so it must be compared as text.
     */
    @ApiModelProperty(value = "状态 1启用 0停用")
    @TableField("STATUS_")
    @JsonProperty("status")
    private String status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public LocalDateTime getStartTime() {
        return startTime;
    }

    public void setStartTime(LocalDateTime startTime) {
        this.startTime = startTime;
    }

    public LocalDateTime getEndTime() {
        return endTime;
    }

    public void setEndTime(LocalDateTime endTime) {
        this.endTime = endTime;
    }

    public String getDurationType() {
        return durationType;
    }

    public void setDurationType(String durationType) {
        this.durationType = durationType;
    }

    public Integer getDurationUnit() {
        return durationUnit;
    }

    public void setDurationUnit(Integer durationUnit) {
        this.durationUnit = durationUnit;
    }

    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public LocalDateTime getTriggerTime() {
        return triggerTime;
    }

    public void setTriggerTime(LocalDateTime triggerTime) {
        this.triggerTime = triggerTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    protected Serializable pkVal() {
        return this.id;
    }
}
