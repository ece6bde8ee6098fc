/*
 * Serializable image record whose natural order, used by compareTo, is the text order of its id.
 */
package com.rentario.xinxin.bean;

import java.io.Serializable;

public class NetImage  implements Serializable,Comparable<NetImage>{
	private static final long serialVersionUID = -5565385005395798455L;
    public boolean isSelected;
	
	public String id;
	public String img;
	
	public String _thumb;
	public String width;
	public String height;
	public String thumbWidth;
	public String thumbHeight;
	public String imgtype;
	public String imgsize;
	@Override
	public int compareTo(NetImage other) {
		return id.compareTo(other.id);
	}
}
