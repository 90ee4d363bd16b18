/*
 * Maps a row of the server alarm settings table, which stores CPU, memory and disk thresholds and
 * an enable status for an app code and server IP, all as strings. MyBatis-Plus annotations bind
 * fields to columns and control insert and update behaviour, and Jackson annotations fix the JSON
 * names. pkVal exposes id as the primary key to the inherited model base. appName has no column
 * and exists only for display.
 */
package com.branovik.apiservice.model;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.FieldStrategy;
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
 * 服务器告警设置表
 * </p>
 *
 */
@ApiModel(value = "ApiServerAlarmRules对象", description = "服务器告警设置表")
public class ApiServerAlarmRules extends BaseModel<ApiServerAlarmRules> {

    private static final long serialVersionUID = 1L;


    /**
     * ASSIGN_ID makes MyBatis-Plus generate this key on insert when it is null; no
     * ApiModelProperty is given, so Swagger shows it without a description.
     */
    @TableId(value = "ID_", type = IdType.ASSIGN_ID)
    @JsonProperty("id")
    private String id;


    @ApiModelProperty("所属应用编码")
    @TableField("APP_CODE_")
    @JsonProperty("appCode")
    private String appCode;


    /**
     * The thresholds are stored as text, and this class does no parsing or range check, so any
     * format the caller sets is persisted as is.
     */
    @ApiModelProperty("CPU使用率告警阀值")
    @TableField("CPU_ALARM_THRESHOLD_")
    @JsonProperty("cpuAlarmThreshold")
    private String cpuAlarmThreshold;

    @ApiModelProperty("内存使用率告警阀值")
    @TableField("RAM_ALARM_THRESHOLD_")
    @JsonProperty("ramAlarmThreshold")
    private String ramAlarmThreshold;

    @ApiModelProperty("磁盘使用率告警阀值")
    @TableField("DISK_ALARM_THRESHOLD_")
    @JsonProperty("diskAlarmThreshold")
    private String diskAlarmThreshold;


    /**
     * 服务器ip地址
     */
    @ApiModelProperty(value = "服务器ip地址")
    @TableField(value = "SERVER_IP_ADDRESS_")
    @JsonProperty("serverIpAddress")
    private String serverIpAddress;

    /**
     * 状态 1启用 0禁用
     */
    @ApiModelProperty("状态 1启用 0禁用")
    @TableField("STATUS_")
    @JsonProperty("status")
    private String status;

    /**
     * updateStrategy NOT_NULL means an update writes this column only when the field is non-null,
     * so an entity loaded without creator data will not erase it; FieldFill.INSERT marks it for
     * insert-time auto-fill.
     */
    @ApiModelProperty("创建人")
    @TableField(updateStrategy = FieldStrategy.NOT_NULL, value = "CREATE_BY_", fill = FieldFill.INSERT)
    @JsonProperty("createBy")
    private String createBy;

    @ApiModelProperty("创建时间")
    @TableField(updateStrategy = FieldStrategy.NOT_NULL, value = "CREATE_TIME_", fill = FieldFill.INSERT)
    @JsonProperty("createTime")
    private LocalDateTime createTime;

    /**
     * FieldFill.UPDATE applies auto-fill on update only, not on insert; with NOT_NULL, a null here
     * leaves the stored value alone.
     */
    @ApiModelProperty("更新人")
    @TableField(updateStrategy = FieldStrategy.NOT_NULL, value = "UPDATE_BY_",fill = FieldFill.UPDATE)
    @JsonProperty("updateBy")
    private String updateBy;

    /**
     * Same NOT_NULL rule as the other audit columns: auto-filled on update, and skipped in an
     * update when null.
     */
    @ApiModelProperty("更新时间")
    @TableField(updateStrategy = FieldStrategy.NOT_NULL, value = "UPDATE_TIME_", fill = FieldFill.UPDATE)
    @JsonProperty("updateTime")
    private LocalDateTime updateTime;

    @ApiModelProperty("租户号")
    @TableField("TENANT_ID_")
    @JsonProperty("tenantId")
    private String tenantId;


    /**
     * exist = false keeps this field out of MyBatis-Plus generated SQL, so default CRUD neither
     * reads nor writes it; it still appears in JSON through its JsonProperty name.
     */
    @ApiModelProperty("应用名称")
    @TableField(exist = false)
    @JsonProperty("appName")
    private String appName;

    /**
     * Plain accessors with no checks; a null from a getter means the column was null or was not
     * selected.
     */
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

    public String getCpuAlarmThreshold() {
        return cpuAlarmThreshold;
    }

    public void setCpuAlarmThreshold(String cpuAlarmThreshold) {
        this.cpuAlarmThreshold = cpuAlarmThreshold;
    }

    public String getRamAlarmThreshold() {
        return ramAlarmThreshold;
    }

    public void setRamAlarmThreshold(String ramAlarmThreshold) {
        this.ramAlarmThreshold = ramAlarmThreshold;
    }

    public String getDiskAlarmThreshold() {
        return diskAlarmThreshold;
    }

    public void setDiskAlarmThreshold(String diskAlarmThreshold) {
        this.diskAlarmThreshold = diskAlarmThreshold;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public LocalDateTime getCreateTime() {
        return createTime;
    }

    public void setCreateTime(LocalDateTime createTime) {
        this.createTime = createTime;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public LocalDateTime getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(LocalDateTime updateTime) {
        this.updateTime = updateTime;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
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

    /**
     * 获取主键值
     *
     * @return 主键值
     */
    @Override
    protected Serializable pkVal() {
        // The inherited active-record methods use this returned id as the key for their by-id
        // operations.
        return this.id;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes while LocalDateTime values print bare, and
        // the non-column appName is included. A null string field prints as 'null' in quotes,
        // which cannot be told apart from the literal text null.
        return "ApiServerAlarmRules{" +
                "id='" + id + '\'' +
                ", appCode='" + appCode + '\'' +
                ", cpuAlarmThreshold='" + cpuAlarmThreshold + '\'' +
                ", ramAlarmThreshold='" + ramAlarmThreshold + '\'' +
                ", diskAlarmThreshold='" + diskAlarmThreshold + '\'' +
                ", serverIpAddress='" + serverIpAddress + '\'' +
                ", status='" + status + '\'' +
                ", createBy='" + createBy + '\'' +
                ", createTime=" + createTime +
                ", updateBy='" + updateBy + '\'' +
                ", updateTime=" + updateTime +
                ", tenantId='" + tenantId + '\'' +
                ", appName='" + appName + '\'' +
                '}';
    }
}
