/*
 * Maps one row of an alarm send log to a MyBatis-Plus ActiveRecord entity. Each row records which
 * alarm rule was triggered, the text that was sent and when it was sent. The @TableField
 * annotations give the column names and @JsonProperty gives the JSON names. pkVal returns id,
 * which lets the inherited ActiveRecord methods locate the row.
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
 * 预警发送日志
 * </p>
 *
 */
@ApiModel(value = "ApiAlarmSendLog对象", description = "预警发送日志")
public class ApiAlarmSendLog extends BaseModel<ApiAlarmSendLog> {

    private static final long serialVersionUID = 1L;

    /**
     * With ASSIGN_ID, MyBatis-Plus generates this key on insert when it is still null, so callers
     * can leave it unset.
     */
    @ApiModelProperty(value = "主键")
    @TableId(value = "ID_", type = IdType.ASSIGN_ID)
    @JsonProperty("id")
    private String id;

    @ApiModelProperty(value = "服务告警规则ID")
    @TableField("ALARM_RULES_ID_")
    @JsonProperty("alarmRulesId")
    private String alarmRulesId;

    @ApiModelProperty(value = "发送内容")
    @TableField("CONTENT_")
    @JsonProperty("content")
    private String content;

    /**
     * sendTime has no fill setting, unlike the audit times on other entities, so the caller must
     * set it before insert or the column stays empty.
     */
    @ApiModelProperty(value = "发送时间")
    @TableField("SEND_TIME_")
    @JsonProperty("sendTime")
    private LocalDateTime sendTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAlarmRulesId() {
        return alarmRulesId;
    }

    public void setAlarmRulesId(String alarmRulesId) {
        this.alarmRulesId = alarmRulesId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public LocalDateTime getSendTime() {
        return sendTime;
    }

    public void setSendTime(LocalDateTime sendTime) {
        this.sendTime = sendTime;
    }

    /**
     * ActiveRecord calls such as updateById or deleteById on this object use this value as the
     * key, so id must be set before calling them.
     */
    @Override
    protected Serializable pkVal() {
        return this.id;
    }
}
