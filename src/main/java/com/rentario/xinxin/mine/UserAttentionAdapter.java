/*
 * Binds ActionUser records to list rows that show avatar, nickname with a gender icon,
 * constellation, age, city, last message and a follow toggle, reusing row views through a cached
 * holder.
 */
package com.rentario.xinxin.mine;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rentario.xinxin.R;
import com.rentario.xinxin.domain.ActionUser;
import com.rentario.xinxin.heartsound._Adapter;
import com.rentario.xinxin.util.CommonUitl;

import java.util.List;

/**
 * Rows of user_follow_users_item built from ActionUser. A tap on a row's avatar goes to the
 * callback's onHeadClick, and a tap on its follow button to onFollowClick.
 */
public class UserAttentionAdapter extends _Adapter<ActionUser> {
	
	private OnAttentionItemClick callback;
	public UserAttentionAdapter(Context context, List<ActionUser> list,OnAttentionItemClick callback) {
		super(context, list);
		this.callback=callback;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		UserFollowViewHolder holder;
		// Rows are inflated once and reused with their view lookups cached in a
		// UserFollowViewHolder stored as the tag; a recycled row is bound again in full below.
		if (convertView == null) {

			convertView = View.inflate(context, R.layout.user_follow_users_item, null);
			holder = new UserFollowViewHolder();
			holder.iv_head = (SimpleDraweeView) convertView.findViewById(R.id.iv_head);
			holder.tv_nickname = (TextView) convertView.findViewById(R.id.tv_nick);
			holder.tv_location = (TextView) convertView.findViewById(R.id.tv_location);
			holder.tv_xingzuo = (TextView) convertView.findViewById(R.id.tv_constellation);
			holder.tv_text = (TextView) convertView.findViewById(R.id.tv_text);
			holder.tv_age = (TextView) convertView.findViewById(R.id.tv_age);
			holder.btn_follow = (CheckedTextView) convertView.findViewById(R.id.btn_follow);
			convertView.setTag(holder);
		} else {
			holder = (UserFollowViewHolder) convertView.getTag();
		}
		
		// actionUser is final so the click listeners, attached again on every bind, report the
		// item now in this row rather than one the recycled view showed before.
		final ActionUser actionUser = getItem(position);
		holder.iv_head.setImageURI(Uri.parse(actionUser.headimg));
		holder.tv_nickname.setText(actionUser.nickname);
		// Constellation and age are both derived by CommonUitl from the same birthday value.
		holder.tv_xingzuo.setText(CommonUitl.getConstellation(actionUser.birthday));
		// Gender 1 picks the boy icon; any other value, including 0, picks the girl icon.
		Drawable sex = context.getResources().getDrawable(
				actionUser.gender == 1 ? R.drawable.ic_sex_boy : R.drawable.ic_sex_girl);
		// Bounds must be set because setCompoundDrawables, unlike the WithIntrinsicBounds variant,
		// draws a drawable only at the bounds it already has.
		sex.setBounds(0, 0, sex.getMinimumWidth(), sex.getMinimumHeight());
		holder.tv_nickname.setCompoundDrawables(null, null, sex, null);
		holder.tv_location.setText(actionUser.city);
		holder.tv_age.setText(String.format("%d岁", CommonUitl.getAge(actionUser.birthday)));
		// An empty or null lastMessage shows a fixed placeholder line instead.
		holder.tv_text.setText(TextUtils.isEmpty(actionUser.lastMessage) ? "这个用户很懒，什么也没留下" : actionUser.lastMessage);
		holder.iv_head.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				callback.onHeadClick(actionUser);
			}
		});
		// isChecked drives both the checked state and the label, so a followed user shows the
		// unfollow text and any other user shows the follow text.
		holder.btn_follow.setChecked(actionUser.isChecked);
		holder.btn_follow.setText(actionUser.isChecked ? "取消关注" : "关注");
		holder.btn_follow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The tapped CheckedTextView is passed along so the callback can update the button
				// itself after handling the follow change.
				callback.onFollowClick(actionUser, (CheckedTextView) v);
			}
		});
		return convertView;
	}

	
	public interface OnAttentionItemClick{
		void onHeadClick(ActionUser user);
		void onFollowClick(ActionUser user,CheckedTextView tv);
	}

	public static class UserFollowViewHolder {
		SimpleDraweeView iv_head;
		TextView tv_nickname, tv_location, tv_xingzuo,
		tv_text,tv_age;
		CheckedTextView btn_follow;
	}

}
