/*
 * Maps one server alarm log entry. Each row holds the application's code and name, the server IP
 * address, the alarm text and the alarm time. The application code and name are plain columns, not
 * looked up, so an entry keeps the values it was written with. The alarm time is stored in
 * CREATE_TIME_ and is filled on insert through MyBatis-Plus field filling.
 */
package com.branovik.apiservice.model;

import com.baomidou.mybatisplus.annotation.FieldFill;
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
 * 服务器告警发送日志
 * </p>
 *
 */
@ApiModel(value = "ApiServerAlarmRulesLog对象", description = "服务器告警发送日志")
public class ApiServerAlarmRulesLog extends BaseModel<ApiServerAlarmRulesLog> {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "主键")
    @TableId(value = "ID_", type = IdType.ASSIGN_ID)
    @JsonProperty("id")
    private String id;

    /**
     * Refers to the application by its code, not by its primary key or public appId.
     */
    @ApiModelProperty(value = "所属应用编码")
    @TableField("APP_CODE_")
    @JsonProperty("appCode")
    private String appCode;

    @ApiModelProperty(value = "应用名称")
    @TableField("APP_NAME_")
    @JsonProperty("appName")
    private String appName;

    /**
     * serverIpAddress is plain text with no format check, so either an IPv4 or an IPv6 address
     * fits.
     */
    @ApiModelProperty(value = "服务器ip地址")
    @TableField("SERVER_IP_ADDRESS_")
    @JsonProperty("serverIpAddress")
    private String serverIpAddress;

    @ApiModelProperty(value = "告警内容")
    @TableField("CONTENT_")
    @JsonProperty("content")
    private String content;

    /**
     * This is the only timestamp on the row. Because it is marked INSERT only, updating the row
     * does not change it.
     */
    @ApiModelProperty(value = "告警时间")
    @TableField(value = "CREATE_TIME_", fill = FieldFill.INSERT)
    @JsonProperty("createTime")
    private LocalDateTime createTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getServerIpAddress() {
        return serverIpAddress;
    }

    public void setServerIpAddress(String serverIpAddress) {
        this.serverIpAddress = serverIpAddress;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public LocalDateTime getCreateTime() {
        return createTime;
    }

    public void setCreateTime(LocalDateTime createTime) {
        this.createTime = createTime;
    }

    /**
     * ActiveRecord operations on this object are keyed by id.
     */
    @Override
    protected Serializable pkVal() {
        return this.id;
    }
}
