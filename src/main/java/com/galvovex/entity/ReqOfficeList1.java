/*
 * Carries a list of OfficeList1 items plus a hasMore flag; the list starts null and hasMore false
 * until their setters run.
 */
package com.galvovex.entity;

import java.util.List;

/**
 * 科室列表
 *
 */

public class ReqOfficeList1 {

	List<OfficeList1> list;

	/** 是否更多 */
	private  boolean hasMore;

	public List<OfficeList1> getList() {
		return list;
	}

	public void setList(List<OfficeList1> list) {
		this.list = list;
	}

	public boolean getHasMore() {
		return hasMore;
	}

	public void setHasMore(boolean hasMore) {
		this.hasMore = hasMore;
	}
	
}
