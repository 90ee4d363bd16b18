/*
 * Maps an API error code entry as a MyBatis-Plus ActiveRecord entity, pairing a code string with
 * its message under an assigned id key.
 */
package com.branovik.apiservice.model;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

/**
 * <p>
 * API错误编码
 * </p>
 *
 */
@ApiModel(value = "ApiErrorCode对象", description = "API错误编码")
public class ApiErrorCode extends BaseModel<ApiErrorCode> {

    private static final long serialVersionUID = 1L;

    /**
     * MyBatis-Plus generates this key on insert when it is null. code is an ordinary column, so
     * nothing in this entity stops two rows from having the same code.
     */
    @ApiModelProperty(value = "主键")
    @TableId(value = "ID_", type = IdType.ASSIGN_ID)
    @JsonProperty("id")
    private String id;

    /**
     * code is stored as a string, so leading zeros and non-numeric codes are kept exactly as
     * written.
     */
    @ApiModelProperty(value = "错误编码")
    @TableField("CODE_")
    @JsonProperty("code")
    private String code;

    @ApiModelProperty(value = "错误信息")
    @TableField("MESSAGE_")
    @JsonProperty("message")
    private String message;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    protected Serializable pkVal() {
        return this.id;
    }
}
