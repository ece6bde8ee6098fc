package com.rentario.xinxin.photopicker;

import java.util.ArrayList;

/**
 * One album (a MediaStore bucket, i.e. a folder of pictures): its name and its pictures, newest
 * first; the first picture serves as the cover.
 */
public class AlbumItem {
	public String bucketName;
	public ArrayList<ImageItem> imageList = new ArrayList<ImageItem>();
}
