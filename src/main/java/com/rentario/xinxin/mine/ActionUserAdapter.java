/*
 * Binds ActionUser items to recent_visitor_item rows, reusing each row's views through a
 * VisitorViewHolder kept in its tag. Each row gets the head image through Fresco, the nickname, an
 * age label with a gender icon, the constellation and the last message. The action code fixed in
 * the constructor picks the tv_time text and nickname limit. Four codes show a relative time
 * phrase and shorten the nickname. The other two show a distance-or-city label worked out from the
 * app's current location and the user's coordinates.
 */
package com.rentario.xinxin.mine;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.rentario.xinxin.R;
import com.rentario.xinxin.app.MyApplication;
import com.rentario.xinxin.configs.FrescoConstants;
import com.rentario.xinxin.domain.ActionUser;
import com.rentario.xinxin.heartsound._Adapter;
import com.rentario.xinxin.util.CommonUitl;
import com.rentario.xinxin.util.DistanceUtil;
import com.rentario.xinxin.util.StringUtil;
import com.rentario.xinxin.util.TimeUtils;

import java.util.Date;
import java.util.List;

public class ActionUserAdapter extends _Adapter<ActionUser> {
	public interface ActionUserCallBack{
		public void onHeadClick(ActionUser user);
	}
	private ActionUserCallBack callback;
	/**
	 * Action code read in getView: 10004, 10005, 10007 and 10008 give a time caption, 10006 and
	 * 10009 the distance-or-city label, and any other value leaves tv_time untouched.
	 */
	private int action;
	/**
	 * Read only for code 10005, where it picks "我" or "Ta" as the one being followed in the
	 * caption.
	 */
	private boolean isMine;
	public ActionUserAdapter(Context context, List<ActionUser> list,int aciton,boolean isMine, ActionUserCallBack callback) {
		super(context, list);
		this.action = aciton;
		this.isMine = isMine;
		this.callback = callback;
	}

	@Override
	public View getView(int position, View converView, ViewGroup parent) {
		VisitorViewHolder viewholder;
		// Inflates and looks up the child views once per new row; a recycled row gets its holder
		// back from the tag instead.
		if (converView == null) {
			converView = View.inflate(context,
					R.layout.recent_visitor_item, null);
			viewholder = new VisitorViewHolder();
			viewholder.iv_head = (SimpleDraweeView) converView.findViewById(R.id.iv_head);
			viewholder.tv_nick = (TextView) converView.findViewById(R.id.tv_nick);
			viewholder.tv_time = (TextView) converView.findViewById(R.id.tv_time);
			viewholder.tv_age = (TextView) converView.findViewById(R.id.tv_age);
			viewholder.tv_text = (TextView) converView.findViewById(R.id.tv_text);
			viewholder.tv_xingzuo = (TextView) converView.findViewById(R.id.tv_constellation);
			converView.setTag(viewholder);
		} else {
			viewholder = (VisitorViewHolder) converView.getTag();
		}
		final ActionUser user = getItem(position);
		// A new request and controller are built on every bind so a recycled row drops the
		// previous user's head image and loads this user's headimg.
		ImageRequest request = FrescoConstants.getImageRequest(viewholder.iv_head, user.headimg);
		viewholder.iv_head.setController(FrescoConstants.getDraweeController(request, viewholder.iv_head));
		// Gender 1 gives the boy icon; every other value, including 0 or unknown, gives the girl
		// icon.
		int sexdrawable = user.gender == 1 ? R.drawable.ic_sex_boy
				: R.drawable.ic_sex_girl;
		// A null or empty lastMessage falls back to a fixed placeholder sentence.
		viewholder.tv_text
				.setText(TextUtils.isEmpty(user.lastMessage) ? "这个用户很懒，什么也没留下"
						: user.lastMessage);
		Drawable sexDrawable = context.getResources().getDrawable(
				sexdrawable);
		// setCompoundDrawables draws a drawable only within its bounds, so they are set to its
		// minimum size before the drawable is attached to tv_age.
		sexDrawable.setBounds(0, 0, sexDrawable.getMinimumWidth(),
				sexDrawable.getMinimumHeight());
		int age = CommonUitl.getAge(user.birthday);
		viewholder.tv_xingzuo.setText(CommonUitl.getConstellation(user.birthday));
		viewholder.tv_age.setText(String.valueOf(age));
		viewholder.tv_age.setCompoundDrawables(sexDrawable, null, null, null);
		String tabtxt=null;
		// The distance path needs a current location and both coordinate pairs above the
		// thresholds tested here; otherwise the label is the user's city, or "未知区域" when city is
		// null.
		if (MyApplication.getInst().currentLocation != null&&MyApplication.getInst().currentLocation.latitude>5&&MyApplication.getInst().currentLocation.longitude>5&&user.latitude>5&&user.longitude>1) {
			int distance = DistanceUtil
					.getDistance(
							MyApplication.getInst().currentLocation.longitude,
							MyApplication.getInst().currentLocation.latitude,
							user. longitude,
							user. latitude);
			// A getDistance result up to 30000 is passed with the city to getDistanceDesc, for
			// example 1200; a result of 45000 falls back to the plain city name.
			if (distance <= 30000) {
				tabtxt = DistanceUtil.getDistanceDesc(distance,user.city);
			} else {
				tabtxt = (user.city == null?"未知区域":user.city);
			}

		} else {
			tabtxt = (user.city == null?"未知区域":user.city);
		}

		String nick = user.nickname;
		// The nickname is cut with subStringCN to 15 for codes 10004, 10007 and 10008 and to 13
		// for 10005; codes 10006 and 10009 keep it whole.
		if (action == 10004) {
			// actionTime is wrapped in a Date as epoch milliseconds; only this code uses
			// getDayDesc, the others getTimeDesc.
			viewholder.tv_time.setText(String.format("%s 看过",TimeUtils.getDayDesc(new Date(user.actionTime))));
			nick = StringUtil.subStringCN(user.nickname, 15);
		}else if(action == 10008){
			viewholder.tv_time.setText(String.format("%s 赞过",TimeUtils.getTimeDesc(new Date(user.actionTime))));
			nick = StringUtil.subStringCN(user.nickname, 15);
		}else if(action == 10007){
			viewholder.tv_time.setText(String.format("%s 感谢过",TimeUtils.getTimeDesc(new Date(user.actionTime))));
			nick = StringUtil.subStringCN(user.nickname, 15);
		}else if(action == 10005){
			viewholder.tv_time.setText(String.format("%s 关注了%s",TimeUtils.getTimeDesc(new Date(user.actionTime)),isMine?"我":"Ta"));
			nick = StringUtil.subStringCN(user.nickname, 13);
		}else if(action == 10006){
			// Codes 10006 and 10009 show the distance-or-city label instead of a time.
			viewholder.tv_time.setText(tabtxt);
		}else if(action == 10009){
			viewholder.tv_time.setText(tabtxt);
		}
		viewholder.tv_nick.setText(nick);
		return converView;
	}

	public static class VisitorViewHolder {
		SimpleDraweeView iv_head;
		TextView tv_nick;
		TextView tv_time;
		TextView tv_text;
		TextView tv_age;
		TextView tv_xingzuo;
	}

}
