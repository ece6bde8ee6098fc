/*
 * Supplies rows for the movie search list, each showing a poster, title, director and cast, a
 * rating, and a detail button. Rows are recycled through a holder kept in the view's tag, and the
 * detail button reports its row's movie to the callback given at construction.
 */
package com.rentario.xinxin.heartsound;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dortanor.wishapi.movie.MovieSearchResult;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rentario.xinxin.R;
import com.rentario.xinxin.util.UIUtils;

import java.util.List;

public class MovieSearchAdaper extends _Adapter<MovieSearchResult> {
    /**
     * May be null, in which case detail clicks do nothing.
     */
    private OnMovieDetailClickCallBack callBack;

    public MovieSearchAdaper(Context context, List<MovieSearchResult> list, OnMovieDetailClickCallBack callback) {
        super(context, list);
        this.callBack = callback;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MovieSearchViewHolder holder;
        // A fresh row is inflated and its child views looked up once; a recycled row reuses the
        // holder kept in its tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.movie_search_list_item, null);
            holder = new MovieSearchViewHolder();
            holder.iv_movie = (SimpleDraweeView) convertView.findViewById(R.id.iv_movie);
            holder.tv_actors = (TextView) convertView.findViewById(R.id.tv_actors);
            holder.tv_movie = (TextView) convertView.findViewById(R.id.tv_movie);
            holder.tv_grade = (TextView) convertView.findViewById(R.id.tv_grade);
            holder.btn_detail = (ImageView) convertView.findViewById(R.id.btn_detail);
            convertView.setTag(holder);
        } else {
            holder = (MovieSearchViewHolder) convertView.getTag();
        }
        final MovieSearchResult movie = getItem(position);
        // With no images or no small image URL, an empty URI is still set, replacing whatever
        // poster the recycled row showed before.
        if (movie.images != null) {
            holder.iv_movie.setImageURI(Uri.parse(movie.images.small == null ? "" : movie.images.small));
        } else {
            holder.iv_movie.setImageURI(Uri.parse(""));
        }
        holder.tv_grade.setText(UIUtils.getAppendSpannableString(context, "评分 ", movie.average, R.style.font_mid_white_light));
        holder.tv_movie.setText(movie.title);
        holder.tv_actors.setText(String.format("导演/主演：%s", movie.getDirectorAndCast()));
        // The listener is set on every bind, not only at inflation, so a recycled row's button
        // reports the movie it now shows.
        holder.btn_detail.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.onClick(movie);
                }
            }
        });

        return convertView;
    }

    public static class MovieSearchViewHolder {
        SimpleDraweeView iv_movie;
        TextView tv_actors;
        TextView tv_movie;
        TextView tv_grade;
        ImageView btn_detail;
    }

    public interface OnMovieDetailClickCallBack {
        void onClick(MovieSearchResult movie);
    }
}
