/*
 * Shows the full lyric of a track passed in by MusicDetailActivity. processLogic reads the "lyric"
 * and "music" extras and puts the lyric in tv_song_lrc. When a track is present, it also fills the
 * singer-song title and an album line whose name is styled through UIUtils.
 */
package com.rentario.xinxin.heartsound;

import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.dortanor.wishapi.music.MusicSearchResult;

import com.rentario.xinxin.R;
import com.rentario.xinxin.base.BaseActivity;
import com.rentario.xinxin.util.UIUtils;

public class MusicLyricActivity extends BaseActivity {

	@InjectView(R.id.tv_song)
	TextView tv_song;
	@InjectView(R.id.tv_song_album)
	TextView tv_song_album;
	@InjectView(R.id.tv_song_lrc)
	TextView tv_song_lrc;
	// 搜索结果的数据
	private MusicSearchResult music;
	private String lrc;

	@Override
	protected void initHeadTitle() {
		this.setHeadLeftText(R.string.str_empty);
		setTitle("歌词");
	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_music_lyric);
		ButterKnife.inject(this);
	}

	@Override
	protected void processLogic() {

		music = getIntent().getParcelableExtra("music");
		lrc = getIntent().getStringExtra("lyric");
		// The lyric is set before the null check, so it shows even without a track.
		tv_song_lrc.setText(lrc);

		if (music != null) { 
			// 歌曲标题
			tv_song.setText(String.format("%s-%s", music.singerName, music.songName));
			// 专辑
			tv_song_album.setText(UIUtils.getAppendSpannableString(context, "专辑:", music.albumName, R.style.font_mid_dark_blue));
		}
	}

	@Override
	public void finish() {
		super.finish();
		// Uses the same exit animation as the detail screen.
		overridePendingTransition(R.anim.push_static, R.anim.push_right_out);
	}

}
