/*
 * Plain serializable records for a sence: its id, name, icon, picture URLs and dated articles.
 * isValid only checks that pictures are present.
 */
package com.rentario.xinxin.domain;

import java.io.Serializable;
import java.util.List;

public class Sence implements Serializable{

	private static final long serialVersionUID = -884299896696965764L;
	
	public int id;
	public String name;
	public String iconUrl;
	public List<String> picUrls;
	public List<SenceArticle> senceArticels;
	
	public static class SenceArticle implements Serializable {

		private static final long serialVersionUID = -6837396938480889459L;
		public long createTime;
		public String title;
		public String content;
	}
	
	/**
	 * True only when picUrls is non-null and holds at least one entry, so a sence with no pictures
	 * counts as invalid.
	 */
	public boolean isValid(){
		return picUrls != null && picUrls.size() > 0;
	}
}
