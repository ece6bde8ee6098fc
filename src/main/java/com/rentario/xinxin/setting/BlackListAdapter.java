/*
 * List adapter for blocked users. Each row shows the avatar, the nickname with a gender icon, when
 * the user was blocked, and an age and a CommonUitl.getConstellation text, both from the birthday.
 * Taps on the row's button or avatar pass that row's ActionUser to an OnBlackOptionCallBack.
 */
package com.rentario.xinxin.setting;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rentario.xinxin.R;
import com.rentario.xinxin.domain.ActionUser;
import com.rentario.xinxin.heartsound._Adapter;
import com.rentario.xinxin.util.CommonUitl;
import com.rentario.xinxin.util.TimeUtils;

import java.util.Date;
import java.util.List;

public class BlackListAdapter extends _Adapter<ActionUser> {
	private OnBlackOptionCallBack callBack;
	/**
	 * onCancel is for the row button and onHeadClick for the avatar. A null callback makes both
	 * taps do nothing.
	 */
	public interface OnBlackOptionCallBack{
		void onCancel(ActionUser u);
		void onHeadClick(ActionUser u);
	}

	public BlackListAdapter(Context context, List<ActionUser> list,OnBlackOptionCallBack call) {
		super(context, list);
		this.callBack = call;
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		BlackListViewHolder holder;
		// Views are looked up once per inflated row and kept in a BlackListViewHolder tag, so
		// recycled rows reuse them.
		if (v == null) {
			v = View.inflate(context, R.layout.black_list_item, null);
			holder = new BlackListViewHolder();
			holder.iv_head = (SimpleDraweeView) v.findViewById(R.id.iv_head);
			holder.tv_nick = (TextView) v.findViewById(R.id.tv_nick);
			holder.tv_time = (TextView) v.findViewById(R.id.tv_time);
			holder.tv_age = (TextView) v.findViewById(R.id.tv_age);
			holder.tv_xingzuo = (TextView) v.findViewById(R.id.tv_constellation);
			holder.btn_cancle = (Button) v.findViewById(R.id.btn_cancle);
			v.setTag(holder);
		} else {
			holder = (BlackListViewHolder) v.getTag();
		}
		final ActionUser u = getItem(position);
		// A null avatar URL is passed as an empty string.
		holder.iv_head.setImageURI(Uri.parse(u.headimg == null ? "" : u.headimg));
		
		holder.tv_nick.setText(u.nickname);
		// actionTime is read as epoch milliseconds by new Date, and the time description gets the
		// block suffix appended.
		String time = String.format("%s 拉黑", TimeUtils.getTimeDesc(new Date(u.actionTime)));
		holder.tv_time.setText(time);
		int age = CommonUitl.getAge(u.birthday);
		holder.tv_age.setText(String.format("%d岁", age));
		holder.tv_xingzuo.setText(CommonUitl.getConstellation(u.birthday));
		Resources res = context.getResources();
		// gender 1 shows the boy icon. Every other value, including 0, shows the girl icon.
		Drawable img = res.getDrawable(u.gender == 1 ? R.drawable.ic_sex_boy
				: R.drawable.ic_sex_girl);
		// setCompoundDrawables uses the drawable's bounds, so they are set to its minimum size
		// before it is placed to the right of the nickname.
		img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
		holder.tv_nick.setCompoundDrawables(null, null, img, null);
		// Listeners are set again on every bind so a recycled row reports its current user.
		holder.btn_cancle.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(callBack!=null){
					callBack.onCancel(u);
				}
			}
		});
		holder.iv_head.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(callBack!=null){
					callBack.onHeadClick(u);
				}
			}
		});
		return v;
	}

	public static class BlackListViewHolder {
		SimpleDraweeView iv_head;
		TextView tv_nick;
		TextView tv_time;
		TextView tv_age;
		TextView tv_xingzuo;
		Button btn_cancle;
	}
}
