/*
 * Binds three TextViews from a MusicLyricActivity layout to its tv_song, tv_song_lrc and
 * tv_song_album fields. inject finds each id as a required view and casts it to the field's type,
 * and reset clears those same fields to null.
 */
package com.rentario.xinxin.heartsound;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rentario.xinxin.R;

public class MusicLyricActivity$$ViewInjector<T extends MusicLyricActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_song, "field 'tv_song'");
    target.tv_song = finder.castView(view, R.id.tv_song, "field 'tv_song'");
    view = finder.findRequiredView(source, R.id.tv_song_lrc, "field 'tv_song_lrc'");
    target.tv_song_lrc = finder.castView(view, R.id.tv_song_lrc, "field 'tv_song_lrc'");
    view = finder.findRequiredView(source, R.id.tv_song_album, "field 'tv_song_album'");
    target.tv_song_album = finder.castView(view, R.id.tv_song_album, "field 'tv_song_album'");
  }

  @Override public void reset(T target) {
    target.tv_song = null;
    target.tv_song_lrc = null;
    target.tv_song_album = null;
  }
}
