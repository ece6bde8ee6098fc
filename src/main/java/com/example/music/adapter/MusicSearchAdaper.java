/*
 * Binds music search results to list rows and keeps one row's play/pause icon in step with
 * playback. Playback itself goes through MyApplication. The adapter keeps the stamp from its last
 * play call and compares it with MyApplication.PALY_STAMP to tell whether the current playback is
 * still its own. getView redraws icons from playPosition and playing. onClick and onPause change
 * the icon on the visible row view directly, without a full rebind.
 */
package com.example.music.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.example.music.lib.BQuery;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.rentario.xinxin.R;
import com.rentario.xinxin.app.MyApplication;
import com.rentario.xinxin.bean.MusicInfo;
import com.rentario.xinxin.heartsound._Adapter;
import com.rentario.xinxin.util.DisplayImageOptionsUtil;

import java.util.List;

public class MusicSearchAdaper extends _Adapter<MusicInfo> implements View.OnClickListener
{
	private ListView mListView;
	/**
	 * -1 means no row is marked as playing.
	 */
	private int playPosition = -1;
	private boolean playing = false;
	/**
	 * Playback stamp this adapter started or adopted; compared against MyApplication.PALY_STAMP to
	 * detect that another source took over.
	 */
	private long stamp;

	public MusicSearchAdaper(Context mContext, ListView listView, List<MusicInfo> ls)
	{
		super(mContext, ls);
		this.mListView = listView;
		playPosition = -1;
		playing = false;
	}

	public void clearPlayState()
	{
		playPosition = -1;
		playing = false;
		notifyDataSetChanged();
	}

	public void onPaly(int position)
	{
		stamp = MyApplication.PALY_STAMP;
		playing = MyApplication.IS_PLAYING;
		playPosition = position;
		notifyDataSetChanged();
	}
	
	public void onPaly()
	{
		// The adapter believed it was playing, but the global stamp moved on, so other playback
		// replaced it and the marked row is cleared.
		if(playing&&stamp!=MyApplication.PALY_STAMP)
		{
			clearPlayState();
		}
	}
	
	public void onPause(boolean play)
	{
		// Only acts when the current playback is still this adapter's and a row is marked.
		if(stamp==MyApplication.PALY_STAMP&&playPosition!=-1)
		{
			setPlayIcon(playPosition, play);
			playing = play;
		}
	}

	public int getPlayPosition()
	{
		return playPosition;
	}

	private void setPlayIcon(int position, boolean play)
	{
		// If the row is scrolled off and no view comes back, nothing changes here; getView draws
		// the right icon when the row reappears.
		View itemView = getItemView(mListView, playPosition);
		if(itemView != null)
		{
			if(play)
				((ImageView) itemView.findViewById(R.id.item_play)).setImageResource(R.drawable.ic_music_pause);
			else
				((ImageView) itemView.findViewById(R.id.item_play)).setImageResource(R.drawable.ic_music_play);
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		if(convertView == null)
			convertView = createListItemView(R.layout.item_musicsearch, parent);

		MusicInfo info = getItem(position);
		BQuery aq = new BQuery(convertView);
		ImageLoader.getInstance().displayImage(info.getAlbumURL(), aq.find(R.id.item_album).getImageView(), DisplayImageOptionsUtil.getOptionForReource(R.drawable.default_album));
		aq.find(R.id.item_name).text(info.getName());
		aq.find(R.id.item_author).text(info.getArtistNames());
		// Audio URL, row position and name are stored as tags so onClick can read them back from
		// the clicked button.
		aq.find(R.id.item_play).tag(info.getAudio()).tag(R.id.tag1, position).tag(R.id.tag2, info.getName()).clicked(this);

		if(playPosition == position)
		{
			if(playing)
				aq.find(R.id.item_play).image(R.drawable.ic_music_pause);
			else
				aq.find(R.id.item_play).image(R.drawable.ic_music_play);
		}
		else
		{
			aq.find(R.id.item_play).image(R.drawable.ic_music_play);
		}

		return convertView;
	}

	@Override
	public void onClick(View v)
	{
		int position = Integer.parseInt(v.getTag(R.id.tag1).toString());
		String name = v.getTag(R.id.tag2).toString();
		String url = v.getTag().toString();
		boolean same = playPosition == position;

		// A click on the marked row toggles its icon and the playing flag; a click on any other
		// row starts new playback from offset 0.
		if(same)
		{
			MyApplication.stop();
			boolean play = !playing;
			if(playing)
				((ImageView) v).setImageResource(R.drawable.ic_music_play);
			else
				((ImageView) v).setImageResource(R.drawable.ic_music_pause);
			playing = play;
		}
		else
		{
			// Resets the previously marked row to the play icon before marking the new one.
			setPlayIcon(playPosition, false);
			// Keeping the returned stamp ties later onPaly() and onPause checks to this playback.
			stamp = MyApplication.play(url, 0, name);
			((ImageView) v).setImageResource(R.drawable.ic_music_pause);
			playing = true;
		}
		playPosition = position;
	}
}
