/*
 * Shows the signed-in user's own posts (WishMsg) as swipeable rows: picture posts and music posts
 * each get their own layout, and the row also offers a delete action and a play button.
 * generateView inflates a row once and stores a UserPublishViewHolder in its tag, and fillValues
 * rebinds that holder for each position. Delete taps go to the OnSwipeMenuClick given to the
 * constructor. Music playback goes through the static player in MyApplication, and
 * MyApplication.musicWishId decides which row shows the pause icon.
 */
package com.rentario.xinxin.heartsound;

import android.content.ContentValues;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.rentario.xinxin.R;
import com.rentario.xinxin.app.CSession;
import com.rentario.xinxin.app.MyApplication;
import com.rentario.xinxin.domain.WishMsg;
import com.rentario.xinxin.entity.ChatUser;
import com.rentario.xinxin.util.DataUtil;
import com.rentario.xinxin.util.DisplayImageOptionsUtil;
import com.rentario.xinxin.util.TimeUtils;
import com.rentario.xinxin.util.UIUtils;

import java.util.Date;
import java.util.List;

import org.litepal.crud.DataSupport;

public class MinePublishAdapter extends BaseSwipeAdapter {

	/**
	 * Holds the views of both layouts: tv_location1, tv_content1, tv_time_1 and the item_* fields
	 * belong to the music layout, the rest to the picture layout, so fillValues can switch layouts
	 * without looking views up again.
	 */
	public static class UserPublishViewHolder {

		public View layout_pic;
		public TextView tv_delete;
		public TextView tv_time;
		public TextView tv_content;
		public ImageView iv_img;
		public TextView tv_location;
		public View layout_music;
		public TextView tv_location1;
		public TextView tv_content1;
		public TextView tv_time_1;

		public ImageView item_album;
		public ImageButton item_play;
		public TextView item_name;
		public TextView item_author;

	}

	/**
	 * Read by getCount and fillValues; setData swaps this reference only, so rows do not change
	 * until a data-changed notification.
	 */
	private List<WishMsg> msgList;

	private Context context;

