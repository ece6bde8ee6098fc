/*
 * Binds image items to grid cells and, in multi-select mode, keeps track of the selection. Each
 * cell loads the thumbnail, or the full image when there is no thumbnail path. In single mode a
 * tap goes to OnImageClicked with the position. In multi mode a tap flips the item's isSelected
 * flag, updates the two parallel lists of paths and items, and notifies OnSelectedChanged.
 * getSelected returns the live path list, so callers see every later change.
 */
package com.rentario.xinxin.photopicker;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.pritenix.view.MyToast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.rentario.xinxin.R;
import com.rentario.xinxin.configs.FrescoConstants;
import com.rentario.xinxin.util.common.ImageLoaderUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhotoGridAdapter extends BaseAdapter {
	final String TAG = getClass().getSimpleName();
	private Activity act;
	private List<ImageItem> mData;
	private OnSelectedChanged mListener;
	private OnImageClicked clickListener;
	/**
	 * Selected image paths in tap order; the limit check counts the size of this list.
	 */
	private ArrayList<String> mSelected = new ArrayList<String>();
	/**
	 * Selected items, kept in step with mSelected by the click handler.
	 */
	private ArrayList<ImageItem> mSelectedItems = new ArrayList<ImageItem>();
	private boolean mutiSelect;

	public PhotoGridAdapter(Activity act, List<ImageItem> list, OnSelectedChanged listener, OnImageClicked click, boolean mutiSelect) {
		this.act = act;
		this.mData = list;
		this.mListener = listener;
		this.clickListener = click;
		this.mutiSelect = mutiSelect;
	}
	
	public void setMutiSelect(boolean select){
		mutiSelect = select;
	}
	
	@Override
	public int getCount() {
		return mData != null ? mData.size() : 0;
	}
	
	@Override
	public Object getItem(int position) {
		// getItem exposes no items; items are read from mData by position.
		return null;
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	public ArrayList<String> getSelected() {
		return mSelected;
	}
	
	public ArrayList<ImageItem> getSelectedItems() {
		return mSelectedItems;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView == null) {
			holder = new Holder();
			convertView = View.inflate(act, R.layout.listitem_photo_grid, null);
			holder.iv_image = (SimpleDraweeView) convertView.findViewById(R.id.iv_image);
			holder.selected = (ImageView) convertView.findViewById(R.id.isselected);
			// The hierarchy is set only when a cell is first inflated, and recycled cells keep it.
			holder.iv_image.setHierarchy(FrescoConstants.getGenericDraweeHierarchy(act));
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		final ImageItem item = mData.get(position);
		
        if (item.thumbnailPath == null) {
        	// 无缩略图时加载大图作为缩略图
			ImageRequest request = FrescoConstants.getImageRequest(holder.iv_image, ImageLoaderUtil.getLocalUri(item.imagePath));
			holder.iv_image.setController(FrescoConstants.getDraweeController(request, holder.iv_image));
        } else {
        	holder.iv_image.setImageURI(Uri.parse(ImageLoaderUtil.getLocalUri(item.thumbnailPath)));
        }
		if (mutiSelect) {
			// The mark is reset on every bind, because a recycled cell still shows the previous
			// item's mark.
			if (item.isSelected) {
				holder.selected.setVisibility(View.VISIBLE);
				holder.selected.setImageResource(R.drawable.icon_data_select);
			} else {
				holder.selected.setVisibility(View.INVISIBLE);
			}
			final Holder itemHolder = holder;
			holder.iv_image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// With SELECT_MAX at 3: at 2 selected any tap passes, and at 3 only a tap on
					// an already selected item passes, so that item can be deselected.
					String path = item.imagePath;
					//已经选了3个，且没选中的图片，不响应
					if (mSelected.size() < PhotoGridActivity.SELECT_MAX
							|| (mSelected.size() == PhotoGridActivity.SELECT_MAX && item.isSelected == true)) {
						File file = new File(path);
						// 5*1024*1024 is 5,242,880 bytes. A larger existing file is refused with a
						// toast and keeps its state, while a missing file passes this check.
						if(file.exists() && file.length() > 5*1024*1024){
							MyToast.show("图片大小超出限制，请选择小于5MB的图片");
						}else{
							itemHolder.selected.setVisibility(View.VISIBLE);
							// The flag lives on the item, not on the cell, so the state survives
							// scrolling and rebinding.
							item.isSelected = !item.isSelected;
							if (item.isSelected == true) {
								mSelected.add(path);
								mSelectedItems.add(item);
								itemHolder.selected.setImageResource(R.drawable.icon_data_select);
							} else if (item.isSelected == false) {
								mSelectedItems.remove(item);
								mSelected.remove(path);
								itemHolder.selected.setImageResource(R.drawable.icon_data_normal);
							}
							if (mListener != null) {
								mListener.onSelectedChanged();
							}
						}
					}
				}
			});
		}else{
			holder.selected.setVisibility(View.GONE);
			holder.iv_image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// position is captured as final, so the listener reports the position of the
					// bind that created it.
					clickListener.onImageClick(position);
				}
			});
		}
		return convertView;
	}

	class Holder {
		SimpleDraweeView iv_image;
		ImageView selected;
	}

	public interface OnSelectedChanged {
		public void onSelectedChanged();
	}

	public interface OnImageClicked {
		public void onImageClick(int position);
	}

	public void setData(List<ImageItem> list) {
		this.mData = list;
	}
}
