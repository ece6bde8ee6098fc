/*
 * Serializable song record holding song, singer and album names plus image and file URLs.
 */
package com.rentario.xinxin.domain;

import java.io.Serializable;

public class WishMusic implements Serializable {
	private static final long serialVersionUID = -7360508870343978108L;
	public String songName;
	public String singerName;
	public String albumName;
	public String albumImageUrl;
	public String musicFileUrl;
}
