package com.facebook.drawee.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.interfaces.DraweeController;

/**
 * Stand-in for Fresco's SimpleDraweeView: an ImageView (usable from layouts) that shows the image
 * at a URI through Universal Image Loader, with its hierarchy's placeholder, scale type and
 * rounding. setImageURI makes a controller for the URI, as Fresco does; setController shows the
 * controller's image.
 */
public class SimpleDraweeView extends ImageView {
	private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

	private GenericDraweeHierarchy mHierarchy;
	private DraweeController mController;

	public SimpleDraweeView(Context context) {
		super(context);
		init(null);
	}

	public SimpleDraweeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs);
	}

	public SimpleDraweeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(attrs);
	}

	private void init(AttributeSet attrs) {
		// Fresco crops the image to fill the view unless told otherwise; a scaleType written in the
		// layout is kept.
		if (attrs == null || attrs.getAttributeValue(ANDROID_NS, "scaleType") == null) {
			setScaleType(ScaleType.CENTER_CROP);
		}
	}

	/** The view's hierarchy; a plain one (no placeholder, cropped to fill) until one is set. */
	public GenericDraweeHierarchy getHierarchy() {
		if (mHierarchy == null) {
			mHierarchy = new GenericDraweeHierarchyBuilder(getResources()).build();
		}
		return mHierarchy;
	}

	public void setHierarchy(GenericDraweeHierarchy hierarchy) {
		mHierarchy = hierarchy;
		setScaleType(getHierarchy().getImageViewScaleType());
		if (mController != null) {
			mController.onAttach(this);
		} else {
			setImageDrawable(getHierarchy().getPlaceholderImage());
		}
	}

	public DraweeController getController() {
		return mController;
	}

	public void setController(DraweeController controller) {
		mController = controller;
		if (controller != null) {
			controller.onAttach(this);
		}
	}

	@Override
	public void setImageURI(Uri uri) {
		setImageURI(uri, null);
	}

	public void setImageURI(Uri uri, Object callerContext) {
		setController(Fresco.newDraweeControllerBuilder()
				.setUri(uri)
				.setCallerContext(callerContext)
				.setOldController(mController)
				.build());
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (mController != null && mController.onTouchEvent(event)) {
			return true;
		}
		return super.onTouchEvent(event);
	}
}
