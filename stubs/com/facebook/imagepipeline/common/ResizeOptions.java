package com.facebook.imagepipeline.common;

/**
 * Stand-in for Fresco's ResizeOptions: the size an image is decoded at. A width or height that is
 * not positive (a layout's match_parent or wrap_content) leaves the size to the view.
 */
public class ResizeOptions {
	public final int width;
	public final int height;

	public ResizeOptions(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
