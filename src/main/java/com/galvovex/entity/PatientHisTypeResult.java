/*
 * Carries a result code, a count and a list of records; all three start unset.
 */
package com.galvovex.entity;

import java.io.Serializable;
import java.util.List;

/**
 * @类的用途:病人类型列表
 */

public class PatientHisTypeResult implements Serializable {

	private static final long serialVersionUID = 1L;

	String code;                          // 结果标准
	/**
	 * The count is stored apart from recordList, and nothing ties it to the list's size. The
	 * fields are package-private, so same-package code can bypass the setters.
	 */
	int count;                          // 就诊人数
	List<PatientTypeResult> recordList;    // 就诊人信息


	public PatientHisTypeResult() {
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public List<PatientTypeResult> getRecordList() {
		return recordList;
	}

	public void setRecordList(List<PatientTypeResult> recordList) {
		this.recordList = recordList;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}
}
