/*
 * Feeds a grid of picture tiles from a list of image paths, optionally followed by one extra add
 * tile. getView reuses a view holder per row and sizes each tile from the screen width. It reports
 * taps on a tile's image or delete badge to the OnItemClick listener by position. The caller owns
 * the list: setData and addImage change it, but the adapter never calls notifyDataSetChanged
 * itself.
 */
package com.rentario.xinxin.heartsound;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.rentario.xinxin.R;
import com.rentario.xinxin.util.DisplayImageOptionsUtil;
import com.rentario.xinxin.util.UIUtils;
import com.rentario.xinxin.util.common.ImageLoaderUtil;

import java.util.List;

public class BigImageGridAdapter extends BaseAdapter {
	private Context context;
	private List<String> picList;
	private boolean showAddButton = true;

	private OnItemClick mListener;

	public BigImageGridAdapter(Context c, List<String> list,
			OnItemClick listener, boolean showAddButton) {
		picList = list;
		context = c;
		mListener = listener;
		this.showAddButton = showAddButton;
	}

	@Override
	public int getCount() {
		// The add tile takes the slot after the last picture: with 3 paths and the button on, the
		// count is 4, and position 3 is the add tile.
		return picList.size() + (showAddButton ? 1 : 0);
	}

	@Override
	public Object getItem(int i) {
		return picList.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final PublishImageHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.publish_image_item,
					null);
			holder = new PublishImageHolder();
			holder.iv_img = (ImageView) convertView.findViewById(R.id.iv_img);
			holder.iv_del = (ImageView) convertView.findViewById(R.id.iv_del);

			// Four tiles fit across after a 49dp margin; for example, on a 1080px screen where
			// 49dp is 147px, each tile is (1080 - 147) / 4 = 233px square.
			int imageWH = (UIUtils.getScreenWidth(context) - UIUtils.dip2px(
					context, 49)) / 4;
			android.widget.RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					imageWH, imageWH);
			holder.iv_img.setLayoutParams(params);
			convertView.setTag(holder);
		} else {
			holder = (PublishImageHolder) convertView.getTag();
		}
		// Listeners are rebound on every call because a recycled view would otherwise still report
		// its previous position.
		holder.iv_img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mListener != null) {
					mListener.onItemClick(position);
				}
			}
		});
		holder.iv_del.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mListener != null) {
					mListener.onDelClick(position);
				}
			}
		});
		// Background, scale type and badge visibility are set in both branches because a recycled
		// view may have been the other kind of tile.
		if (position == picList.size()) {
			holder.iv_del.setVisibility(View.GONE);
			holder.iv_img.setBackgroundResource(R.color.activity_bg_gray);
			holder.iv_img.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			// The add tile has no picture of its own, so the add icon comes from the display
			// options built around R.drawable.ic_add.
			ImageLoader.getInstance().displayImage(
					"",
					holder.iv_img,
					DisplayImageOptionsUtil.getOptionForReource(
							R.drawable.ic_add, UIUtils.dip2px(context, 10)));
		} else {
			holder.iv_img.setBackgroundResource(R.color.transparent);
			holder.iv_img.setScaleType(ImageView.ScaleType.CENTER_CROP);
			holder.iv_del.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage(
					ImageLoaderUtil.getLocalUri(picList.get(position)),
					holder.iv_img,
					DisplayImageOptionsUtil.getOptions(UIUtils.dip2px(context,
							10)));
		}

		return convertView;
	}

	/**
	 * Only changes what getCount reports; the grid updates once the caller notifies the adapter.
	 */
	public void showAddButton(boolean isShow) {
		showAddButton = isShow;
	}

	public void setData(List<String> data) {
		picList = data;
	}

	public List<String> getData() {
		return picList;
	}

	public void addImage(String imgUrl) {
		picList.add(imgUrl);
	}

	public interface OnItemClick {

		void onItemClick(int position);

		void onDelClick(int position);
	}

	public static class PublishImageHolder {
		public ImageView iv_img, iv_del;
	}
}
