/*
 * Holds only the title text of a page.
 */
package com.rentario.xinxin.heartsound;

public class PageInfo {

	/**
	 * 标题
	 */
	public String title;
}
