/*
 * getView reuses a recycled cell through the Holder kept in its tag, inflating the layout and
 * looking up its views only for a new cell. It then fills the name, the count and the cover from
 * the AlbumItem at that position.
 */
package com.rentario.xinxin.photopicker;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rentario.xinxin.R;
import com.rentario.xinxin.heartsound._Adapter;
import com.rentario.xinxin.util.common.ImageLoaderUtil;

import java.util.List;

/**
 * The album grid of PhotoAlbumActivity: one cell per album with its cover (the first picture's
 * thumbnail, or the picture itself when it has none), its name and how many pictures it holds.
 */
public class PhotoAlbumAdapter extends _Adapter<AlbumItem> {

	public PhotoAlbumAdapter(Context context, List<AlbumItem> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView == null) {
			holder = new Holder();
			convertView = View.inflate(context, R.layout.listitem_photo_album, null);
			holder.iv_image = (SimpleDraweeView) convertView.findViewById(R.id.iv_image);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_count = (TextView) convertView.findViewById(R.id.tv_count);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		AlbumItem album = getItem(position);
		holder.tv_name.setText(album.bucketName);
		// For example, an album of 12 pictures shows "12张".
		holder.tv_count.setText(String.format("%d张", album.imageList.size()));
		String cover = "";
		if (album.imageList.size() > 0) {
			ImageItem first = album.imageList.get(0);
			cover = ImageLoaderUtil.getLocalUri(first.thumbnailPath != null ? first.thumbnailPath : first.imagePath);
		}
		// The cover is set on every call, so a recycled cell gets this album's cover rather than
		// keeping the previous album's.
		holder.iv_image.setImageURI(Uri.parse(cover));
		return convertView;
	}

	class Holder {
		SimpleDraweeView iv_image;
		TextView tv_name;
		TextView tv_count;
	}
}
