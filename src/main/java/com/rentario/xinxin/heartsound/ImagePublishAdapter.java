/*
 * Shows picked image paths in a grid of at most three cells. While fewer than three images are
 * picked, a trailing add cell is shown. Image cells load through Fresco, from a local file URI or
 * a thumbnail URL depending on isLocal, and each shows a delete icon. Clicks on either image view
 * report onItemClick with the position, and the delete icon reports onDelClick. setData swaps the
 * list reference and addImage appends to it; neither refreshes the grid, so the caller must notify
 * the adapter.
 */
package com.rentario.xinxin.heartsound;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.rentario.xinxin.R;
import com.rentario.xinxin.configs.FrescoConstants;
import com.rentario.xinxin.util.CommonUitl;
import com.rentario.xinxin.util.common.ImageLoaderUtil;

import java.util.List;

public class ImagePublishAdapter extends BaseAdapter {

	private Context context;
	private List<String> picList;
	private OnItemClick mListener;
	private boolean isLocal;

	public ImagePublishAdapter(Context context, List<String> picList,
			OnItemClick listener, boolean isLocal) {
		this.picList = picList;

		this.context = context;
		this.mListener = listener;
		this.isLocal = isLocal;
	}

	@Override
	public int getCount() {
		// One extra cell for adding, capped at three. For example, 0 pictures give 1 cell (only
		// the add cell), 2 give 3, and 3 give 3 with no add cell.
		return picList.size() + 1 <= 3 ? picList.size() + 1 : 3;
	}

	@Override
	public Object getItem(int i) {
		// Only positions below picList.size() have an entry; the add cell has none.
		return picList.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	public static class PublishImageHolder {
		public SimpleDraweeView iv_img;
		public SimpleDraweeView iv_img_1;
		public ImageView iv_del;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		PublishImageHolder holder = null;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.image_grid_item, null);
			holder = new PublishImageHolder();
			holder.iv_img = (SimpleDraweeView) convertView
					.findViewById(R.id.iv_img);
			holder.iv_img_1 = (SimpleDraweeView) convertView
					.findViewById(R.id.iv_img_1);
			holder.iv_del = (ImageView) convertView.findViewById(R.id.iv_del);
			convertView.setTag(holder);
		} else {
			holder = (PublishImageHolder) convertView.getTag();
		}

		// Listeners are set again on every bind because a recycled view can move to another
		// position, and the captured position must match.
		holder.iv_img.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mListener != null) {
					mListener.onItemClick(position);
				}
			}
		});

		holder.iv_img_1.setOnClickListener(new View.OnClickListener() {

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
		holder.iv_img.setBackgroundResource(R.color.transparent);
		holder.iv_img.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// Positions inside the list show the image. The remaining position shows the add
		// placeholder in iv_img_1, and the image view is removed from the layout.
		if (position < picList.size()) {
			holder.iv_img.setVisibility(View.VISIBLE);
			holder.iv_img_1.setVisibility(View.INVISIBLE);
			String url = isLocal ? ImageLoaderUtil.getLocalUri(picList
					.get(position)) : CommonUitl.getThumbImageUrl(picList
					.get(position));
			ImageRequest imageRequest = FrescoConstants.getImageRequest(
					holder.iv_img, url);
			DraweeController controller = FrescoConstants.getDraweeController(
					imageRequest, holder.iv_img);
			holder.iv_img.setController(controller);
		} else {
			holder.iv_img.setVisibility(View.GONE);
			holder.iv_img_1.setVisibility(View.VISIBLE);
			// An empty URI is set so a recycled placeholder does not keep whatever it showed
			// before.
			holder.iv_img_1.setImageURI(Uri.parse(""));
		}
		// Only the add cell hides the delete icon. With three pictures, no position equals the
		// list size, so all three cells show it.
		holder.iv_del.setVisibility(position == picList.size() ? View.GONE
				: View.VISIBLE);
		return convertView;
	}

	public static interface OnItemClick {
		void onItemClick(int position);

		void onDelClick(int position);
	}

	public void setData(List<String> selectedList) {
		picList = selectedList;
	}

	public List<String> getData() {
		return picList;
	}

	public void addImage(String path) {
		picList.add(path);
	}

}
