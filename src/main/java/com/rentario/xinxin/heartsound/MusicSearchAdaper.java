/*
 * Fills each search-result row with the song name, the singer and album, and a play or pause icon.
 * Rows reuse their child views through a holder kept as the view's tag. Play and detail taps go to
 * the OnMusicOptionCallBack that the activity supplies, which does the playing and navigation.
 */
package com.rentario.xinxin.heartsound;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dortanor.wishapi.music.MusicSearchResult;

import com.rentario.xinxin.R;
import com.rentario.xinxin.app.MyApplication;

import java.util.List;

public class MusicSearchAdaper extends _Adapter<MusicSearchResult> {

	public MusicSearchAdaper(Context context, List<MusicSearchResult> list,
			OnMusicOptionCallBack callBack) {
		super(context, list);

		this.callBack = callBack;
	}

	private OnMusicOptionCallBack callBack;

	/**
	 * Gets row taps: onPlay for the play icon, onClick for the detail button.
	 */
	public interface OnMusicOptionCallBack {
		public void onClick(MusicSearchResult music);

		public void onPlay(MusicSearchResult music);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		MusicSearchViewHolder holder = null;
		// Child views are looked up only when a row is first inflated; recycled rows read them
		// back from the tag.
		if (convertView == null) {
			holder = new MusicSearchViewHolder();
			convertView = createListItemView(R.layout.music_search_list_item,
					parent);
			holder.iv_play = (ImageView) convertView.findViewById(R.id.iv_play);
			holder.tv_song_ablum = (TextView) convertView
					.findViewById(R.id.tv_song_album);
			holder.tv_song = (TextView) convertView.findViewById(R.id.tv_song);

			holder.btn_detail = (ImageView) convertView
					.findViewById(R.id.btn_detail);
			convertView.setTag(holder);
		} else {
			holder = (MusicSearchViewHolder) convertView.getTag();
		}

		final MusicSearchResult info = getItem(position);
		holder.tv_song.setText(info.songName);
		holder.tv_song_ablum.setText(String.format("%s %s", info.singerName,
				info.albumName));

		// Shows pause for the row whose id equals MyApplication.musicId and play for every other
		// row; the list must be redrawn after playback changes for this to update.
		holder.iv_play
				.setImageResource(info.getId().equals(MyApplication.musicId) ? R.drawable.ic_music_pause_gray
						: R.drawable.ic_music_play_gray);

		// Listeners are set again on every bind, because a recycled row may have shown a different
		// result before.
		holder.iv_play.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (callBack != null) {
					callBack.onPlay(info);
				}
			}
		});
		holder.btn_detail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (callBack != null) {
					callBack.onClick(info);
				}
			}
		});
		return convertView;
	}

	public static class MusicSearchViewHolder {
		TextView tv_song, tv_song_ablum;
		ImageView iv_play,btn_detail;
	}
}
