/*
 * Feeds a list view with another user's published posts. Each WishMsg is shown either as a picture
 * post (type 1) or a music post (type 2), and one row layout holds both sections, with the unused
 * one hidden. Row views are inflated once and their children cached in a
 * MinePublishAdapter.UserPublishViewHolder kept as the view's tag. Play state comes from the
 * application-wide MyApplication.musicWishId. The row whose post id matches it shows a pause icon,
 * and a tap toggles playback and then refreshes the whole list.
 */
package com.rentario.xinxin.mine;

import android.content.ContentValues;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.rentario.xinxin.R;
import com.rentario.xinxin.app.CSession;
import com.rentario.xinxin.app.MyApplication;
import com.rentario.xinxin.domain.WishMsg;
import com.rentario.xinxin.entity.ChatUser;
import com.rentario.xinxin.heartsound.MinePublishAdapter;
import com.rentario.xinxin.util.DataUtil;
import com.rentario.xinxin.util.DisplayImageOptionsUtil;
import com.rentario.xinxin.util.TimeUtils;
import com.rentario.xinxin.util.UIUtils;

import java.util.Date;
import java.util.List;

import org.litepal.crud.DataSupport;

public class OtherHomePublishAdapter extends BaseAdapter {
	private Context context;
	private List<WishMsg> msgList;
	
	/**
	 * Shared by every play tap. Only lastMusicMsgId is ever put into it, and each put overwrites
	 * the previous value.
	 */
	private ContentValues values;
	public OtherHomePublishAdapter(Context context,List<WishMsg> msgList) {
		this.context = context;
		this.msgList = msgList;
		values = new ContentValues();
	}

	@Override
	public int getCount() {
		return msgList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Swaps in the new list without calling notifyDataSetChanged, so the caller has to request the
	 * refresh.
	 */
	public void setData( List<WishMsg> data){
		this.msgList = data;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final MinePublishAdapter.UserPublishViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.other_home_publish_list_item, null);
			holder = new MinePublishAdapter.UserPublishViewHolder();
			holder.layout_pic = convertView.findViewById(R.id.layout_pic);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
			holder.tv_location = (TextView) convertView.findViewById(R.id.tv_location);
			holder.iv_img = (ImageView) convertView.findViewById(R.id.iv_img);
			
			holder.layout_music = convertView.findViewById(R.id.layout_music);
			holder.item_album = (ImageView) convertView.findViewById(R.id.item_album);
			holder.item_play = (ImageButton) convertView.findViewById(R.id.item_play);
			holder.item_name = (TextView) convertView.findViewById(R.id.item_name);
			holder.item_author = (TextView) convertView.findViewById(R.id.item_author);
			holder.tv_content1 = (TextView) convertView.findViewById(R.id.tv_content1);
			holder.tv_location1 = (TextView) convertView.findViewById(R.id.tv_location1);
			holder.tv_time_1 = (TextView) convertView.findViewById(R.id.tv_time_1);
			
			convertView.setTag(holder);
		} else {
			holder = (MinePublishAdapter.UserPublishViewHolder) convertView.getTag();
		}
		final WishMsg msg = msgList.get(position);
		if(msg.type == 1){
			holder.layout_music.setVisibility(View.GONE);
			holder.layout_pic.setVisibility(View.VISIBLE);
			holder.tv_location.setText(msg.city);
			// sendTime is read as epoch milliseconds by the Date constructor.
			holder.tv_time.setText(TimeUtils.timeToString(new Date(msg.sendTime)));
			holder.tv_content.setText(msg.sceneText);
			// Only the first URL in the list is shown. A null picInfo, a null list or an empty
			// list hides the image.
			if(msg.picInfo != null && msg.picInfo.urlList != null && msg.picInfo.urlList.size() > 0){
				String url = msg.picInfo.urlList.get(0);
				// a recycled row may have hidden the image
				holder.iv_img.setVisibility(View.VISIBLE);
				ImageLoader.getInstance().displayImage(url, holder.iv_img, DisplayImageOptionsUtil.getOptionsOfImage());
			}else{
				holder.iv_img.setVisibility(View.GONE);
			}
			
		} else if(msg.type == 2){
			holder.layout_music.setVisibility(View.VISIBLE);
			holder.layout_pic.setVisibility(View.GONE);
			
			holder.tv_location1.setText(msg.city);
			holder.tv_time_1.setText(TimeUtils.timeToString(new Date(msg.sendTime)));
			holder.tv_content1.setText(msg.sceneText);
			// Without musicInfo, the album, texts and click listener are cleared so the recycled
			// row shows nothing from its previous use.
			if(msg.musicInfo != null){
				// The listener captures this button and msg, so a click acts on the post bound
				// when the listener was set. Binding the row again replaces the listener.
				final ImageButton btn_play = holder.item_play;
				ImageLoader.getInstance().displayImage(msg.musicInfo.albumImageUrl, holder.item_album, DisplayImageOptionsUtil.getOptionForReource(R.drawable.default_album));
				holder.item_author.setText(msg.musicInfo.singerName);
				holder.item_name.setText(msg.musicInfo.songName);
				holder.item_play.setImageResource(msg.id == MyApplication.musicWishId ? R.drawable.ic_music_pause : R.drawable.ic_music_play);
				holder.item_play.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Tapping the post whose id equals musicWishId stops playback. Tapping any
						// other post first records it as the poster's lastMusicMsgId, if the
						// poster is a saved contact of the current user, then calls
						// MyApplication.play with its file URL, id and song name.
						if (msg.id == MyApplication.musicWishId) {
							MyApplication.stop();
							btn_play.setImageResource(R.drawable.ic_music_play);
						} else {
							ChatUser user = DataUtil.findFirst(ChatUser.class,
									"userId = ? and mineId = ? ", msg.uid,
									CSession.getInst().getUuid());
							// If the poster has no contact row, no record is updated, but playback
							// still starts.
							if (user != null) {
								values.put("lastMusicMsgId", msg.id);
								DataSupport.update(ChatUser.class,values, user.getId());
							}
							MyApplication.play(msg.musicInfo.musicFileUrl,msg.id, msg.musicInfo.songName);
							btn_play.setImageResource(R.drawable.ic_music_pause);
						}
						// Rebinds every visible row, so each play icon is set again from
						// MyApplication.musicWishId rather than only the tapped one.
						notifyDataSetChanged();
					}
				});
			}else{
				UIUtils.clearMusicRow(holder.item_album, holder.item_author, holder.item_name, holder.item_play);
				holder.item_play.setOnClickListener(null);
			}
			
		}
		return convertView;
	}

}
