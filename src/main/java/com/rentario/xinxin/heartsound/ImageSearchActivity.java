/*
 * Searches web images by keyword and returns one chosen picture as a local album item.
 * processLogic first restores the cached first page and the last keyword, and only then attaches
 * the listeners. Each text edit saves the keyword and restarts paging, while a pull from the
 * grid's end fetches the next page. loadData builds the query, and processData ignores any
 * response whose request has been superseded, caches page one, and fills or extends the adapter.
 * Picking exactly one image enables the confirm button, which downloads that image into a jpg
 * file, registers it with MediaStore and returns it as "photo".
 */
package com.rentario.xinxin.heartsound;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.pritenix.view.MyToast;

import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.BinaryHttpResponseHandler;
import com.rentario.xinxin.R;
import com.rentario.xinxin.app.MyApplication;
import com.rentario.xinxin.base.BaseActivity;
import com.rentario.xinxin.bean.NetImage;
import com.rentario.xinxin.configs.FrescoConstants;
import com.rentario.xinxin.domain.WishPic;
import com.rentario.xinxin.photopicker.AlbumHelper;
import com.rentario.xinxin.photopicker.ImageItem;
import com.rentario.xinxin.util.DataUtil;
import com.rentario.xinxin.util.MyHttpUtil;
import com.rentario.xinxin.util.SharePrefUtil;
import com.rentario.xinxin.util.common.DirectoryUtil;
import com.rentario.xinxin.util.log.TMLog;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.Header;

