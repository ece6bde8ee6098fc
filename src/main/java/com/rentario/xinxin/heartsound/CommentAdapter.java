/*
 * Binds each UserComment to a comment_list_item row showing avatar, nickname, text and a relative
 * time description. Rows are recycled, and a view holder is kept in the row's tag so the child
 * lookups happen only once per inflated row. addFirstItem inserts at index 0 of the list inherited
 * from _Adapter, so a new comment appears on top.
 */
package com.rentario.xinxin.heartsound;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rentario.xinxin.R;
import com.rentario.xinxin.domain.UserComment;
import com.rentario.xinxin.util.TimeUtils;

import java.util.Date;
import java.util.List;

public class CommentAdapter extends _Adapter<UserComment> {

	public CommentAdapter(Context context, List<UserComment> list) {
		super(context, list);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final CommentViewHoler holder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.comment_list_item,
					null);
			holder = new CommentViewHoler();
			holder.iv_head = (SimpleDraweeView) convertView
					.findViewById(R.id.iv_head);
			holder.tv_content = (TextView) convertView
					.findViewById(R.id.tv_content);
			holder.tv_nick = (TextView) convertView.findViewById(R.id.tv_nick);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			convertView.setTag(holder);
		} else {
			holder = (CommentViewHoler) convertView.getTag();
		}
		UserComment userComment = getItem(position);
		// A null headimg becomes an empty string, because Uri.parse throws on null.
		holder.iv_head.setImageURI(Uri
				.parse(userComment.headimg == null ? "" : userComment.headimg));
		holder.tv_content.setText(userComment.comment);
		holder.tv_nick.setText(userComment.nickname);
		// datetime is read as milliseconds since the epoch by the Date constructor before it is
		// turned into a display string.
		holder.tv_time.setText(TimeUtils.getTimeDesc(new Date(
				userComment.datetime)));
		return convertView;
	}

	public static class CommentViewHoler {
		SimpleDraweeView iv_head;
		TextView tv_content;
		TextView tv_nick;
		TextView tv_time;
	}

	/**
	 * This only changes the list; the caller must notify the adapter before the new row appears.
	 */
	public void addFirstItem(UserComment userComment) {
		list.add(0, userComment);
	}
}
