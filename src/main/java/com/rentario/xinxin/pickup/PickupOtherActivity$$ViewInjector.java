/*
 * Binds the views of a PickupOtherActivity to its fields and sends clicks from nine of those views
 * to the activity's one onClick method. inject looks up each resource id through the ButterKnife
 * Finder, casts the typed fields to their widget class, and gives each click target its own
 * debouncing listener. reset nulls every field that inject assigned. inject has to run after the
 * activity's layout is set, because every lookup is required and fails when an id is missing.
 */
package com.rentario.xinxin.pickup;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.pritenix.view.NoScrollGridView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rentario.xinxin.R;

/**
 * T can be PickupOtherActivity or any subclass of it. The fields are written directly on the
 * target, so they must not be private in the activity.
 */
public class PickupOtherActivity$$ViewInjector<T extends PickupOtherActivity> implements ButterKnife.Injector<T> {
    /**
     * Handles all bindings in one pass. One view holder is reused for every id, and the calls to
     * the target come from the listeners, which all capture the same final target.
     */
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // Each findRequiredView call gets the id and a description such as "field 'tv_age'". The
        // description is used in the error thrown when the layout has no view with that id, so it
        // names the binding that broke.
        View view;
        // castView checks the found view against the field's declared widget class. If a layout
        // puts a different widget type under this id, binding fails here, not later inside the
        // activity.
        view = finder.findRequiredView(source, R.id.tv_age, "field 'tv_age'");
        target.tv_age = (TextView) finder.castView(view, R.id.tv_age, "field 'tv_age'");
        view = finder.findRequiredView(source, R.id.tv_nick, "field 'tv_nick'");
        target.tv_nick = (TextView) finder.castView(view, R.id.tv_nick, "field 'tv_nick'");
        // iv_play is both a field and a click target. It is looked up once, cast for the field,
        // and the same uncast view then gets the click listener.
        view = finder.findRequiredView(source, R.id.iv_play, "field 'iv_play' and method 'onClick'");
        target.iv_play = (ImageView) finder.castView(view, R.id.iv_play, "field 'iv_play'");
        // The library's debouncing listener forwards an accepted click to doClick and drops clicks
        // that follow too quickly. The activity also applies its own 500 ms gate on top of this.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        // Every click target calls the same handler, and the activity tells them
                        // apart by v.getId(). Adding a new clickable view therefore also means
                        // adding a case to that switch.
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.iv_singer, "field 'iv_singer'");
        target.iv_singer = (com.facebook.drawee.view.SimpleDraweeView) finder.castView(view, R.id.iv_singer, "field 'iv_singer'");
        view = finder.findRequiredView(source, R.id.tv_text, "field 'tv_text'");
        target.tv_text = (TextView) finder.castView(view, R.id.tv_text, "field 'tv_text'");
        view = finder.findRequiredView(source, R.id.layout_loading, "field 'layout_loading'");
        target.layout_loading = (LinearLayout) finder.castView(view, R.id.layout_loading, "field 'layout_loading'");
        view = finder.findRequiredView(source, R.id.tv_song, "field 'tv_song'");
        target.tv_song = (TextView) finder.castView(view, R.id.tv_song, "field 'tv_song'");
        view = finder.findRequiredView(source, R.id.tv_actors, "field 'tv_actors'");
        target.tv_actors = (TextView) finder.castView(view, R.id.tv_actors, "field 'tv_actors'");
        view = finder.findRequiredView(source, R.id.layout_music, "field 'layout_music' and method 'onClick'");
        // layout_music is declared as a plain View in the activity, so it is assigned without a
        // cast. The same holds for the other layout_* fields apart from layout_loading.
        target.layout_music = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.layout_input, "field 'layout_input'");
        target.layout_input = view;
        view = finder.findRequiredView(source, R.id.tv_location, "field 'tv_location'");
        target.tv_location = (TextView) finder.castView(view, R.id.tv_location, "field 'tv_location'");
        view = finder.findRequiredView(source, R.id.tv_grade, "field 'tv_grade'");
        target.tv_grade = (TextView) finder.castView(view, R.id.tv_grade, "field 'tv_grade'");
        view = finder.findRequiredView(source, R.id.layout_card, "field 'layout_card'");
        target.layout_card = view;
        view = finder.findRequiredView(source, R.id.iv_user_want, "field 'iv_user_want'");
        target.iv_user_want = (ImageView) finder.castView(view, R.id.iv_user_want, "field 'iv_user_want'");
        view = finder.findRequiredView(source, R.id.layout_card_attachment, "field 'layout_card_attachment'");
        target.layout_card_attachment = view;
        view = finder.findRequiredView(source, R.id.tv_movie, "field 'tv_movie'");
        target.tv_movie = (TextView) finder.castView(view, R.id.tv_movie, "field 'tv_movie'");
        view = finder.findRequiredView(source, R.id.iv_movie, "field 'iv_movie'");
        target.iv_movie = (com.facebook.drawee.view.SimpleDraweeView) finder.castView(view, R.id.iv_movie, "field 'iv_movie'");
        view = finder.findRequiredView(source, R.id.tv_song_album, "field 'tv_song_album'");
        target.tv_song_album = (TextView) finder.castView(view, R.id.tv_song_album, "field 'tv_song_album'");
        view = finder.findRequiredView(source, R.id.layout_no_card, "field 'layout_no_card'");
        target.layout_no_card = view;
        view = finder.findRequiredView(source, R.id.layout_movie, "field 'layout_movie' and method 'onClick'");
        target.layout_movie = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.table_pics, "field 'table_pics'");
        // table_pics uses the library's NoScrollGridView type, so the layout must declare that
        // exact class under this id for the cast to pass.
        target.table_pics = (cn.pritenix.view.NoScrollGridView) finder.castView(view, R.id.table_pics, "field 'table_pics'");
        view = finder.findRequiredView(source, R.id.edit_content, "field 'edit_content'");
        target.edit_content = (EditText) finder.castView(view, R.id.edit_content, "field 'edit_content'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
        target.tv_time = (TextView) finder.castView(view, R.id.tv_time, "field 'tv_time'");
        view = finder.findRequiredView(source, R.id.iv_head, "field 'iv_head' and method 'onClick'");
        target.iv_head = (com.facebook.drawee.view.SimpleDraweeView) finder.castView(view, R.id.iv_head, "field 'iv_head'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.layout_top_xinzhi, "field 'layout_top_xinzhi'");
        target.layout_top_xinzhi = view;
        // The last five ids (chat, dismiss, send, close and view-history) have no matching field.
        // They are looked up only to attach the listener, but the lookup is still required, so
        // each must exist in the layout.
        view = finder.findRequiredView(source, R.id.layout_chat, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.layout_dismiss, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.btn_send, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.btn_close, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_view_history, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
    }

    /**
     * Clears the same 25 fields that inject sets, so the activity no longer refers to its views.
     * Click listeners stay attached to the views, because nothing here removes them.
     */
    @Override public void reset(T target) {
        target.tv_age = null;
        target.tv_nick = null;
        target.iv_play = null;
        target.iv_singer = null;
        target.tv_text = null;
        target.layout_loading = null;
        target.tv_song = null;
        target.tv_actors = null;
        target.layout_music = null;
        target.layout_input = null;
        target.tv_location = null;
        target.tv_grade = null;
        target.layout_card = null;
        target.iv_user_want = null;
        target.layout_card_attachment = null;
        target.tv_movie = null;
        target.iv_movie = null;
        target.tv_song_album = null;
        target.layout_no_card = null;
        target.layout_movie = null;
        target.table_pics = null;
        target.edit_content = null;
        target.tv_time = null;
        target.iv_head = null;
        target.layout_top_xinzhi = null;
    }
}
