/*
 * Wraps one page of consultation list rows with the total count and the next/previous flags. The
 * flags and the total are primitives, so they default to false and 0 when never set, while the
 * list stays null until setList is called.
 */
package com.wellebex.systemset.netbiz.response.inquiry;

import java.util.List;

/**
 * 分页的问诊实体
 *
 */
public class OnlineRecordlistPageRes {
	
	/**
	 * 是否有下一页
	 */
	private boolean hasNextPage;

	/**
	 * 是否有上一页
	 */
	private boolean hasPreviousPage;
	
	/**
	 * 问诊或挂号的实体集合
	 */
	private List<OnlineReglistRes> list;
	
	/**
	 * 总数
	 */
	private long total;

	public List<OnlineReglistRes> getList() {
		return list;
	}

	public long getTotal() {
		return total;
	}

	public boolean isHasNextPage() {
		return hasNextPage;
	}

	public boolean isHasPreviousPage() {
		return hasPreviousPage;
	}

	public void setHasNextPage(boolean hasNextPage) {
		this.hasNextPage = hasNextPage;
	}

	public void setHasPreviousPage(boolean hasPreviousPage) {
		this.hasPreviousPage = hasPreviousPage;
	}

	public void setList(List<OnlineReglistRes> list) {
		this.list = list;
	}

	public void setTotal(long total) {
		this.total = total;
	}


}
