/*
 * Full-width image browser that pages through a list of URLs. Each page holds a zoomable
 * PhotoView, a circle indicator tracks the pages, and paging starts at a chosen index. setUrls
 * must be called before the first show, because onCreate reads urls and currentIndex only once.
 * The inner adapter reads the outer urls list directly, so its page count is that list's size.
 * Tapping any page, on or outside the photo, dismisses the dialog.
 */
package com.rentario.xinxin.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.LinearLayout;

import cn.pritenix.view.indicator.CirclePageIndicator;
import cn.pritenix.view.photoview.PhotoView;
import cn.pritenix.view.photoview.PhotoViewAttacher;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.rentario.xinxin.R;
import com.rentario.xinxin.util.DisplayImageOptionsUtil;
import com.rentario.xinxin.util.UIUtils;

import java.util.List;

public class ShowImageDialogNew extends Dialog {
	ViewPager pagger;
	CirclePageIndicator indicator;
	private List<String> urls;
	private int currentIndex;

	public ShowImageDialogNew(Context context) {
		super(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new BitmapDrawable());
		ViewGroup contentView = (ViewGroup) this.getLayoutInflater().inflate(R.layout.ct_show_image, null);
		pagger = (ViewPager) contentView.findViewById(R.id.pager);
		indicator = (CirclePageIndicator) contentView.findViewById(R.id.indicator);

		// A null or empty list leaves the pager without an adapter and the indicator unbound, so
		// the dialog opens blank.
		if (urls != null && urls.size() > 0) {
			pagger.setAdapter(new MyImagePaggerAdapter());
			// Set after the adapter so the index refers to existing pages; ViewPager clamps an
			// out-of-range value to 0..count-1.
			pagger.setCurrentItem(currentIndex);
			// Bound last, so the indicator picks up both the adapter and the starting page.
			indicator.setViewPager(pagger);
		}

		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		lp.width = UIUtils.getScreenWidth(getContext());
		setContentView(contentView, lp);
	}

	public void setUrls(List<String> urls, int current) {
		this.urls = urls;
		this.currentIndex = current;
	}

	/**
	 * Builds each page on demand and uses the PhotoView itself as the page key.
	 */
	private class MyImagePaggerAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return urls.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// This works because instantiateItem returns the added view itself as the key object.
			return view == object;
		}

		/**
		 * A new PhotoView and image load per call; ViewPager keeps only nearby pages, so
		 * revisiting a destroyed page creates and loads it again.
		 */
		@Override
		public Object instantiateItem(View container, int position) {
			PhotoView photo = new PhotoView(getContext());
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			photo.setLayoutParams(params);
			ImageLoader.getInstance()
					.displayImage(urls.get(position), photo, DisplayImageOptionsUtil.getOptionsIntegral());

			photo.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
				}
			});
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
			/** 将photoView控件添加到ViewPager中 */
			((ViewPager) container).addView(photo);
			// The returned view is the key later passed to isViewFromObject and destroyItem.
			return photo;
		}

		/**
		 * Removes the view that instantiateItem added for this position, so off-screen pages do
		 * not accumulate in the container.
		 */
		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}
	}
}
