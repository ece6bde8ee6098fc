/*
 * Feeds a grid of album thumbnails from a list of image paths, with an optional trailing add tile
 * and at most 8 cells. Each cell layout holds two image views: iv_img shows the thumbnail from
 * CommonUitl.getThumbImageUrl, and iv_img_1 is the add tile. getView makes exactly one of them
 * visible. Clicks on either view, and long presses on the thumbnail, go to OnImageClickListener
 * with the cell position. picList is the caller's list, held as passed. setData, addImage and
 * showAddButton only change state, so the grid redraws only after notifyDataSetChanged.
 */
package com.rentario.xinxin.mine;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rentario.xinxin.R;
import com.rentario.xinxin.util.CommonUitl;
import com.rentario.xinxin.util.UIUtils;

import java.util.List;

public class AlbumGridAdapter extends BaseAdapter {
	public interface OnImageClickListener{
		void onClick(int position);
		void onLongClick(int position);
	};
	private List<String> picList;
	private Context context;
	/**
	 * The true default is always overwritten by the constructor argument.
	 */
	private boolean showAddButton = true;
	private OnImageClickListener listener;
	public AlbumGridAdapter(Context context, List<String> picList,boolean showAddButton,OnImageClickListener listener) {
		this.picList = picList;
		this.context = context;
		this.showAddButton = showAddButton;
		this.listener = listener;
	}
	
	@Override
	public int getCount() {
		int size = 0;
		// Count is pictures plus one for the add tile, capped at 8: 3 pictures with the button
		// give 4 cells, while 8 pictures with the button give 8, so the add tile at position 8 is
		// not reached.
		if(picList.size()+(showAddButton?1:0)>8)
			size = 8;
		else
			size = picList.size()+(showAddButton?1:0);
		return size;
	}

	@Override
	public Object getItem(int position) {
		return picList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View converView, ViewGroup parent) {
		AlbumViewHolder viewholder;
		if(converView==null){
			converView = View.inflate(context, R.layout.album_image_item, null);
			viewholder = new AlbumViewHolder();
			viewholder.iv_img = (SimpleDraweeView) converView.findViewById(R.id.iv_img);
			viewholder.iv_img_1 = (SimpleDraweeView) converView.findViewById(R.id.iv_img_1);
			// Four equal square columns: screen width minus dip2px(49) divided by 4, so a 1080px
			// screen with 147px subtracted gives (1080 - 147) / 4 = 233px per side.
			int imgSize = (UIUtils.getScreenWidth(context) - UIUtils.dip2px(context, 49.0f))/4;
			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(imgSize, imgSize);
			viewholder.iv_img.setLayoutParams(param);
			viewholder.iv_img_1.setLayoutParams(param);
			converView.setTag(viewholder);
		}else{
			viewholder = (AlbumViewHolder) converView.getTag();
		}
		// The position just past the last picture is the add tile, which only exists when
		// showAddButton made getCount include it.
		if(position == picList.size()){
			viewholder.iv_img.setVisibility(View.GONE);
			viewholder.iv_img_1.setVisibility(View.VISIBLE);
			viewholder.iv_img_1.setImageURI(Uri.parse(""));
		}else{
			viewholder.iv_img.setVisibility(View.VISIBLE);
			viewholder.iv_img_1.setVisibility(View.GONE);
			String thumbUrl = CommonUitl.getThumbImageUrl(picList.get(position));
			viewholder.iv_img.setImageURI(Uri.parse(thumbUrl==null ?"":thumbUrl));
		}
		
		// Listeners are re-attached on every bind so the captured position matches the cell
		// currently shown, not the one the recycled view first held.
		viewholder.iv_img.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(listener!=null){
					listener.onClick(position);
				}
				
			}
		});
		
		viewholder.iv_img.setOnLongClickListener(new View.OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				if(listener != null){
					listener.onLongClick(position);
				}
				// Returning true consumes the long press, so no click is delivered on release.
				return true;
			}
		});
		
		// The add tile reports through the same onClick, with position equal to picList.size(), so
		// the listener tells it apart by comparing with the list size.
		viewholder.iv_img_1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(listener!=null){
					listener.onClick(position);
				}
				
			}
		});
		return converView;
	}

	public void showAddButton(boolean flag){
		showAddButton = flag;
	}
	
	public void setData(List<String> datas){
		this.picList = datas;
	}
	
	public List<String> getData(){
		return picList;
	}
	
	/**
	 * Appends to the list that was passed in, so the caller's list grows too.
	 */
	public void addImage(String path){
		picList.add(path);
	}
	
	public static class AlbumViewHolder{
		SimpleDraweeView iv_img;
		SimpleDraweeView iv_img_1;
	}
}
