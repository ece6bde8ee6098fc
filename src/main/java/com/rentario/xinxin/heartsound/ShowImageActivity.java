package com.rentario.xinxin.heartsound;

import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import cn.pritenix.view.photoview.PhotoView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.rentario.xinxin.R;
import com.rentario.xinxin.base.BaseActivity;
import com.rentario.xinxin.domain.WishPic;
import com.rentario.xinxin.util.CommonUitl;
import com.rentario.xinxin.util.DisplayImageOptionsUtil;
import com.rentario.xinxin.util.common.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen viewer: one zoomable page per picture, opening at extra "index", with "n/total"
 * shown; any tap closes it. The pictures come either from "KEY_WISH_PIC" (a WishPic: full images
 * from urlList, thumbnails from urlList through CommonUitl.getThumbImageUrl for type 0, else from
 * thumbUrlList; the thumbnail shows first, then the full image replaces it) or from "photos"
 * (paths of local files when "KEY_IS_LOCAL" is true, else addresses).
 */
public class ShowImageActivity extends BaseActivity {

	private ViewPager pager;
	private TextView tv_index;

	/** Full images, one per page. */
	private List<String> urls;
	/** Thumbnail of each page, or null when there is none (local files). */
	private List<String> thumbs;
	private boolean isLocal;

	private View.OnClickListener close = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			finish();
		}
	};

	@Override
	protected void loadViewLayout() {
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_show_image);
		pager = (ViewPager) findViewById(R.id.pager);
		tv_index = (TextView) findViewById(R.id.tv_index);
	}

	@Override
	protected void processLogic() {
		WishPic pic = getIntent().getParcelableExtra("KEY_WISH_PIC");
		if (pic != null) {
			urls = pic.urlList;
			if (pic.type == 0 && urls != null) {
				thumbs = new ArrayList<String>();
				for (String url : urls) {
					thumbs.add(CommonUitl.getThumbImageUrl(url));
				}
			} else {
				thumbs = pic.thumbUrlList;
			}
		} else {
			urls = getIntent().getStringArrayListExtra("photos");
			isLocal = getIntent().getBooleanExtra("KEY_IS_LOCAL", false);
		}
		if (urls == null || urls.isEmpty()) {
			finish();
			return;
		}
		int index = getIntent().getIntExtra("index", 0);
		if (index < 0 || index >= urls.size()) {
			index = 0;
		}
		pager.setAdapter(new ImagePagerAdapter());
		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				showIndex(position);
			}
		});
		pager.setCurrentItem(index);
		showIndex(index);
	}

	private void showIndex(int position) {
		tv_index.setText((position + 1) + "/" + urls.size());
	}

	private void load(final PhotoView photo, int position) {
		final String url = urls.get(position);
		if (isLocal) {
			ImageLoader.getInstance().displayImage(ImageLoaderUtil.getLocalUri(url), photo,
					DisplayImageOptionsUtil.getPhotoOption());
			return;
		}
		String thumb = (thumbs != null && position < thumbs.size()) ? thumbs.get(position) : null;
		if (TextUtils.isEmpty(thumb) || thumb.equals(url)) {
			ImageLoader.getInstance().displayImage(url, photo, DisplayImageOptionsUtil.getPhotoOption());
			return;
		}
		// The full image is asked for once the thumbnail is in (or has failed), so it always lands
		// last.
		ImageLoader.getInstance().displayImage(thumb, photo, DisplayImageOptionsUtil.getPhotoOption(),
				new SimpleImageLoadingListener() {
					@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
						ImageLoader.getInstance().displayImage(url, photo, DisplayImageOptionsUtil.getPhotoOption());
					}

					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
						ImageLoader.getInstance().displayImage(url, photo, DisplayImageOptionsUtil.getPhotoOption());
					}
				});
	}

	private class ImagePagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return urls.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			PhotoView photo = new PhotoView(container.getContext());
			// With no photo-tap listener, a tap on the picture is the view's click.
			photo.setOnClickListener(close);
			container.addView(photo, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			load(photo, position);
			return photo;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
}