	public MinePublishAdapter(Context context, List<WishMsg> msgList,
			OnSwipeMenuClick l) {
		this.context = context;
		this.msgList = msgList;
		onSwipeMenuClick = l;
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

	public void setData(List<WishMsg> data) {
		this.msgList = data;

	}

	public interface OnSwipeMenuClick {
		public void onDelete(int position);
	}

	private OnSwipeMenuClick onSwipeMenuClick;

	/**
	 * The same id for every position; the swipe base adapter uses it to find the swipe container
	 * inside each inflated row.
	 */
	@Override
	public int getSwipeLayoutResourceId(int position) {
		return R.id.swipe;
	}

	@Override
	public View generateView(final int position, ViewGroup parent) {

		View v = View.inflate(context, R.layout.mine_publish_list_item, null);
		UserPublishViewHolder holder = new UserPublishViewHolder();
		holder.tv_delete = (TextView) v.findViewById(R.id.tv_delete);
		holder.layout_pic = v.findViewById(R.id.layout_pic);
		holder.tv_time = (TextView) v.findViewById(R.id.tv_time);
		holder.tv_content = (TextView) v.findViewById(R.id.tv_content);
		holder.tv_location = (TextView) v.findViewById(R.id.tv_location);
		holder.iv_img = (ImageView) v.findViewById(R.id.iv_img);

		holder.layout_music = v.findViewById(R.id.layout_music);
		holder.item_album = (ImageView) v.findViewById(R.id.item_album);
		holder.item_play = (ImageButton) v.findViewById(R.id.item_play);
		holder.item_name = (TextView) v.findViewById(R.id.item_name);
		holder.item_author = (TextView) v.findViewById(R.id.item_author);
		holder.tv_content1 = (TextView) v.findViewById(R.id.tv_content1);
		holder.tv_location1 = (TextView) v.findViewById(R.id.tv_location1);
		holder.tv_time_1 = (TextView) v.findViewById(R.id.tv_time_1);

		v.setTag(holder);

		holder.tv_delete.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Open swipe menus are closed before the delete is reported. The position sent is
				// the one this row was last bound to (fillValues tags it), as rows are recycled.
				closeAllItems();
				if (onSwipeMenuClick != null) {
					onSwipeMenuClick.onDelete((Integer) v.getTag());
				}
			}
		});

		return v;
	}

	/**
	 * Shared by all play clicks; only lastMusicMsgId is ever put into it, so each update writes
	 * just that column.
	 */
	private ContentValues values = new ContentValues();

	@Override
	public void fillValues(final int position, View v) {
		UserPublishViewHolder holder = (UserPublishViewHolder) v.getTag();
		holder.tv_delete.setTag(position);

		final WishMsg msg = msgList.get(position);
		// Music (2) has its own layout; every other type shows the text-and-picture one.
		if (msg.type != 2) {
			holder.layout_music.setVisibility(View.GONE);
			holder.layout_pic.setVisibility(View.VISIBLE);

			holder.tv_location.setText(msg.city);

			// sendTime is taken as milliseconds since the epoch, which is what the Date(long)
			// constructor expects.
			holder.tv_time.setText(TimeUtils.timeToString(new Date(
					msg.sendTime)));

			holder.tv_content.setText(msg.sceneText);
			// Only the first URL is shown; the image is hidden when the list is null or empty, so
			// a recycled row does not keep an earlier post's picture.
			if (msg.picInfo != null && msg.picInfo.urlList != null
					&& msg.picInfo.urlList.size() > 0) {
				String url = msg.picInfo.urlList.get(0);
				holder.iv_img.setVisibility(View.VISIBLE);
				ImageLoader.getInstance().displayImage(url, holder.iv_img,
						DisplayImageOptionsUtil.getOptionsOfImage());
			} else {
				holder.iv_img.setVisibility(View.GONE);
			}

		} else if (msg.type == 2) {

			holder.layout_music.setVisibility(View.VISIBLE);
			holder.layout_pic.setVisibility(View.GONE);

			holder.tv_location1.setText(msg.city);

			holder.tv_time_1.setText(TimeUtils.timeToString(new Date(
					msg.sendTime)));

			holder.tv_content1.setText(msg.sceneText);

			// Without musicInfo, the album, names and play listener are cleared.
			if (msg.musicInfo != null) {
				final ImageButton btn_play = holder.item_play;
				ImageLoader.getInstance().displayImage(
						msg.musicInfo.albumImageUrl, holder.item_album,
						DisplayImageOptionsUtil
								.getOptionForReource(R.drawable.default_album));
				holder.item_author.setText(msg.musicInfo.singerName);
				holder.item_name.setText(msg.musicInfo.songName);

				// The pause icon marks the post the app-wide player is on, matched by message id
				// against MyApplication.musicWishId.
				btn_play.setImageResource(msg.id == MyApplication.musicWishId ? R.drawable.ic_music_pause
						: R.drawable.ic_music_play);

				holder.item_play.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {
						// A tap on the current post stops it. Any other tap stores this message id
						// as lastMusicMsgId on the ChatUser row for the sender under the current
						// user (if one exists), then starts playback tagged with msg.id.
						if (msg.id == MyApplication.musicWishId) {
							MyApplication.stop();

							btn_play.setImageResource(R.drawable.ic_music_play);

						} else {
							ChatUser user = DataUtil.findFirst(ChatUser.class,
									"userId = ? and mineId = ? ", msg.uid, CSession.getInst().getUuid());
							if(user!=null){
								values.put("lastMusicMsgId", msg.id);
					    		DataSupport.update(ChatUser.class,values,user.getId());
							}
									

							MyApplication.play(msg.musicInfo.musicFileUrl,
									msg.id, msg.musicInfo.songName);
							btn_play.setImageResource(R.drawable.ic_music_pause);

							// Rebinds every row so each recomputes its icon from
							// MyApplication.musicWishId, which switches the previously playing row
							// back to the play icon.
							notifyDatasetChanged();

						}
					}
				});

			} else {
				UIUtils.clearMusicRow(holder.item_album, holder.item_author, holder.item_name, holder.item_play);
				// Removed so a recycled row cannot start the track of the message it showed
				// before.
				holder.item_play.setOnClickListener(null);
			}

		}

	}

}
