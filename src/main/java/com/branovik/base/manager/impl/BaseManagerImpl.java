/*
 * Implements the generic service on ServiceImpl: simple methods delegate to inherited ones, and
 * both query methods turn a QueryFilter into a QueryWrapper via convert2Wrapper, which maps
 * properties to columns with toColumn and adds each condition with addCondition. The paged query
 * also converts the PageBean and wraps the page result in a PageList.
 */
package com.branovik.base.manager.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.metadata.TableInfoHelper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.branovik.base.exception.BaseException;
import com.branovik.base.manager.BaseManager;
import com.branovik.base.query.FieldRelation;
import com.branovik.base.query.FieldSort;
import com.branovik.base.query.PageBean;
import com.branovik.base.query.PageList;
import com.branovik.base.query.QueryField;
import com.branovik.base.query.QueryFilter;
import com.branovik.base.util.FieldConvertUtil;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * 通用业务实现：在 MyBatis-Plus 的 ServiceImpl 之上，把通用查询条件转为 Wrapper 与分页
 */
public class BaseManagerImpl<M extends BaseMapper<T>, T> extends ServiceImpl<M, T> implements BaseManager<T> {

	@Override
	public T get(Serializable id) {
		return getById(id);
	}

	@Override
	public void update(T entity) {
		updateById(entity);
	}

	@Override
	public void remove(Serializable id) {
		removeById(id);
	}

	@Override
	public void removeByIds(String... ids) {
		// Arrays.asList gives a Collection, so this resolves to the inherited collection overload,
		// not back to itself.
		removeByIds(Arrays.asList(ids));
	}

	@Override
	public PageList<T> query(QueryFilter<T> queryFilter) {
		IPage<T> result = baseMapper.selectPage(convert2IPage(queryFilter.getPageBean()), convert2Wrapper(queryFilter, currentModelClass()));
		return new PageList<>(result);
	}

	@Override
	public List<T> queryNoPage(QueryFilter<T> queryFilter) {
		return baseMapper.selectList(convert2Wrapper(queryFilter, currentModelClass()));
	}

	/**
	 * 前端分页转为 MyBatis-Plus 分页；每页条数为 PageBean.WITHOUT_PAGE 时不分页
	 */
	protected IPage<T> convert2IPage(PageBean pageBean) {
		// A null PageBean falls back to page 1 of 10; the values reach Page unchanged.
		if (pageBean == null) {
			pageBean = new PageBean();
		}
		return new Page<>(pageBean.getPage(), pageBean.getPageSize());
	}

	/**
	 * 通用查询条件转为 Wrapper
	 * <pre>
	 * 模型的属性转为本表的列（表名.列名），其他属性按原样作为列；
	 * 同一分组内 OR 条件合为一个括号，再与该组的 AND 条件相与；组与组之间 AND。
	 * </pre>
	 */
	protected QueryWrapper<T> convert2Wrapper(QueryFilter<T> queryFilter, Class<T> clazz) {
		QueryWrapper<T> wrapper = new QueryWrapper<>();
		// Groups keep first-appearance order, and a null group counts as DEFAULT_GROUP, merging
		// with fields placed there explicitly; an empty condition list adds nothing.
		Map<String, List<QueryField>> groups = queryFilter.getQuerys().stream().collect(Collectors.groupingBy(
				field -> field.getGroup() == null ? QueryFilter.DEFAULT_GROUP : field.getGroup(), LinkedHashMap::new, Collectors.toList()));
		for (List<QueryField> fields : groups.values()) {
			List<QueryField> ors = fields.stream().filter(f -> f.getRelation() == FieldRelation.OR).collect(Collectors.toList());
			// Each group becomes its own nested AND block, for example fields in groups main, x,
			// main give two blocks with main first; inside a block the OR fields share one nested
			// block, each added after or(), and the AND fields are added beside it.
			wrapper.and(group -> {
				if (!ors.isEmpty()) {
					group.and(or -> ors.forEach(field -> addCondition(or.or(), field, clazz)));
				}
				fields.stream().filter(f -> f.getRelation() != FieldRelation.OR).forEach(field -> addCondition(group, field, clazz));
			});
		}
		// Sort keys apply in list order; any direction but DESC, null included, sorts ascending.
		for (FieldSort sort : queryFilter.getSorter()) {
			wrapper.orderBy(true, sort.getDirection() != FieldSort.Direction.DESC, toColumn(sort.getProperty(), clazz));
		}
		return wrapper;
	}

	private void addCondition(QueryWrapper<T> wrapper, QueryField field, Class<T> clazz) {
		String column = toColumn(field.getProperty(), clazz);
		Object value = field.getValue();
		switch (field.getOperation()) {
			case IN:
				// A non-collection value is split on commas, so "1,2,3" becomes three string
				// values.
				wrapper.in(column, value instanceof Collection ? (Collection<?>) value : Arrays.asList(String.valueOf(value).split(",")));
				break;
			case NOTNULL:
				wrapper.isNotNull(column);
				break;
			default:
				wrapper.eq(column, value);
		}
	}

	private String toColumn(String property, Class<T> clazz) {
		// 字段名原样拼入 SQL，只允许 [表别名.]列名/属性名
		if (property == null || !property.matches("[A-Za-z_][A-Za-z0-9_.]*")) {
			throw new BaseException("非法的查询字段：" + property);
		}
		String column = FieldConvertUtil.property2Field(property, clazz);
		// A property mapped to a differently named column is qualified with the table, e.g.
		// appCode mapped to APP_CODE_ in table t gives t.APP_CODE_; a name coming back unchanged
		// is used bare.
		return column.equals(property) ? property : TableInfoHelper.getTableInfo(clazz).getTableName() + "." + column;
	}
}
