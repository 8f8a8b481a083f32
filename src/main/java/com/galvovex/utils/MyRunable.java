/*
 * Runnable that keeps the string, AddressDao, flag and list given to its constructor. run walks
 * the string's characters and tests each against the range 'A' to 'Z'.
 */
package com.galvovex.utils;

import java.util.List;

public class MyRunable implements Runnable{

	private String ss;
	private AddressDao dao;
	private String currentflag;
	private List addressList;
	public MyRunable(String ss, AddressDao dao, String currentflag, List addressList) {
		super();
		this.ss = ss;
		this.dao = dao;
		this.currentflag = currentflag;
		this.addressList = addressList;
	}


	@Override
	public void run() {
		char[] c=ss.toCharArray();
		for (int i = 0; i < c.length; i++) {
			if (c[i]<='Z'&&c[i]>='A'&&c[i]<='z') {
				char s= c[i];
			}
		}

	}
}
