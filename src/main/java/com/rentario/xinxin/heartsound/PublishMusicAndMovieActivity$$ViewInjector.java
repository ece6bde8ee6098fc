/*
 * Binds the activity's views to its fields by id and wires click listeners that forward to its
 * onClick and onButtonClick methods. Each findRequiredView call fails with its quoted description
 * if the view is missing from the layout. The listeners are DebouncingOnClickListener instances,
 * so a click that comes right after another accepted click is dropped rather than delivered twice.
 * reset clears the fields again.
 */
package com.rentario.xinxin.heartsound;

import android.view.View;

import butterknife.ButterKnife;

import com.rentario.xinxin.R;

public class PublishMusicAndMovieActivity$$ViewInjector<T extends com.rentario.xinxin.heartsound.PublishMusicAndMovieActivity> implements ButterKnife.Injector<T>{
  /**
   * Runs in declaration order and reuses one local for each lookup; a view is cast only when its
   * field has a narrower type than View.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_song_album, "field 'tv_song_album'");
    target.tv_song_album = finder.castView(view, R.id.tv_song_album, "field 'tv_song_album'");
    view = finder.findRequiredView(source, R.id.tv_movie, "field 'tv_movie'");
    target.tv_movie = finder.castView(view, R.id.tv_movie, "field 'tv_movie'");
    view = finder.findRequiredView(source, R.id.layout_music, "field 'layout_music' and method 'onClick'");
    // The field is a plain View, so the found view is stored without a cast before its listener is
    // attached.
    target.layout_music = view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_movie, "field 'iv_movie'");
    target.iv_movie = finder.castView(view, R.id.iv_movie, "field 'iv_movie'");
    view = finder.findRequiredView(source, R.id.iv_singer, "field 'iv_singer'");
    target.iv_singer = finder.castView(view, R.id.iv_singer, "field 'iv_singer'");
    view = finder.findRequiredView(source, R.id.table_pics, "field 'table_pics'");
    target.table_pics = finder.castView(view, R.id.table_pics, "field 'table_pics'");
    view = finder.findRequiredView(source, R.id.edit_content, "field 'edit_content'");
    target.edit_content = finder.castView(view, R.id.edit_content, "field 'edit_content'");
    view = finder.findRequiredView(source, R.id.iv_play, "field 'iv_play' and method 'onClick'");
    // This view gets both a field and a listener, and three views (iv_play, layout_music,
    // layout_movie) all send their clicks to the same onClick.
    target.iv_play = finder.castView(view, R.id.iv_play, "field 'iv_play'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_song, "field 'tv_song'");
    target.tv_song = finder.castView(view, R.id.tv_song, "field 'tv_song'");
    view = finder.findRequiredView(source, R.id.tv_grade, "field 'tv_grade'");
    target.tv_grade = finder.castView(view, R.id.tv_grade, "field 'tv_grade'");
    view = finder.findRequiredView(source, R.id.tv_actors, "field 'tv_actors'");
    target.tv_actors = finder.castView(view, R.id.tv_actors, "field 'tv_actors'");
    view = finder.findRequiredView(source, R.id.layout_movie, "field 'layout_movie' and method 'onClick'");
    target.layout_movie = view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The two buttons are not kept in fields; they only get listeners that call onButtonClick.
    view = finder.findRequiredView(source, R.id.btn_cancle, "method 'onButtonClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onButtonClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'onButtonClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onButtonClick(p0);
        }
      });
  }

  /**
   * Nulls each of the twelve bound fields; the click listeners stay on the views.
   */
  @Override public void reset(T target) {
    target.tv_song_album = null;
    target.tv_movie = null;
    target.layout_music = null;
    target.iv_movie = null;
    target.iv_singer = null;
    target.table_pics = null;
    target.edit_content = null;
    target.iv_play = null;
    target.tv_song = null;
    target.tv_grade = null;
    target.tv_actors = null;
    target.layout_movie = null;
  }
}
