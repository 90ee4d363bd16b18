/*
 * Maps one row of the server resource monitoring table: a sample of CPU, memory and disk
 * utilisation for an app code and server IP, with the time it was sent. Utilisation values are
 * strings, and nothing here parses them or compares them with the thresholds in
 * ApiServerAlarmRules, which shares the app code, server IP and audit column layout. Five extra
 * fields (app, developer, group, URI and interface names) are marked as non-columns and exist only
 * for display in JSON. pkVal exposes id as the key for the inherited model base.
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
 * 服务器资源监控表
 * </p>
 *
 */
@ApiModel(value = "ApiServerMonitoring对象", description = "服务器资源监控表")
public class ApiServerMonitoring extends BaseModel<ApiServerMonitoring> {

    private static final long serialVersionUID = 1L;

    /**
     * ASSIGN_ID makes MyBatis-Plus generate the key on insert when it is null.
     */
    @TableId(value = "ID_", type = IdType.ASSIGN_ID)
    @JsonProperty("id")
    private String id;


    @ApiModelProperty("所属应用编码")
    @TableField("APP_CODE_")
    @JsonProperty("appCode")
    private String appCode;


    /**
     * Stored as text with no format or range check here; for example, a caller may set "85.5" or
     * "85.5%", and either is persisted unchanged.
     */
    @ApiModelProperty("CPU使用率")
    @TableField("CPU_UTILIZATION_")
    @JsonProperty("cpuUtilization")
    private String cpuUtilization;

    @ApiModelProperty("内存使用率")
    @TableField("RAM_UTILIZATION_")
    @JsonProperty("ramUtilization")
    private String ramUtilization;

    @ApiModelProperty("磁盘使用率")
    @TableField("DISK_UTILIZATION_")
    @JsonProperty("diskUtilization")
    private String diskUtilization;

    /**
     * 服务器ip地址
     */
    @ApiModelProperty(value = "服务器ip地址")
    @TableField(value = "SERVER_IP_ADDRESS_")
    @JsonProperty("serverIpAddress")
    private String serverIpAddress;

    /**
     * sendTime is a plain column with no fill rule, so nothing here fills it and the caller or a
     * database read must set it; createTime, by contrast, is marked for insert auto-fill.
     */
    @ApiModelProperty("发送时间")
    @TableField("SEND_TIME_")
    @JsonProperty("sendTime")
    private LocalDateTime sendTime;

    /**
     * The NOT_NULL update strategy skips this column in an update when the field is null, so
     * partial entities do not blank the audit data.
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
     * FieldFill.UPDATE applies auto-fill on update only, so a freshly inserted row may have no
     * updater or update time.
     */
    @ApiModelProperty("更新人")
    @TableField(updateStrategy = FieldStrategy.NOT_NULL, value = "UPDATE_BY_",fill = FieldFill.UPDATE)
    @JsonProperty("updateBy")
    private String updateBy;

    @ApiModelProperty("更新时间")
    @TableField(updateStrategy = FieldStrategy.NOT_NULL, value = "UPDATE_TIME_", fill = FieldFill.UPDATE)
    @JsonProperty("updateTime")
    private LocalDateTime updateTime;

    @ApiModelProperty("租户号")
    @TableField("TENANT_ID_")
    @JsonProperty("tenantId")
    private String tenantId;

    /**
     * The next five fields have exist = false: MyBatis-Plus leaves them out of its generated SQL,
     * so default CRUD neither loads nor saves them.
     */
    @ApiModelProperty("应用名称")
    @TableField(exist = false)
    @JsonProperty("appName")
    private String appName;

    @ApiModelProperty("开发商名称")
    @TableField(exist = false)
    @JsonProperty("developerName")
    private String developerName;

    @ApiModelProperty("分组名称")
    @TableField(exist = false)
    @JsonProperty("groupName")
    private String groupName;

    @ApiModelProperty("接口URI")
    @TableField(exist = false)
    @JsonProperty("uri")
    private String uri;

    /**
     * The JSON name is apiInterFaceName with a capital F, matching the field, so clients must use
     * that exact spelling.
     */
    @ApiModelProperty("接口名称")
    @TableField(exist = false)
    @JsonProperty("apiInterFaceName")
    private String apiInterFaceName;

    /**
     * Plain accessors with no checks or conversions.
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

    public String getCpuUtilization() {
        return cpuUtilization;
    }

    public void setCpuUtilization(String cpuUtilization) {
        this.cpuUtilization = cpuUtilization;
    }

    public String getRamUtilization() {
        return ramUtilization;
    }

    public void setRamUtilization(String ramUtilization) {
        this.ramUtilization = ramUtilization;
    }

    public String getDiskUtilization() {
        return diskUtilization;
    }

    public void setDiskUtilization(String diskUtilization) {
        this.diskUtilization = diskUtilization;
    }

    public LocalDateTime getSendTime() {
        return sendTime;
    }

    public void setSendTime(LocalDateTime sendTime) {
        this.sendTime = sendTime;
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

    public String getServerIpAddress() {
        return serverIpAddress;
    }

    public void setServerIpAddress(String serverIpAddress) {
        this.serverIpAddress = serverIpAddress;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getDeveloperName() {
        return developerName;
    }

    public void setDeveloperName(String developerName) {
        this.developerName = developerName;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getApiInterFaceName() {
        return apiInterFaceName;
    }

    public void setApiInterFaceName(String apiInterFaceName) {
        this.apiInterFaceName = apiInterFaceName;
    }

    /**
     * 获取主键值
     *
     * @return 主键值
     */
    @Override
    protected Serializable pkVal() {
        // The inherited model base uses this returned id as the key for its by-id operations, so a
        // row without an id has no key to act on.
        return this.id;
    }

    @Override
    public String toString() {
        // Unlike ApiServerAlarmRules.toString, values print unquoted, and serverIpAddress and the
        // five display-only fields are left out. A null string therefore shows as null, and an
        // empty string shows as nothing, for example "appCode=,".
        return "ApiServerMonitoring{" +
                "id=" + id +
                ", appCode=" + appCode +
                ", cpuUtilization=" + cpuUtilization +
                ", ramUtilization=" + ramUtilization +
                ", diskUtilization=" + diskUtilization +
                ", sendTime=" + sendTime +
                ", createBy=" + createBy +
                ", createTime=" + createTime +
                ", updateBy=" + updateBy +
                ", updateTime=" + updateTime +
                ", tenantId=" + tenantId +
                "}";
    }
}
