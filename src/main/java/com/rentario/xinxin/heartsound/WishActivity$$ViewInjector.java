/*
 * Binds each view field of WishActivity to its view in the activity's layout, and later clears
 * those fields. inject looks up each id through the ButterKnife Finder on the given source. Where
 * a field's declared type is narrower than View, it casts the found view to that type. reset sets
 * the same fields back to null, so the activity no longer holds view references. inject needs the
 * layout to be in place already, because every lookup is a required one.
 */
package com.rentario.xinxin.heartsound;

import android.view.View;

import butterknife.ButterKnife;

import com.rentario.xinxin.R;

public class WishActivity$$ViewInjector<T extends com.rentario.xinxin.heartsound.WishActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails, with the quoted field description in its message, when an id is absent
   * from the source. So a layout missing any one of these ids stops the binding at that point and
   * leaves the later fields unset. Fields declared as plain View take the found view directly; all
   * others go through castView to their declared type.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_song, "field 'tv_song'");
    target.tv_song = finder.castView(view, R.id.tv_song, "field 'tv_song'");
    view = finder.findRequiredView(source, R.id.iv_img_2, "field 'iv_img_2'");
    target.iv_img_2 = finder.castView(view, R.id.iv_img_2, "field 'iv_img_2'");
    view = finder.findRequiredView(source, R.id.layout_music, "field 'layout_music'");
    target.layout_music = view;
    view = finder.findRequiredView(source, R.id.img_saperator_1, "field 'img_saperator_1'");
    target.img_saperator_1 = view;
    view = finder.findRequiredView(source, R.id.tv_song_album, "field 'tv_song_album'");
    target.tv_song_album = finder.castView(view, R.id.tv_song_album, "field 'tv_song_album'");
    view = finder.findRequiredView(source, R.id.tv_location, "field 'tv_location'");
    target.tv_location = finder.castView(view, R.id.tv_location, "field 'tv_location'");
    view = finder.findRequiredView(source, R.id.img_saperator_6, "field 'img_saperator_6'");
    target.img_saperator_6 = view;
    // The tv_content field is bound to the tv_title id, so text set through tv_content lands in
    // the view whose id is tv_title.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_title, "field 'tv_content'");
    view = finder.findRequiredView(source, R.id.img_saperator_3, "field 'img_saperator_3'");
    target.img_saperator_3 = view;
    view = finder.findRequiredView(source, R.id.img_saperator_5, "field 'img_saperator_5'");
    target.img_saperator_5 = view;
    view = finder.findRequiredView(source, R.id.iv_img_9, "field 'iv_img_9'");
    target.iv_img_9 = finder.castView(view, R.id.iv_img_9, "field 'iv_img_9'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'iv_head'");
    target.iv_head = finder.castView(view, R.id.iv_head, "field 'iv_head'");
    view = finder.findRequiredView(source, R.id.btn_chat, "field 'btn_chat'");
    target.btn_chat = view;
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line = view;
    view = finder.findRequiredView(source, R.id.iv_img_5, "field 'iv_img_5'");
    target.iv_img_5 = finder.castView(view, R.id.iv_img_5, "field 'iv_img_5'");
    view = finder.findRequiredView(source, R.id.layout_3, "field 'layout_3'");
    target.layout_3 = view;
    view = finder.findRequiredView(source, R.id.tv_grade, "field 'tv_grade'");
    target.tv_grade = finder.castView(view, R.id.tv_grade, "field 'tv_grade'");
    view = finder.findRequiredView(source, R.id.layout_1, "field 'layout_1'");
    target.layout_1 = view;
    view = finder.findRequiredView(source, R.id.iv_img_1, "field 'iv_img_1'");
    target.iv_img_1 = finder.castView(view, R.id.iv_img_1, "field 'iv_img_1'");
    view = finder.findRequiredView(source, R.id.iv_img_6, "field 'iv_img_6'");
    target.iv_img_6 = finder.castView(view, R.id.iv_img_6, "field 'iv_img_6'");
    view = finder.findRequiredView(source, R.id.iv_img_7, "field 'iv_img_7'");
    target.iv_img_7 = finder.castView(view, R.id.iv_img_7, "field 'iv_img_7'");
    view = finder.findRequiredView(source, R.id.tv_actors, "field 'tv_actors'");
    target.tv_actors = finder.castView(view, R.id.tv_actors, "field 'tv_actors'");
    view = finder.findRequiredView(source, R.id.tv_nick, "field 'tv_nick'");
    target.tv_nick = finder.castView(view, R.id.tv_nick, "field 'tv_nick'");
    view = finder.findRequiredView(source, R.id.img_saperator_4, "field 'img_saperator_4'");
    target.img_saperator_4 = view;
    // The item_play field is bound to the iv_play id. The names differ, but this pairing matches
    // the @InjectView annotation on the activity's field.
    view = finder.findRequiredView(source, R.id.iv_play, "field 'item_play'");
    target.item_play = finder.castView(view, R.id.iv_play, "field 'item_play'");
    view = finder.findRequiredView(source, R.id.btn_delete, "field 'btn_delete'");
    target.btn_delete = view;
    view = finder.findRequiredView(source, R.id.layout_movie, "field 'layout_movie'");
    target.layout_movie = view;
    view = finder.findRequiredView(source, R.id.img_saperator_2, "field 'img_saperator_2'");
    target.img_saperator_2 = view;
    view = finder.findRequiredView(source, R.id.layout_2, "field 'layout_2'");
    target.layout_2 = view;
    view = finder.findRequiredView(source, R.id.iv_img, "field 'iv_img'");
    target.iv_img = finder.castView(view, R.id.iv_img, "field 'iv_img'");
    view = finder.findRequiredView(source, R.id.iv_img_8, "field 'iv_img_8'");
    target.iv_img_8 = finder.castView(view, R.id.iv_img_8, "field 'iv_img_8'");
    view = finder.findRequiredView(source, R.id.tv_movie, "field 'tv_movie'");
    target.tv_movie = finder.castView(view, R.id.tv_movie, "field 'tv_movie'");
    view = finder.findRequiredView(source, R.id.iv_img_4, "field 'iv_img_4'");
    target.iv_img_4 = finder.castView(view, R.id.iv_img_4, "field 'iv_img_4'");
    view = finder.findRequiredView(source, R.id.iv_movie, "field 'iv_movie'");
    target.iv_movie = finder.castView(view, R.id.iv_movie, "field 'iv_movie'");
    view = finder.findRequiredView(source, R.id.iv_singer, "field 'iv_singer'");
    target.iv_singer = finder.castView(view, R.id.iv_singer, "field 'iv_singer'");
    view = finder.findRequiredView(source, R.id.iv_img_3, "field 'iv_img_3'");
    target.iv_img_3 = finder.castView(view, R.id.iv_img_3, "field 'iv_img_3'");
  }

  /**
   * Nulls each field that inject assigns, in the same order. Adding a binding in inject needs a
   * matching line here, or the target keeps that view after reset.
   */
  @Override public void reset(T target) {
    target.tv_song = null;
    target.iv_img_2 = null;
    target.layout_music = null;
    target.img_saperator_1 = null;
    target.tv_song_album = null;
    target.tv_location = null;
    target.img_saperator_6 = null;
    target.tv_content = null;
    target.img_saperator_3 = null;
    target.img_saperator_5 = null;
    target.iv_img_9 = null;
    target.tv_time = null;
    target.iv_head = null;
    target.btn_chat = null;
    target.line = null;
    target.iv_img_5 = null;
    target.layout_3 = null;
    target.tv_grade = null;
    target.layout_1 = null;
    target.iv_img_1 = null;
    target.iv_img_6 = null;
    target.iv_img_7 = null;
    target.tv_actors = null;
    target.tv_nick = null;
    target.img_saperator_4 = null;
    target.item_play = null;
    target.btn_delete = null;
    target.layout_movie = null;
    target.img_saperator_2 = null;
    target.layout_2 = null;
    target.iv_img = null;
    target.iv_img_8 = null;
    target.tv_movie = null;
    target.iv_img_4 = null;
    target.iv_movie = null;
    target.iv_singer = null;
    target.iv_img_3 = null;
  }
}
