/*
 * Maps one alarm rule row to the database through MyBatis-Plus annotations and to JSON through
 * Jackson, with Swagger metadata describing each field for API docs. Each column pairs with a
 * property by its upper-case name ending in an underscore, while the JSON keys keep the camel-case
 * field names. The class holds no logic beyond accessors, a primary key hook and a string form, so
 * any checks on the status, resource type or rule type codes are left to the code that reads or
 * writes it.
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
 * 告警规则信息
 */
@ApiModel(value = "ApiServiceAlarmRules对象", description = "服务告警规则信息")
public class ApiServiceAlarmRules extends BaseModel<ApiServiceAlarmRules> {

    /**
     * Kept fixed so serialized instances stay compatible when fields are added or reordered; it
     * has to be changed by hand if older serialized forms should be rejected.
     */
    private static final long serialVersionUID = 1L;

    /**
     * With ASSIGN_ID, MyBatis-Plus generates the key on insert when this is still null, while a
     * value set before the insert is kept as given.
     */
    @ApiModelProperty(value = "主键")
    @TableId(value = "ID_", type = IdType.ASSIGN_ID)
    @JsonProperty("id")
    private String id;

    @ApiModelProperty(value = "租户号")
    @TableField("TENANT_ID_")
    @JsonProperty("tenantId")
    private String tenantId;

    /**
     * Held as a string and mapped as an ordinary column; nothing in this class reads, compares or
     * increments it.
     */
    @ApiModelProperty(value = "乐观锁")
    @TableField("REVISION_")
    @JsonProperty("revision")
    private String revision;

    @ApiModelProperty(value = "创建人")
    @TableField("CREATE_BY_")
    @JsonProperty("createBy")
    private String createBy;

    /**
     * No fill strategy is declared on either timestamp here, unlike the call log entity, so both
     * stay null unless the caller sets them before saving.
     */
    @ApiModelProperty(value = "创建时间")
    @TableField("CREATE_TIME_")
    @JsonProperty("createTime")
    private LocalDateTime createTime;

    @ApiModelProperty(value = "更新人")
    @TableField("UPDATE_BY_")
    @JsonProperty("updateBy")
    private String updateBy;

    @ApiModelProperty(value = "更新时间")
    @TableField("UPDATE_TIME_")
    @JsonProperty("updateTime")
    private LocalDateTime updateTime;

    @ApiModelProperty(value = "服务id")
    @TableField("INTERFACE_SERVICE_ID_")
    @JsonProperty("interfaceServiceId")
    private String interfaceServiceId;

    @ApiModelProperty(value = "规则计算公式")
    @TableField("RULE_CAL_FORMULA_")
    @JsonProperty("ruleCalFormula")
    private String ruleCalFormula;

    /**
     * A boxed Integer, so a rule can be stored without a threshold, and any code comparing counts
     * against it has to handle null first.
     */
    @ApiModelProperty(value = "告警阀值")
    @TableField("ALARM_THRESHOLD_")
    @JsonProperty("alarmThreshold")
    private Integer alarmThreshold;

    /**
     * The codes "1" and "0" are stored as text, so checks must use string equality rather than
     * numeric comparison.
     */
    @ApiModelProperty(value = "状态 1有效 0失效")
    @TableField("STATUS_")
    @JsonProperty("status")
    private String status;

    @ApiModelProperty(value = "规则名称")
    @TableField("RULE_NAME_")
    @JsonProperty("ruleName")
    private String ruleName;

    @ApiModelProperty(value = "资源类型 0单个服务 1单个API接口")
    @TableField("RESOURCE_TYPE_")
    @JsonProperty("resourceType")
    private String resourceType;

    /**
     * Its meaning depends on resourceType, so the two codes have to be read together to know both
     * what is counted and over which window.
     */
    @ApiModelProperty(value = "规则类型 0访问流量超过 1失败次数超过 对单个服务以每小时为单位；对单个API接口以每分钟为单位")
    @TableField("RULE_TYPE_")
    @JsonProperty("ruleType")
    private String ruleType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getRevision() {
        return revision;
    }

    public void setRevision(String revision) {
        this.revision = revision;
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

    public String getInterfaceServiceId() {
        return interfaceServiceId;
    }

    public void setInterfaceServiceId(String interfaceServiceId) {
        this.interfaceServiceId = interfaceServiceId;
    }

    public String getRuleCalFormula() {
        return ruleCalFormula;
    }

    public void setRuleCalFormula(String ruleCalFormula) {
        this.ruleCalFormula = ruleCalFormula;
    }

    public Integer getAlarmThreshold() {
        return alarmThreshold;
    }

    public void setAlarmThreshold(Integer alarmThreshold) {
        this.alarmThreshold = alarmThreshold;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRuleName() {
        return ruleName;
    }

    public void setRuleName(String ruleName) {
        this.ruleName = ruleName;
    }

    public String getResourceType() {
        return resourceType;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public String getRuleType() {
        return ruleType;
    }

    public void setRuleType(String ruleType) {
        this.ruleType = ruleType;
    }

    /**
     * Reports id to the inherited base class as this row's primary key value; it returns null
     * until an id is set or generated on insert.
     */
    @Override
    protected Serializable pkVal() {
        return this.id;
    }

    /**
     * Lists every field in declaration order, so fields added later need a matching line here;
     * null values print as "null" and timestamps in LocalDateTime's ISO-8601 form.
     */
    @Override
    public String toString() {
        return "ApiServiceAlarmRules{" +
        "id=" + id +
        ", tenantId=" + tenantId +
        ", revision=" + revision +
        ", createBy=" + createBy +
        ", createTime=" + createTime +
        ", updateBy=" + updateBy +
        ", updateTime=" + updateTime +
        ", interfaceServiceId=" + interfaceServiceId +
        ", ruleCalFormula=" + ruleCalFormula +
        ", alarmThreshold=" + alarmThreshold +
        ", status=" + status +
        ", ruleName=" + ruleName +
        ", resourceType=" + resourceType +
        ", ruleType=" + ruleType +
        "}";
    }
}
