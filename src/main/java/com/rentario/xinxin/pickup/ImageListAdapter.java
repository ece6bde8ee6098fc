/*
 * Shows at most three image URLs as square image views sized to the width passed in, and reports a
 * tap on an image to an optional listener with that image's position.
 */
package com.rentario.xinxin.pickup;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rentario.xinxin.R;
import com.rentario.xinxin.heartsound._Adapter;

import java.util.List;

/**
 * 卡片显示个数要求做限定
 */
public class ImageListAdapter extends _Adapter<String> {
	private int imageW;
	private OnPicClickListener listener;
	public interface OnPicClickListener{
		void onPicClick(int position);
	}
	public ImageListAdapter(Context context, List<String> list,OnPicClickListener listener,int itemImageW) {
		super(context, list);
		this.listener = listener;
		this.imageW = itemImageW;
	}

	@Override
	public int getCount() {
		
		// Caps the count at three. A list of 5 URLs shows only the first 3, a shorter list shows
		// in full, and an empty list shows nothing.
		return list.size()<=3?list.size():3;
	}
	
	@Override
	public View getView(final int position, View v, ViewGroup parent) {

		SimpleDraweeView img = null;
		// A row is inflated and resized to imageW by imageW only once, with its image view stored
		// as the tag, so a recycled row skips the lookup and keeps the size.
		if (v == null) {
			v = View.inflate(context, R.layout.image_item, null);
			img = (SimpleDraweeView) v.findViewById(R.id.iv_img);
			//动态修改图片宽高
			LinearLayout.LayoutParams p = (android.widget.LinearLayout.LayoutParams) img
					.getLayoutParams();
			p.width = imageW;
			p.height = imageW;
			img.setLayoutParams(p);
			v.setTag(img);
		} else {
			img = (SimpleDraweeView) v.getTag();
		}
		String url = getItem(position);
		// A null URL becomes an empty string so Uri.parse always gets a string.
		if (url == null) {
			url = "";
		}
		img.setImageURI(Uri.parse(url));
		// 设置点击事件
		img.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(listener!=null){
					listener.onPicClick(position);
				}
			}
		});
		return v;

	}

}
