/*
 * Full-width dialog that loads one image from url into a zoomable PhotoView through the shared
 * ImageLoader. The url is read only in onCreate, so setImageUrl must come before the first show. A
 * plain click, a tap on the photo or a tap outside it each dismiss the dialog.
 */
package com.rentario.xinxin.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;

import cn.pritenix.view.photoview.PhotoView;
import cn.pritenix.view.photoview.PhotoViewAttacher;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.rentario.xinxin.R;
import com.rentario.xinxin.util.DisplayImageOptionsUtil;
import com.rentario.xinxin.util.UIUtils;

public class ShowImageDialog extends Dialog {
	PhotoView photo;
	private String url;

	public ShowImageDialog(Context context) {
		super(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new BitmapDrawable());
		ViewGroup contentView = (ViewGroup) this.getLayoutInflater().inflate(R.layout.show_big_image, null);
		photo = (PhotoView) contentView.findViewById(R.id.image);
		// With a null or empty url nothing is requested, and the view stays blank.
		if (!TextUtils.isEmpty(url)) {
			ImageLoader.getInstance().displayImage(url, photo, DisplayImageOptionsUtil.getOptionsIntegral());
		}

		// Height fills the window, while width is set to the screen width in pixels.
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		lp.width = UIUtils.getScreenWidth(getContext());
		setContentView(contentView, lp);
		photo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		// The photo-tap listener also dismisses, since a zoomable view may handle taps itself
		// instead of passing them on as plain clicks.
		photo.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {

			@Override
			public void onPhotoTap(View view, float x, float y) {
				dismiss();

			}

			@Override
			public void onTapOutSide(View view, float x, float y) {
				dismiss();
			}
		});
	}

	public void setImageUrl(String url) {
		this.url = url;
	}
}
