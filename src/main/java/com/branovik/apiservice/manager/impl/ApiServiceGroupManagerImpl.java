/*
 * Handles service group records through detail lookup, saving, paged queries, lookups by
 * application and batch deletion. Before building the wrapper for the mapper, paged queries rename
 * the sort and filter properties that refer to application fields. Deletion first asks the
 * interface service manager whether any services belong to each group. It deletes only the groups
 * that have none and names the skipped groups in the result message.
 */
package com.branovik.apiservice.manager.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.branovik.apiservice.dao.ApiServiceGroupDao;
import com.branovik.apiservice.manager.ApiInterfaceServiceManager;
import com.branovik.apiservice.manager.ApiServiceGroupManager;
import com.branovik.apiservice.model.ApiInterfaceService;
import com.branovik.apiservice.model.ApiServiceGroup;
import com.branovik.base.manager.impl.BaseManagerImpl;
import com.branovik.base.model.CommonResult;
import com.branovik.base.query.FieldSort;
import com.branovik.base.query.PageBean;
import com.branovik.base.query.PageList;
import com.branovik.base.query.QueryField;
import com.branovik.base.query.QueryFilter;
import com.branovik.base.util.BeanUtils;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 描述：分组信息 服务实现类
 *
 */
@Service
public class ApiServiceGroupManagerImpl extends BaseManagerImpl<ApiServiceGroupDao, ApiServiceGroup> implements ApiServiceGroupManager {
	/**
	 * This manager is used only by deletion, to find interface services that still point at a
	 * group.
	 */
	@Resource
	ApiInterfaceServiceManager apiInterfaceServiceManager;

	@Override
	public ApiServiceGroup getDetail(String id) {
		return get(id);
	}

	@Override
	@Transactional
	public void createOrUpdate(ApiServiceGroup apiServiceGroup) {
		saveOrUpdate(apiServiceGroup);
	}

	@Override
	public PageList<ApiServiceGroup> queryPageList(QueryFilter<ApiServiceGroup> queryFilter) {
		PageBean pageBean = queryFilter.getPageBean();
		IPage<ApiServiceGroup> page = convert2IPage(pageBean);
		// Sorter entries are changed in place: appUserName, appUserId and appName become
		// app-prefixed column names, and other properties pass through unchanged.
		if (BeanUtils.isNotEmpty(queryFilter.getSorter())){
			for (int i = 0;i<queryFilter.getSorter().size();i++){
				FieldSort fieldSort = queryFilter.getSorter().get(i);
				if (fieldSort.getProperty().equals("appUserName")){
					fieldSort.setProperty("app.APP_USER_NAME_");
				}
				if (fieldSort.getProperty().equals("appUserId")){
					fieldSort.setProperty("app.APP_USER_ID_");
				}
				if (fieldSort.getProperty().equals("appName")){
					fieldSort.setProperty("app.APP_NAME_");
				}
			}
		}
		// Only appName is renamed for filters, so filters on appUserName or appUserId keep their
		// plain names.
		if (BeanUtils.isNotEmpty(queryFilter.getQuerys())){
			for (int i = 0;i<queryFilter.getQuerys().size();i++){
				QueryField queryField = queryFilter.getQuerys().get(i);
				if(queryField.getProperty().equals("appName")){
					queryField.setProperty("app.APP_NAME_");
				}
			}
		}
		IPage<ApiServiceGroup> myPage = baseMapper.queryPageList(page,convert2Wrapper(queryFilter,currentModelClass()));
		return new PageList(myPage);
	}

	@Override
	public List<ApiServiceGroup> getGroupByAppId(String appId,Boolean isEnabled) {
		// A null isEnabled counts as enabled, so only an explicit false selects groups with status
		// "0".
		if(BeanUtils.isNotEmpty(isEnabled)&&!isEnabled){
			return baseMapper.getGroupByAppId(appId,"0");
		}
		return baseMapper.getGroupByAppId(appId,"1");
	}

	@Override
	public List<ApiServiceGroup> selectByApiAppId(String id) {
		return baseMapper.selectByApiAppId(id);
	}

	@Override
	public CommonResult<String> deleteGroupByIds(List<String> idList) {
		String msg = "删除成功";
		if (BeanUtils.isNotEmpty(idList)){
			List<String> groupHasService = new ArrayList<>();
			// Entries are removed from the caller's idList during the loop, so i steps back after
			// each removal. For ids [a, b] where a has services, a is removed and i becomes -1,
			// and the next pass reads b at index 0.
			for (int i = 0;i<idList.size();i++){
				LambdaQueryWrapper<ApiInterfaceService> queryWrapper = Wrappers.lambdaQuery();
				queryWrapper.eq(ApiInterfaceService::getGroupId,idList.get(i));
				List list = apiInterfaceServiceManager.list(queryWrapper);
				if (BeanUtils.isNotEmpty(list)){
					groupHasService.add(idList.get(i));
					idList.remove(i);
					i--;
				}
			}
			if (BeanUtils.isNotEmpty(groupHasService)){
				List<ApiServiceGroup> groups = baseMapper.selectBatchIds(groupHasService);
				msg = "操作成功，以下存在接口服务的服务分组无法删除：";
				for (ApiServiceGroup group: groups){
					msg += group.getGroupName()+",";
				}
				// Drops the trailing comma that the loop leaves after the last group name.
				msg = msg.substring(0,msg.length()-1);
			}
			// At this point idList holds only the groups that have no services.
			boolean result = removeByIds(idList);
			if (!result){
				// An empty idList together with skipped groups means every requested group still
				// had services; any other false result is reported as a plain failure.
				return new CommonResult(false,BeanUtils.isEmpty(idList) && BeanUtils.isNotEmpty(groupHasService)?"要删除的分组都存在接口服务，无法删除":"删除失败");
			}
			return new CommonResult(msg);
		}
		// Reached when idList is null or empty.
		return new CommonResult(false,"未指定要删除的服务");
	}
}
