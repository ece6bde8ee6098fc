/*
 * Serializable content to publish; serializing it also writes wishPic and wishLocation, so their
 * types must be Serializable.
 */
package com.rentario.xinxin.domain;

import java.io.Serializable;

public class Publish implements Serializable {
	private static final long serialVersionUID = -7666175521908524898L;
	public String text;
	public WishPic wishPic;
	public MyLocation wishLocation;
	public String appealText;
}
