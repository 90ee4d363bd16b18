/*
 * Declares MyBatis-Plus persistence for interface parameter rows and adds a batch insert to the
 * inherited single-row operations.
 */
package com.branovik.apiservice.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.branovik.apiservice.model.ApiInterfaceServiceData;

import java.util.List;

import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Param;

/**
 * 描述：业务接口参数表 Dao
 *
 *
 */
public interface ApiInterfaceServiceDataDao extends BaseMapper<ApiInterfaceServiceData> {


    /**
     * The foreach builds one multi-row INSERT with a VALUES tuple per list element; three records
     * become one statement with three tuples. Tuple order must match the seven listed columns, and
     * MyBatis turns the affected row count into the boolean result.
     */
    @Insert({"<script> INSERT INTO api_interface_service_data (INTERFACE_SERVICE_ID_,TYPE_,PARAM_NAME_,PARAM_DESC_,DATA_TYPE_,VALUE_RANGE_,IS_REQUIRED_) " +
            "VALUES <foreach collection = 'dataList' item='record' separator=',' > " +
            " (#{record.interfaceServiceId},  #{record.type}, #{record.paramName}, #{record.paramDesc}, #{record.dataType}, #{record.valueRange}, #{record.isRequired}) " +
            "</foreach> </script>"
    })
    boolean batchInsert(@Param("dataList") List<ApiInterfaceServiceData> dataList);
}