public class ImageSearchActivity extends BaseActivity {
	@InjectView(R.id.gridview)
	PullToRefreshGridView gridView;
	@InjectView(R.id.edit_content)
	EditText searchView;
	ImageAdapter mAdaper;
	/**
	 * Base query; loadData appends the keyword, the start index and the page size.
	 */
	private final String url = "http://image.haosou.com/j?&zoom=2&t=s";
	/**
	 * The buffer of the newest request; processData compares against it by reference to drop stale
	 * replies.
	 */
	private StringBuffer lastRequest;
	/**
	 * The server-reported last index of the results received, used to compute the next start
	 * offset.
	 */
	private int lastindex;
	List<NetImage> mSelected = new ArrayList<NetImage>();

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_image_search);
		ButterKnife.inject(this);
		// Only pulling from the end is allowed, which loads further pages.
		gridView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
	}

	@Override
	protected void initHeadTitle() {
		setTitle("网络图片");
		setHeadLeftText(R.string.str_cancle);
		setHeadRightText("确定");
		// Confirm stays disabled until an image is selected.
		btn_next.setEnabled(false);
	}

	private void setupListener() {
		searchView.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// 只保存最有一次的搜索关键字
				SharePrefUtil.saveString("IMAGE_SEARCH_KEY",
						s.toString());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Every edit starts a fresh search: currentPage 0 makes loadData request page 1,
				// and lastindex 0 sends sn=0. The pull mode is restored because an earlier empty
				// or final result may have disabled it.
				currentPage = 0;
				lastindex = 0;
				gridView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
				loadData();
			}
		});
		gridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<GridView>() {

			@Override
			public void onRefresh(PullToRefreshBase<GridView> refreshView) {
				// The counter is advanced before loading, and loadData asks for currentPage + 1.
				// After a search, a pull sets currentPage to 1 and requests page 2.
				if (currentPage == 0)
					currentPage = 1;
				else
					currentPage++;
				loadData();
			}
		});
	}

	private int currentPage = 0;

	private void loadData() {
		// page == 1 marks the first page of a new search; processData uses it to cache and to
		// replace the data instead of appending.
		final int page = currentPage + 1;
		String key = searchView.getText().toString();
		// With no keyword, no request is sent; only the refresh indicator is stopped.
		if (TextUtils.isEmpty(key)) {
			gridView.onRefreshComplete();
			return;
		}
		final StringBuffer param = new StringBuffer(url);
		param.append("&q=").append(URLEncoder.encode(key));
		// The start offset is 0 for a new search, otherwise one past the last index; for example,
		// lastindex 29 sends sn=30. pn is always PAGE_SIZE, which is 30.
		param.append("&sn=").append(lastindex == 0 ? lastindex : lastindex + 1);
		param.append("&pn=").append(PAGE_SIZE);
		// Recorded before sending, so any reply from an earlier request no longer matches.
		lastRequest = param;
		MyHttpUtil.get(param.toString(), new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
				processData(page, param, new String(arg2));
			}

			@Override
			public void onFailure(int arg0, Header[] arg1, byte[] arg2,
					Throwable arg3) {
				TMLog.e(TAG, arg3);
				gridView.onRefreshComplete();
			}
		});
	}

	private static final int PAGE_SIZE = 30;

	private void processData(int page, StringBuffer param, String arg2) {
		// Reference comparison: only the buffer from the latest loadData passes. For example, if
		// "ca" and then "cat" are typed quickly, the reply for "ca" is dropped.
		if (lastRequest != param) {
			return;
		}
		ImageSearchResult result = DataUtil.changeJsonToBean(arg2,
				ImageSearchResult.class);
		try {
			// The indicator is stopped before any early return.
			gridView.onRefreshComplete();
			// A missing, unparsable or empty result disables further pulls.
			if (result == null || result.list == null || result.list.size() <= 0) {
				gridView.setMode(PullToRefreshBase.Mode.DISABLED);
				return;
			}
			// Only the first page is cached; processLogic shows it on the next open.
			if (page == 1) {
				SharePrefUtil
						.saveString("IMAGE_SEARCH_LIST", arg2);
			}
			if (mAdaper == null) {
				mAdaper = new ImageAdapter(MyApplication.getInst(), result.list);
				gridView.setAdapter(mAdaper);
				if (!result.end) {
					gridView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
				}
			} else {
				// A new first page replaces the data, and the selection is cleared because the old
				// index would now point at a different image.
				if (page == 1) {
					if (!result.end) {
						gridView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
					}
					mAdaper.selectedIndex = -1;
					btn_next.setEnabled(false);
					mAdaper.setData(result.list);
				} else {
					// Later pages are appended to the existing items.
					mAdaper.addList(result.list);
				}
			}
			mAdaper.notifyDataSetChanged();
			// Stored for the sn of the next pull.
			lastindex = result.lastindex;
			if (result.end) {
				gridView.setMode(PullToRefreshBase.Mode.DISABLED);
			}
		} catch (Exception e) {
			TMLog.e(e);
		}
	}
	
	/**
	 * Shape of the JSON reply parsed by DataUtil: the last index, an end flag and the image list.
	 */
	class ImageSearchResult{
		public int lastindex;
		public boolean end;
		public List<NetImage> list;
	}

	@Override
	protected void onHeadRightButton(View v) {
		// -1 means nothing is selected; the button is disabled in that state.
		final int index = mAdaper.getSelectedIndex();
		if (index == -1) {
			return;
		}
		final NetImage image = mAdaper.getItem(index);
		// The current time in milliseconds names the file.
		final String filePath = DirectoryUtil.imageDirectory
				+ System.currentTimeMillis() + ".jpg";
		progressDialog.show();
		TMLog.e(TAG, "开始下载图片:" + image.img);
		MyHttpUtil.get(image.img, new BinaryHttpResponseHandler() {
			@Override
			public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
				try {
					final File file = new File(filePath);
					FileOutputStream fos = new FileOutputStream(file);
					try {
						fos.write(arg2);
						fos.flush();
					} finally {
						fos.close();
					}
					TMLog.e(TAG, "下载图片成功:" + image.img);

					// Inserts the file path into MediaStore so that the album query below can find
					// the new image.
					ContentValues values = new ContentValues();
					values.put(MediaStore.Images.Media.DATE_TAKEN, new Date()
							.toString());
					values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpg");
					values.put(MediaStore.Images.Media.DATA, filePath);
					ContentResolver resolver = getContentResolver();
					resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
							values);
					AlbumHelper helper = AlbumHelper
							.getHelper(getApplicationContext());
					// The first entry of getAllImage(true) is returned as the chosen photo.
					ImageItem item = helper.getAllImage(true).get(0);

					Intent intent = new Intent();
					intent.putExtra("photo", item);
					// -1 is Activity.RESULT_OK. The dialog is dismissed only on failure paths,
					// since success finishes the activity.
					setResult(-1, intent);
					finish();
				} catch (Exception e) {
					TMLog.e(TAG, e);
					progressDialog.dismiss();
					MyToast.show("图片下载失败，请稍后重试");
				}
			}

			@Override
			public void onFailure(int arg0, Header[] arg1, byte[] arg2,
					Throwable arg3) {
				TMLog.e(TAG, arg3);
				progressDialog.dismiss();
				MyToast.show("图片下载失败，请稍后重试");
			}
		});
	}

	@Override
	protected void processLogic() {
		// Restores the cached first page so results show without a request.
		String json = SharePrefUtil.getString(
				"IMAGE_SEARCH_LIST", null);
		List<NetImage> dataList = null;
		if (json != null) {
			ImageSearchResult result = DataUtil.changeJsonToBean(json,
					ImageSearchResult.class);
			if (result != null) {
				dataList = result.list;
				// Restored so that a pull continues after the cached results.
				lastindex = result.lastindex;
			}
		}
		if (dataList != null && dataList.size() > 0) {
			searchView.setText(SharePrefUtil.getString(
					"IMAGE_SEARCH_KEY", ""));
			mAdaper = new ImageAdapter(this, dataList);
			gridView.setAdapter(mAdaper);
			searchView.setSelection(searchView.getText().toString().length());
			// Marks the cached data as page one already loaded.
			currentPage = 1;
		}
		searchView.setText(SharePrefUtil.getString(
				"IMAGE_SEARCH_KEY", null));
		searchView.setSelection(searchView.getText().toString().length());
		// Listeners are attached only after the text has been set, so restoring the keyword
		// triggers no save and no search.
		setupListener();
	}

	@Override
	public void finish() {
		super.finish();
		// Plays the exit animation after the activity closes.
		overridePendingTransition(R.anim.push_static, R.anim.push_right_out);
	}

	/****
	 * 图片适配器
	 */
	private class ImageAdapter extends _Adapter<NetImage> {

		public ImageAdapter(Context context, List<NetImage> list) {
			super(context, list);
		}

		/**
		 * Single selection: -1 means none, otherwise the selected position.
		 */
		int selectedIndex = -1;

		public int getSelectedIndex() {
			return selectedIndex;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			final Holder holder;
			if (convertView == null) {
				convertView = createListItemView(R.layout.listitem_photo_grid_big, parent);
				holder = new Holder();
				holder.iv_image = (SimpleDraweeView) convertView
						.findViewById(R.id.iv_img);
				holder.selected = (ImageView) convertView
						.findViewById(R.id.isselected);
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}
			final NetImage item = getItem(position);
			// Without a thumbnail, the full image URL is loaded through a Fresco request;
			// otherwise the thumbnail URI is used directly.
			if (item._thumb == null) {
				ImageRequest imageRequest = FrescoConstants.getImageRequest(
						holder.iv_image, item.img);
				DraweeController controller = FrescoConstants
						.getDraweeController(imageRequest, holder.iv_image);
				holder.iv_image.setController(controller);
			} else {
				holder.iv_image.setImageURI(Uri.parse(item._thumb));
			}
			holder.selected
					.setImageResource((selectedIndex == position ? R.drawable.icon_data_select
							: R.drawable.icon_data_normal));
			holder.selected.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Tapping another cell selects it. Tapping the selected cell toggles it off
					// through the item's isSelected flag. For example, tap 2 gives selectedIndex 2
					// and enables confirm; tap 2 again gives -1 and disables it.
					if (selectedIndex == position) {
						if (item.isSelected) {
							item.isSelected = false;
							selectedIndex = -1;
							btn_next.setEnabled(false);
						} else {
							btn_next.setEnabled(true);
							item.isSelected = true;
							selectedIndex = position;
						}
					} else {
						btn_next.setEnabled(true);
						item.isSelected = true;
						selectedIndex = position;
						mAdaper.notifyDataSetChanged();
					}
					mAdaper.notifyDataSetChanged();
				}
			});
			// 用户点击 显示大图
			holder.iv_image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showPic(item);
				}
			});
			return convertView;
		}

		/**
		 * 查看大图
		 * 
		 * @param item
		 */
		private void showPic(NetImage item) {
			// Builds a one-image WishPic of type 1, with nulls replaced by empty strings, and
			// opens it in ShowImageActivity under KEY_WISH_PIC.
			WishPic pic = new WishPic();
			pic.type = 1;
			ArrayList<String> thumbList = new ArrayList<String>();
			thumbList.add(item._thumb == null ? "" : item._thumb);
			ArrayList<String> urlList = new ArrayList<String>();
			urlList.add(item.img == null ? "" : item.img);
			pic.thumbUrlList = thumbList;
			pic.urlList = urlList;
			Intent intent = new Intent(getApplicationContext(),
					ShowImageActivity.class);
			intent.putExtra("KEY_WISH_PIC", pic);
			startActivity(intent);

		}

		class Holder {
			SimpleDraweeView iv_image;
			ImageView selected;
		}
	}
}
