/*
 * Declares MyBatis-Plus persistence for interface header rows and adds a batch insert alongside
 * the inherited CRUD.
 */
package com.branovik.apiservice.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.branovik.apiservice.model.ApiInterfaceServiceHeader;

import java.util.List;

import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Param;

/**
 * 描述：业务接口HEADER参数表 Dao
 *
 *
 */
public interface ApiInterfaceServiceHeaderDao extends BaseMapper<ApiInterfaceServiceHeader> {

    /**
     * The foreach emits one comma-separated VALUES tuple per header, so a whole list is written in
     * one statement. Each tuple's three fields follow the column order above.
     */
    @Insert({"<script> INSERT INTO api_interface_service_header (INTERFACE_SERVICE_ID_,HEADER_KEY_,HEADER_KEY_DESC_) " +
            "VALUES <foreach collection = 'headerList' item='record' separator=',' > " +
            " (#{record.interfaceServiceId},  #{record.headerKey}, #{record.headerKeyDesc}) " +
            "</foreach> </script>"
    })
    boolean batchInsert(@Param("headerList") List<ApiInterfaceServiceHeader> headerList );
}
