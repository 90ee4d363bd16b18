/*
 * Shared abstract base that makes every entity a MyBatis-Plus ActiveRecord Model, with each
 * subclass supplying its key through pkVal.
 */
package com.branovik.apiservice.model;

import com.baomidou.mybatisplus.extension.activerecord.Model;

/**
 * 模型基类：MyBatis-Plus ActiveRecord 模型，各模型自行覆写 pkVal()
 */
public abstract class BaseModel<T extends Model<?>> extends Model<T> {

    private static final long serialVersionUID = 1L;
}
