/*
 * Tracks paging state: a page size fixed when the object is built (10 by default), the current
 * page, the count loaded so far, the total count, and a flag that marks a fresh reset.
 */
package com.galvovex.entity;

import java.io.Serializable;

/**
 * 页数对象，包含页大小，总数等信息
 */
public class Page implements Serializable {
	
	private static final long serialVersionUID = -3766953423594906714L;

	private final int DEFAULT_PAGE_SIZE = 10;
	
	private int pageSize;  //每页条数
	private int currPage;  //当前页
	private int currNum;   //当前条数
	private int totalNum;  //总条数
	private boolean isClear;
	
	public Page() {
		super();
		this.pageSize = DEFAULT_PAGE_SIZE;
	}
	
	public Page(int pageSize) {
		super();
		this.pageSize = pageSize;
	}

	
	public int getPageSize() {
		return pageSize;
	}

	public void setCurrPage(int currPage) {
		this.isClear = false;
		this.currPage = currPage;
	}

	public int getCurrPage() {
		return currPage;
	}

	public void setCurrTotal(int currNum) {
		this.isClear = false;
		this.currNum = currNum;
	}

	public void setTotalNum(int totalNum) {
		this.isClear = false;
		this.totalNum = totalNum;
	}

	public int getTotalNum() {
		return totalNum;
	}

	/**
	 * Pre-increments and returns the new value, so starting from 0 the first call returns 1.
	 */
	public int nextPage(){
		return ++currPage;
	}
	
	public int prePage(){
		return --currPage;
	}
	
	/**
	 * A total of 0 or less never counts as done. With currNum 20 and totalNum 20, this returns
	 * true.
	 */
	public boolean isAll(){
		if (totalNum <= 0) return false;		
		return currNum >= totalNum;
	}
	
	/**
	 * isClear stays true until setCurrPage, setCurrTotal or setTotalNum runs.
	 */
	public void clear(){
		this.isClear = true;
		this.currNum = 0;
		this.currPage = 0;
		this.totalNum = 0;
	}
	
	public boolean isClear() {
		return isClear;
	}
	
}
