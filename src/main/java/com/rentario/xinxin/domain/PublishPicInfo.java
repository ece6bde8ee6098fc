/*
 * Holds a picture url string, its width and height, and a background colour string.
 */
package com.rentario.xinxin.domain;

public class PublishPicInfo {
	
	public String picUrls;
	public int width;
	public int height;
	public String bgColor;
}
