/*
 * Binds a list of WishMsg posts to rows of the heart_sound_list_item layout. Each row gets a
 * header (avatar, nickname with gender icon, relative time, and city or distance) and a body
 * chosen by msg.type: no media (0), pictures (1), music (2) or a movie (3). getView reuses rows
 * through a view holder kept as the view's tag, fills the body, then rebinds every click listener
 * so clicks report the row's current position to the OnViewItemClickCallBack. handlePic lays one
 * to nine pictures into a three-by-three grid, or passes a lone picture to hanleSingleImage, which
 * sizes it against the cell side imageMaxH computed once in the constructor. isMine switches
 * between the owner's rows and a visitor's rows, and the play or pause icon is read from the
 * shared MyApplication.musicId.
 */
package com.rentario.xinxin.mine;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.rentario.xinxin.R;
import com.rentario.xinxin.app.CSession;
import com.rentario.xinxin.app.MyApplication;
import com.rentario.xinxin.configs.FrescoConstants;
import com.rentario.xinxin.domain.WishMsg;
import com.rentario.xinxin.domain.WishPic;
import com.rentario.xinxin.domain.movie.WishMovie;
import com.rentario.xinxin.domain.music.WishMusic;
import com.rentario.xinxin.heartsound._Adapter;
import com.rentario.xinxin.util.CommonUitl;
import com.rentario.xinxin.util.DistanceUtil;
import com.rentario.xinxin.util.TimeUtils;
import com.rentario.xinxin.util.UIUtils;

import java.util.Date;
import java.util.List;

/**
 * Row data is read through getItem and the list field inherited from _Adapter, so removals and
 * lookups share that one list.
 */
public class UserPublishAdapter extends _Adapter<WishMsg>{

	/**
	 * Holds the views of one inflated row so a recycled row skips the findViewById calls; getView
	 * stores it as the row's tag. layout_1 to layout_3 are the three grid rows, iv_img_1 to
	 * iv_img_9 are the cells read left to right and top to bottom, and iv_img is the large view
	 * for a lone picture.
	 */
	public static class MyHeartSoundViewHolder {
		
		public View layout_1; 
		public View layout_2;
		public View layout_3;

		/**
		 * Separators between grid cells: handlePic shows the first two for one row, the first
		 * three for two rows and all six for three rows.
		 */
		public View img_saperator_1;
		public View img_saperator_2;
		public View img_saperator_3;
		public View img_saperator_4;
		public View img_saperator_5;
		public View img_saperator_6;
		
		public View layout_movie;
		public SimpleDraweeView iv_movie;
		public TextView tv_movie;
		public TextView tv_actors;
		public TextView tv_grade;
		
		public TextView tv_title;
		public TextView tv_time;
		public TextView tv_nick;
		public SimpleDraweeView iv_head;
		public TextView tv_location;

		public SimpleDraweeView iv_img_1;
		public SimpleDraweeView iv_img_2;
		public SimpleDraweeView iv_img_3;
		public SimpleDraweeView iv_img_4;
		public SimpleDraweeView iv_img_5;
		public SimpleDraweeView iv_img_6;
		public SimpleDraweeView iv_img_7;
		public SimpleDraweeView iv_img_8;
		public SimpleDraweeView iv_img_9;
		public TextView btn_delete;
		public View layout;
		public View btn_chat;
		
		public SimpleDraweeView iv_img;
		
		public View movieAndMusicLine;
		
		public View layout_music;
		public SimpleDraweeView iv_singer;
		public ImageView iv_play;
		public TextView tv_song;
		public TextView tv_song_ablum;
		public View iv_arrow_music;
	}
	
	/**
	 * Side in pixels of one square grid cell: the screen width less 86dp, split in three. On a
	 * 1080px screen at density 3, 86dp is 258px, so each cell is (1080 - 258) / 3 = 274px.
	 * hanleSingleImage also uses it to bound a lone picture.
	 */
	private int imageMaxH;
	/**
	 * Receiver of every row action; it may be null, and each listener checks it before calling.
	 */
	private OnViewItemClickCallBack callBack;
	/**
	 * True when the rows are the current user's own posts: they then offer delete instead of chat
	 * and report, and show the city instead of a distance.
	 */
	private boolean isMine;
	/**
	 * Square cell-sized params built once; the same instance is set on all nine grid cells of
	 * every inflated row.
	 */
	LinearLayout.LayoutParams lparams;
	
	public UserPublishAdapter(Context context, List<WishMsg> list, boolean isMine, OnViewItemClickCallBack callBack) {
		super(context, list);
		// The cell size depends only on the screen width, so it is worked out once here rather
		// than per row.
		imageMaxH = (UIUtils.getScreenWidth(context) - UIUtils.dip2px(context, 86)) / 3;
		this.callBack = callBack;
		lparams = new LinearLayout.LayoutParams(imageMaxH, imageMaxH);
		this.isMine = isMine;
	}
	
	@Override
	public View getView(final int position, View v, ViewGroup parent) {
		MyHeartSoundViewHolder holder;
		// A null v means there is no row to recycle, so one is inflated and its views are looked
		// up once; the holder then travels with the view as its tag.
		if(v == null){
			v = View.inflate(context, R.layout.heart_sound_list_item, null);
			holder = new MyHeartSoundViewHolder();
			holder.tv_title = (TextView) v.findViewById(R.id.tv_title);
			holder.tv_nick = (TextView) v.findViewById(R.id.tv_nick);
			holder.tv_time = (TextView) v.findViewById(R.id.tv_time);
			holder.tv_location = (TextView) v.findViewById(R.id.tv_location);
			holder.iv_head = (SimpleDraweeView) v.findViewById(R.id.iv_head);
			holder.btn_chat =  v.findViewById(R.id.btn_chat);
			
			holder.layout = v.findViewById(R.id.layout);
			holder.layout_1 = v.findViewById(R.id.layout_1);
			holder.layout_2 = v.findViewById(R.id.layout_2);
			holder.layout_3 = v.findViewById(R.id.layout_3);
			
			holder.img_saperator_1 = v.findViewById(R.id.img_saperator_1);
			holder.img_saperator_2 = v.findViewById(R.id.img_saperator_2);
			holder.img_saperator_3 = v.findViewById(R.id.img_saperator_3);
			holder.img_saperator_4 = v.findViewById(R.id.img_saperator_4);
			holder.img_saperator_5 = v.findViewById(R.id.img_saperator_5);
			holder.img_saperator_6 = v.findViewById(R.id.img_saperator_6);
			
			holder.iv_img = (SimpleDraweeView) v.findViewById(R.id.iv_img);
			holder.iv_img_1 = (SimpleDraweeView) v.findViewById(R.id.iv_img_1);
			holder.iv_img_2 = (SimpleDraweeView) v.findViewById(R.id.iv_img_2);
			holder.iv_img_3 = (SimpleDraweeView) v.findViewById(R.id.iv_img_3);
			holder.iv_img_4 = (SimpleDraweeView) v.findViewById(R.id.iv_img_4);
			holder.iv_img_5 = (SimpleDraweeView) v.findViewById(R.id.iv_img_5);
			holder.iv_img_6 = (SimpleDraweeView) v.findViewById(R.id.iv_img_6);
			holder.iv_img_7 = (SimpleDraweeView) v.findViewById(R.id.iv_img_7);
			holder.iv_img_8 = (SimpleDraweeView) v.findViewById(R.id.iv_img_8);
			holder.iv_img_9 = (SimpleDraweeView) v.findViewById(R.id.iv_img_9);
			holder.btn_delete = (TextView) v.findViewById(R.id.btn_delete);
			
			// Each grid cell is forced to the square cell size, whatever size the layout file
			// gives it.
			holder.iv_img_1.setLayoutParams(lparams);
			
			holder.iv_img_2.setLayoutParams(lparams);
			holder.iv_img_3.setLayoutParams(lparams);
			holder.iv_img_4.setLayoutParams(lparams);
			holder.iv_img_5.setLayoutParams(lparams);
			holder.iv_img_6.setLayoutParams(lparams);
			holder.iv_img_7.setLayoutParams(lparams);
			holder.iv_img_8.setLayoutParams(lparams);
			holder.iv_img_9.setLayoutParams(lparams);
			
			holder.movieAndMusicLine = v.findViewById(R.id.line);
			
			holder.layout_music = v.findViewById(R.id.layout_music);
			holder.iv_singer = (SimpleDraweeView) v.findViewById(R.id.iv_singer);
			holder.iv_play = (ImageView) v.findViewById(R.id.iv_play);
			holder.tv_song = (TextView) v.findViewById(R.id.tv_song);
			holder.tv_song_ablum = (TextView) v.findViewById(R.id.tv_song_album);
			holder.iv_arrow_music = v.findViewById(R.id.iv_arrow_music);
			
			holder.layout_movie = v.findViewById(R.id.layout_movie);
			holder.iv_movie = (SimpleDraweeView) v.findViewById(R.id.iv_movie);
			holder.tv_movie = (TextView) v.findViewById(R.id.tv_movie);
			holder.tv_actors = (TextView) v.findViewById(R.id.tv_actors);
			holder.tv_grade = (TextView) v.findViewById(R.id.tv_grade);
			
			v.setTag(holder);
		}else{
			holder = (MyHeartSoundViewHolder) v.getTag();
		}
		
	    final WishMsg msg = getItem(position);
	    
	    // The divider shows only for type 1 or lower; music and movie rows hide it.
	    holder.movieAndMusicLine.setVisibility(msg.type > 1 ? View.GONE : View.VISIBLE);
	    
	    if(msg.type == 1){
	    	
	    	holder.layout_music.setVisibility(View.GONE);
	    	holder.layout_movie.setVisibility(View.GONE);
	    	
	    	// handlePic sets the grid rows and the large picture view itself, so this branch only
	    	// hides the music and movie blocks.
	    	handlePic(holder, msg);
	    	
	    } else if(msg.type == 2){
	    	
	    	// The music block shows only when musicInfo is present; when it is null the song views
	    	// are left as the recycled row had them but stay hidden.
	    	holder.layout_music.setVisibility(msg.musicInfo != null ? View.VISIBLE : View.GONE);
	    	holder.layout_1.setVisibility(View.GONE);
	    	holder.layout_2.setVisibility(View.GONE);
	    	holder.layout_3.setVisibility(View.GONE);
	    	holder.iv_img.setVisibility(View.GONE);
	    	holder.layout_movie.setVisibility(View.GONE);
	    	
	    	// Captured so onPlay receives the play ImageView itself together with the position.
	    	final ImageView btn_play = holder.iv_play; 
	    	holder.iv_play.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(callBack != null){
						callBack.onPlay(position, btn_play);
					}
				}
			});
	    	
	    	if(msg.musicInfo != null){
	    		// The arrow shows only when the song has a non-empty musicID.
	    		holder.iv_arrow_music.setVisibility(TextUtils.isEmpty(msg.musicInfo.musicID) ? View.GONE : View.VISIBLE);
	    		// A null album URL becomes an empty string, because Uri.parse throws on null.
	    		holder.iv_singer.setImageURI(Uri.parse(msg.musicInfo.albumImageUrl == null? "" : msg.musicInfo.albumImageUrl));
		    	holder.tv_song_ablum.setText(msg.musicInfo.singerName);
		    	holder.tv_song.setText(msg.musicInfo.songName);
		    	// Pause is shown when this song's id equals the app-wide MyApplication.musicId,
		    	// play otherwise; the music-detail listener below uses the same test for isPlay.
		    	if(MyApplication.musicId != null && MyApplication.musicId.equals(msg.musicInfo.getId())){
		    		 holder.iv_play.setImageResource(R.drawable.ic_music_pause);
		    	} else {
		    		 holder.iv_play.setImageResource(R.drawable.ic_music_play);
		    	}
	    	}
	    	
	    }else if(msg.type == 3){
	    	
	    	holder.layout_music.setVisibility(View.GONE);
	    	holder.layout_movie.setVisibility(View.VISIBLE);
	    	
	    	holder.layout_1.setVisibility(View.GONE);
	    	holder.layout_2.setVisibility(View.GONE);
	    	holder.layout_3.setVisibility(View.GONE);
	    	holder.iv_img.setVisibility(View.GONE);
	    	
	    	// This branch reads msg.movie and msg.movie.images without null checks, so a type 3
	    	// message must carry both.
	    	holder.tv_movie.setText(msg.movie.title);
	    	// The Chinese labels read "rating" here and "director/cast" below.
	    	holder.tv_grade.setText(String.format("评分：%s", msg.movie.average));
	    	holder.iv_movie.setImageURI(Uri.parse(msg.movie.images.small == null ? "" : msg.movie.images.small));
	    	holder.tv_actors.setText(String.format("导演/主演：%s", msg.movie.getDirectorAndCast()));
	    	
	    } else if(msg.type == 0){
	    	// Type 0 rows show only the header and title, so every media area is hidden.
	    	holder.layout_music.setVisibility(View.GONE);
	    	holder.layout_movie.setVisibility(View.GONE);
	    	
	    	holder.layout_1.setVisibility(View.GONE);
	    	holder.layout_2.setVisibility(View.GONE);
	    	holder.layout_3.setVisibility(View.GONE);
	    	holder.iv_img.setVisibility(View.GONE);
	    }
	    
	    if(isMine){
	    	// Clearing the compound drawables removes the arrow that a recycled visitor row may
	    	// still show.
	    	holder.tv_time.setCompoundDrawables(null, null, null, null);
	    	holder.btn_chat.setVisibility(View.GONE);
	    	holder.btn_delete.setVisibility(View.VISIBLE);
	    	
	    }else{
	    	// setCompoundDrawables draws a drawable only within bounds already set on it, so the
	    	// bounds are set to its minimum size first.
	    	Drawable frIcon = context.getResources().getDrawable(R.drawable.ic_arrow_down);
			frIcon.setBounds(0, 0, frIcon.getMinimumWidth(), frIcon.getMinimumHeight());
			holder.tv_time.setCompoundDrawables(null, null, frIcon, null);
			holder.btn_chat.setVisibility(View.VISIBLE);
			holder.btn_delete.setVisibility(View.GONE);
			
			// Chat is disabled on the user's own posts, found by comparing the poster's uid with
			// the session uuid.
			if(!msg.uid.equals(CSession.getInst().getUuid())){
				holder.btn_chat.setEnabled(true);
			}else{
				holder.btn_chat.setEnabled(false);
			}
	    }
	    
	    // A gender of 1 picks the boy icon; any other value, including unknown ones, picks the
	    // girl icon.
	    Drawable sex = context.getResources().getDrawable(
				msg.gender == 1 ? R.drawable.ic_sex_boy
						: R.drawable.ic_sex_girl);
		sex.setBounds(0, 0, sex.getMinimumWidth(), sex.getMinimumHeight());

		holder.tv_nick.setCompoundDrawables(null, null, sex, null);
		holder.tv_nick.setText(msg.nickname);
		// sendTime is treated as milliseconds since the epoch when the Date is built.
		holder.tv_time.setText(TimeUtils.getTimeDesc(new Date(msg.sendTime)));
		holder.iv_head.setImageURI(Uri.parse(msg.headUrl));
		holder.tv_title.setText(msg.sceneText);
		
		if(isMine){
			holder.tv_location.setText(msg.city);
		}else{
			// Distance is shown only when a current location exists and all four coordinates
			// exceed 1.0; values at or below 1.0, including any negative ones, count as missing.
			// For example, a post stored at (0, 0) shows its city.
			if ((MyApplication.getInst().currentLocation == null)
					|| !(msg.longitude > 1.0 && msg.latitude > 1.0 && MyApplication
							.getInst().currentLocation.latitude > 1.0 && MyApplication
							.getInst().currentLocation.longitude > 1.0)) {
				holder.tv_location.setText(msg.city);
			} else {
				double long2 = MyApplication.getInst().currentLocation.longitude;
				double lat2 = MyApplication.getInst().currentLocation.latitude;
				// Distance takes longitude before latitude for both points; the result is
				// truncated toward zero before getDistanceDesc, which also receives the city.
				double dis = CommonUitl.Distance(msg.longitude, msg.latitude,
						long2, lat2);
				holder.tv_location.setText(DistanceUtil.getDistanceDesc(
						(int) dis, msg.city));
			}
		}
		
		// Listeners are replaced on every bind because they capture position and msg; if a
		// recycled row kept its old listeners, it would report the earlier item.
		holder.layout_movie.setOnClickListener( new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(callBack != null){
					callBack.onMovieDetail(msg.movie);
				}
			}
		});
		
		holder.layout_music.setOnClickListener( new View.OnClickListener() {
					
				@Override
				public void onClick(View v) {
					if(callBack != null){
						// isPlay repeats the musicId comparison used to pick the play or pause
						// icon.
						callBack.onMusicDetail(msg.musicInfo, (MyApplication.musicId != null && MyApplication.musicId.equals(msg.musicInfo.getId())));
					}
				}
			});
		
		holder.btn_delete.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(callBack != null){
					callBack.onDelete(msg, position);
				}
			}
		});
		
		holder.iv_img.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (callBack != null) {
					// A lone picture always reports index 0.
					callBack.onPicClick(position, 0);
				}
			}
		});
		
		holder.tv_time.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Report is offered only to visitors, which is also when tv_time shows the arrow
				// icon.
				if(callBack != null && !isMine){
					callBack.onReport(position);
				}
			}
		});
		
		holder.iv_img_1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (callBack != null) {
					callBack.onPicClick(position, 0);
				}
			}
		});

		holder.iv_img_2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (callBack != null) {
					callBack.onPicClick(position, 1);
				}
			}
		});

		holder.iv_img_3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (callBack != null) {
					callBack.onPicClick(position, 2);
				}
			}
		});

		// with four pictures the grid skips the third slot of the first row
		holder.iv_img_4.setOnClickListener(new View.OnClickListener() {

			// Only the fourth and fifth cell listeners read picInfo, so they also check it: with
			// four pictures they report indices 2 and 3, and otherwise 3 and 4.
			@Override
			public void onClick(View v) {
				if (callBack != null && msg.picInfo != null) {
					callBack.onPicClick(position,
							msg.picInfo.urlList.size() == 4 ? 2 : 3);
				}
			}
		});

		holder.iv_img_5.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (callBack != null && msg.picInfo != null) {
					callBack.onPicClick(position,
							msg.picInfo.urlList.size() == 4 ? 3 : 4);
				}
			}
		});

		holder.iv_img_6.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (callBack != null) {
					callBack.onPicClick(position, 5);
				}
			}
		});

		holder.iv_img_7.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (callBack != null) {
					callBack.onPicClick(position, 6);
				}
			}
		});

		holder.iv_img_8.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (callBack != null) {
					callBack.onPicClick(position, 7);
				}
			}
		});

		holder.iv_img_9.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (callBack != null) {
					callBack.onPicClick(position, 8);
				}
			}
		});
		
		holder.iv_head.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(callBack != null){
					callBack.onHeadClick(position);
				}
			}
		});
		
		holder.btn_chat.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(callBack != null){
					callBack.onChatClick(position);
				}
			}
		});

		return v;
	}

	/**
	 * Chooses the picture area by the number of URLs: one goes to the large iv_img, two or three
	 * fill the first row, four form a two-by-two block, five or six use two rows, and seven to
	 * nine use three. Unused cells in a shown row are INVISIBLE rather than GONE, so they keep
	 * their space and the shown cells stay in their columns. When picInfo.type is 0, thumbnails
	 * come from urlList through CommonUitl.getThumbImageUrl; otherwise they come from thumbUrlList
	 * at the same index, which must then be at least as long.
	 */
	private void handlePic(MyHeartSoundViewHolder holder, WishMsg msg) {
		if (msg.picInfo != null && msg.picInfo.urlList != null
				&& msg.picInfo.urlList.size() > 0) {
			int size = msg.picInfo.urlList.size();
			if (size <= 3) {
				holder.layout_2.setVisibility(View.GONE);
				holder.layout_3.setVisibility(View.GONE);
				if (size == 1) {
					holder.layout_1.setVisibility(View.GONE);
					holder.iv_img.setVisibility(View.VISIBLE);
					// A single picture bypasses the grid and is sized to its own aspect ratio.
					hanleSingleImage(msg.picInfo, holder.iv_img);
				} else if (size == 2) {
					holder.iv_img.setVisibility(View.GONE);
					holder.layout_1.setVisibility(View.VISIBLE);
					holder.iv_img_1.setVisibility(View.VISIBLE);
					holder.iv_img_2.setVisibility(View.VISIBLE);
					// With two pictures the third cell keeps its space, so the first two stay one
					// cell wide.
					holder.iv_img_3.setVisibility(View.INVISIBLE);
					
					holder.img_saperator_1.setVisibility(View.VISIBLE);
					holder.img_saperator_2.setVisibility(View.VISIBLE);
					
					if (msg.picInfo.type == 0) {
						holder.iv_img_1.setImageURI(Uri
								.parse(CommonUitl
										.getThumbImageUrl(msg.picInfo.urlList
												.get(0))));
						holder.iv_img_2.setImageURI(Uri
								.parse(CommonUitl
										.getThumbImageUrl(msg.picInfo.urlList
												.get(1))));
					} else {
						holder.iv_img_1.setImageURI(Uri
								.parse(msg.picInfo.thumbUrlList
										.get(0)));
						holder.iv_img_2.setImageURI(Uri
								.parse(msg.picInfo.thumbUrlList
										.get(1)));
					}
					
				} else {
					holder.iv_img.setVisibility(View.GONE);
					holder.layout_1.setVisibility(View.VISIBLE);
					holder.iv_img_1.setVisibility(View.VISIBLE);
					holder.iv_img_2.setVisibility(View.VISIBLE);
					holder.iv_img_3.setVisibility(View.VISIBLE);
					
					holder.img_saperator_1.setVisibility(View.VISIBLE);
					holder.img_saperator_2.setVisibility(View.VISIBLE);
					
					if (msg.picInfo.type == 0) {
						holder.iv_img_1.setImageURI(Uri
								.parse(CommonUitl
										.getThumbImageUrl(msg.picInfo.urlList
												.get(0))));
						holder.iv_img_2.setImageURI(Uri
								.parse(CommonUitl
										.getThumbImageUrl(msg.picInfo.urlList
												.get(1))));
						holder.iv_img_3.setImageURI(Uri
								.parse(CommonUitl
										.getThumbImageUrl(msg.picInfo.urlList
												.get(2))));
					} else {
						holder.iv_img_1.setImageURI(Uri
								.parse(msg.picInfo.thumbUrlList
										.get(0)));
						holder.iv_img_2.setImageURI(Uri
								.parse(msg.picInfo.thumbUrlList
										.get(1)));
						holder.iv_img_3.setImageURI(Uri
								.parse(msg.picInfo.thumbUrlList
										.get(2)));
					}
				}
			} else if (size == 4) {
				// Four pictures sit two by two: indices 0 and 1 in cells 1 and 2, indices 2 and 3
				// in cells 4 and 5, with cells 3 and 6 INVISIBLE. That is why the click listeners
				// for cells 4 and 5 shift their index by one for this count.
				holder.iv_img.setVisibility(View.GONE);
				holder.layout_1.setVisibility(View.VISIBLE);
				holder.layout_2.setVisibility(View.VISIBLE);
				holder.layout_3.setVisibility(View.GONE);
				holder.iv_img_1.setVisibility(View.VISIBLE);
				holder.iv_img_2.setVisibility(View.VISIBLE);
				holder.iv_img_3.setVisibility(View.INVISIBLE);
				
				holder.img_saperator_1.setVisibility(View.VISIBLE);
				holder.img_saperator_2.setVisibility(View.VISIBLE);
				holder.img_saperator_3.setVisibility(View.VISIBLE);
				
				holder.iv_img_4.setVisibility(View.VISIBLE);
				holder.iv_img_5.setVisibility(View.VISIBLE);
				holder.iv_img_6.setVisibility(View.INVISIBLE);
				if (msg.picInfo.type == 0) {
					holder.iv_img_1.setImageURI(Uri
							.parse(CommonUitl
									.getThumbImageUrl(msg.picInfo.urlList
											.get(0))));
					holder.iv_img_2.setImageURI(Uri
							.parse(CommonUitl
									.getThumbImageUrl(msg.picInfo.urlList
											.get(1))));
					holder.iv_img_4.setImageURI(Uri
							.parse(CommonUitl
									.getThumbImageUrl(msg.picInfo.urlList
											.get(2))));
					holder.iv_img_5.setImageURI(Uri
							.parse(CommonUitl
									.getThumbImageUrl(msg.picInfo.urlList
											.get(3))));
				} else {
					holder.iv_img_1.setImageURI(Uri
							.parse(msg.picInfo.thumbUrlList
									.get(0)));
					holder.iv_img_2.setImageURI(Uri
							.parse(msg.picInfo.thumbUrlList
									.get(1)));
					holder.iv_img_4.setImageURI(Uri
							.parse(msg.picInfo.thumbUrlList
									.get(2)));
					holder.iv_img_5.setImageURI(Uri
							.parse(msg.picInfo.thumbUrlList
									.get(3)));
				}
			} else if (size > 4 && size <= 6) {
				// Five or six pictures fill the first row from indices 0 to 2, and the second row
				// takes index 3 onward.
				holder.iv_img.setVisibility(View.GONE);
				holder.layout_1.setVisibility(View.VISIBLE);
				holder.layout_2.setVisibility(View.VISIBLE);
				holder.layout_3.setVisibility(View.GONE);
				holder.iv_img_1.setVisibility(View.VISIBLE);
				holder.iv_img_2.setVisibility(View.VISIBLE);
				holder.iv_img_3.setVisibility(View.VISIBLE);
				
				holder.img_saperator_1.setVisibility(View.VISIBLE);
				holder.img_saperator_2.setVisibility(View.VISIBLE);
				holder.img_saperator_3.setVisibility(View.VISIBLE);
				
				if (msg.picInfo.type == 0) {
					holder.iv_img_1.setImageURI(Uri
							.parse(CommonUitl
									.getThumbImageUrl(msg.picInfo.urlList
											.get(0))));
					holder.iv_img_2.setImageURI(Uri
							.parse(CommonUitl
									.getThumbImageUrl(msg.picInfo.urlList
											.get(1))));
					holder.iv_img_3.setImageURI(Uri
							.parse(CommonUitl
									.getThumbImageUrl(msg.picInfo.urlList
											.get(2))));
				} else {
					holder.iv_img_1.setImageURI(Uri
							.parse(msg.picInfo.thumbUrlList
									.get(0)));
					holder.iv_img_2.setImageURI(Uri
							.parse(msg.picInfo.thumbUrlList
									.get(1)));
					holder.iv_img_3.setImageURI(Uri
							.parse(msg.picInfo.thumbUrlList
									.get(2)));
				}

				// With five pictures the sixth cell is INVISIBLE, so cells 4 and 5 keep their
				// column widths.
				if (size == 5) {
					holder.iv_img_4.setVisibility(View.VISIBLE);
					holder.iv_img_5.setVisibility(View.VISIBLE);
					holder.iv_img_6.setVisibility(View.INVISIBLE);

					ImageRequest req_4 = FrescoConstants.getImageRequest(
							holder.iv_img_4,
							CommonUitl.getThumbImageUrl(msg.picInfo.urlList
									.get(3)));
					holder.iv_img_4.setController(FrescoConstants
							.getDraweeController(req_4, holder.iv_img_4));
					ImageRequest req_5 = FrescoConstants.getImageRequest(
							holder.iv_img_5,
							CommonUitl.getThumbImageUrl(msg.picInfo.urlList
									.get(4)));
					holder.iv_img_5.setController(FrescoConstants
							.getDraweeController(req_5, holder.iv_img_5));
					if (msg.picInfo.type == 0) {
						holder.iv_img_4.setImageURI(Uri
								.parse(CommonUitl
										.getThumbImageUrl(msg.picInfo.urlList
												.get(3))));
						holder.iv_img_5.setImageURI(Uri
								.parse(CommonUitl
										.getThumbImageUrl(msg.picInfo.urlList
												.get(4))));
					} else {
						holder.iv_img_4.setImageURI(Uri
								.parse(msg.picInfo.thumbUrlList
										.get(3)));
						holder.iv_img_5.setImageURI(Uri
								.parse(msg.picInfo.thumbUrlList
										.get(4)));
					}

				} else {
					holder.iv_img_4.setVisibility(View.VISIBLE);
					holder.iv_img_5.setVisibility(View.VISIBLE);
					holder.iv_img_6.setVisibility(View.VISIBLE);
					if (msg.picInfo.type == 0) {
						holder.iv_img_4.setImageURI(Uri
								.parse(CommonUitl
										.getThumbImageUrl(msg.picInfo.urlList
												.get(3))));
						holder.iv_img_5.setImageURI(Uri
								.parse(CommonUitl
										.getThumbImageUrl(msg.picInfo.urlList
												.get(4))));
						holder.iv_img_6.setImageURI(Uri
								.parse(CommonUitl
										.getThumbImageUrl(msg.picInfo.urlList
												.get(5))));
					} else {
						holder.iv_img_4.setImageURI(Uri
								.parse(msg.picInfo.thumbUrlList
										.get(3)));
						holder.iv_img_5.setImageURI(Uri
								.parse(msg.picInfo.thumbUrlList
										.get(4)));
						holder.iv_img_6.setImageURI(Uri
								.parse(msg.picInfo.thumbUrlList
										.get(5)));
					}
				}

			} else if (size > 6 && size <= 9) {
				// Seven to nine pictures fill the first two rows from indices 0 to 5; the third
				// row holds the rest, and its unused cells are INVISIBLE.
				holder.iv_img.setVisibility(View.GONE);
				holder.layout_1.setVisibility(View.VISIBLE);
				holder.layout_2.setVisibility(View.VISIBLE);
				holder.layout_3.setVisibility(View.VISIBLE);

				holder.iv_img_1.setVisibility(View.VISIBLE);
				holder.iv_img_2.setVisibility(View.VISIBLE);
				holder.iv_img_3.setVisibility(View.VISIBLE);
				holder.iv_img_4.setVisibility(View.VISIBLE);
				holder.iv_img_5.setVisibility(View.VISIBLE);
				holder.iv_img_6.setVisibility(View.VISIBLE);
				
				holder.img_saperator_1.setVisibility(View.VISIBLE);
				holder.img_saperator_2.setVisibility(View.VISIBLE);
				holder.img_saperator_3.setVisibility(View.VISIBLE);
				holder.img_saperator_4.setVisibility(View.VISIBLE);
				holder.img_saperator_5.setVisibility(View.VISIBLE);
				holder.img_saperator_6.setVisibility(View.VISIBLE);
				
				if (msg.picInfo.type == 0) {
					holder.iv_img_1.setImageURI(Uri
							.parse(CommonUitl
									.getThumbImageUrl(msg.picInfo.urlList
											.get(0))));
					holder.iv_img_2.setImageURI(Uri
							.parse(CommonUitl
									.getThumbImageUrl(msg.picInfo.urlList
											.get(1))));
					holder.iv_img_3.setImageURI(Uri
							.parse(CommonUitl
									.getThumbImageUrl(msg.picInfo.urlList
											.get(2))));
					holder.iv_img_4.setImageURI(Uri
							.parse(CommonUitl
									.getThumbImageUrl(msg.picInfo.urlList
											.get(3))));
					holder.iv_img_5.setImageURI(Uri
							.parse(CommonUitl
									.getThumbImageUrl(msg.picInfo.urlList
											.get(4))));
					holder.iv_img_6.setImageURI(Uri
							.parse(CommonUitl
									.getThumbImageUrl(msg.picInfo.urlList
											.get(5))));
				} else {
					holder.iv_img_1.setImageURI(Uri
							.parse(msg.picInfo.thumbUrlList
									.get(0)));
					holder.iv_img_2.setImageURI(Uri
							.parse(msg.picInfo.thumbUrlList
									.get(1)));
					holder.iv_img_3.setImageURI(Uri
							.parse(msg.picInfo.thumbUrlList
									.get(2)));
					holder.iv_img_4.setImageURI(Uri
							.parse(msg.picInfo.thumbUrlList
									.get(3)));
					holder.iv_img_5.setImageURI(Uri
							.parse(msg.picInfo.thumbUrlList
									.get(4)));
					holder.iv_img_6.setImageURI(Uri
							.parse(msg.picInfo.thumbUrlList
									.get(5)));
				}

				if (size == 7) {
					holder.iv_img_7.setVisibility(View.VISIBLE);
					holder.iv_img_8.setVisibility(View.INVISIBLE);
					holder.iv_img_9.setVisibility(View.INVISIBLE);
					if (msg.picInfo.type == 0) {
						holder.iv_img_7.setImageURI(Uri
								.parse(CommonUitl
										.getThumbImageUrl(msg.picInfo.urlList
												.get(6))));
					} else {
						holder.iv_img_7.setImageURI(Uri
								.parse(msg.picInfo.thumbUrlList
										.get(6)));
					}
				} else if (size == 8) {
					holder.iv_img_7.setVisibility(View.VISIBLE);
					holder.iv_img_8.setVisibility(View.VISIBLE);
					holder.iv_img_9.setVisibility(View.INVISIBLE);
					if (msg.picInfo.type == 0) {
						holder.iv_img_7.setImageURI(Uri
								.parse(CommonUitl
										.getThumbImageUrl(msg.picInfo.urlList
												.get(6))));
						holder.iv_img_8.setImageURI(Uri
								.parse(CommonUitl
										.getThumbImageUrl(msg.picInfo.urlList
												.get(7))));
					} else {
						holder.iv_img_7.setImageURI(Uri
								.parse(msg.picInfo.thumbUrlList
										.get(6)));
						holder.iv_img_8.setImageURI(Uri
								.parse(msg.picInfo.thumbUrlList
										.get(7)));
					}
				} else {
					holder.iv_img_7.setVisibility(View.VISIBLE);
					holder.iv_img_8.setVisibility(View.VISIBLE);
					holder.iv_img_9.setVisibility(View.VISIBLE);
					if (msg.picInfo.type == 0) {
						holder.iv_img_7.setImageURI(Uri
								.parse(CommonUitl
										.getThumbImageUrl(msg.picInfo.urlList
												.get(6))));
						holder.iv_img_8.setImageURI(Uri
								.parse(CommonUitl
										.getThumbImageUrl(msg.picInfo.urlList
												.get(7))));
						holder.iv_img_9.setImageURI(Uri
								.parse(CommonUitl
										.getThumbImageUrl(msg.picInfo.urlList
												.get(8))));
					} else {
						holder.iv_img_7.setImageURI(Uri
								.parse(msg.picInfo.thumbUrlList
										.get(6)));
						holder.iv_img_8.setImageURI(Uri
								.parse(msg.picInfo.thumbUrlList
										.get(7)));
						holder.iv_img_9.setImageURI(Uri
								.parse(msg.picInfo.thumbUrlList
										.get(8)));
					}
				}
			}
		} else {
			// A null picInfo, a null urlList or an empty list hides every picture area.
			holder.layout_1.setVisibility(View.GONE);
			holder.layout_2.setVisibility(View.GONE);
			holder.layout_3.setVisibility(View.GONE);
			holder.iv_img.setVisibility(View.GONE);
		}
	}

	/**
	 * Sizes the large view from the pixel dimensions stored in pic, then loads the first URL of
	 * urlList at full size rather than as a thumbnail, whatever pic.type is. The cap named below
	 * is three cells plus 6dp; with 274px cells at density 3, that is 822 + 18 = 840px.
	 */
	private void hanleSingleImage(WishPic pic, SimpleDraweeView iv) {
		StringBuffer sb = new StringBuffer(pic.urlList.get(0));
		int imageW;
		int imageH;

		// fit the picture within three grid cells plus their separators
		if (pic.width > pic.height) {
			// A landscape picture wider than the cap is shrunk to the cap width, keeping its
			// aspect ratio: 1600x900 with an 840px cap gives a scale of about 1.905 and a height
			// of 472.
			if (pic.width > imageMaxH  * 3 + UIUtils.dip2px(context, 6)) {
				imageW = imageMaxH  * 3 + UIUtils.dip2px(context, 6);
				double scale = (pic.width * 1.0) / imageW;
				imageH = (int) (pic.height / scale);
				iv.setScaleType(ImageView.ScaleType.FIT_XY);
			} else {
				// A landscape picture within the cap but taller than one cell is shown at its own
				// pixel size; its height is below its width, so both fit the cap.
				if (pic.height > imageMaxH) {
					imageW = pic.width;
					imageH = pic.height;
					iv.setScaleType(ImageView.ScaleType.FIT_XY);
				} else {

					// A small landscape picture is scaled so its height equals one cell, unless
					// that would take its width past the cap. For example, 400x200 with 274px
					// cells becomes 548x274.
					double scale = Math.max((pic.height * 1.0) / imageMaxH,
							(pic.width * 1.0) / (imageMaxH  * 3 + UIUtils.dip2px(context, 6)));
					imageW = (int) (pic.width / scale);
					imageH = (int) Math.round(pic.height / scale);
					iv.setScaleType(ImageView.ScaleType.FIT_XY);
				}
			}
		} else {
			// A portrait or square picture taller than the cap is shrunk to the cap height, so
			// 900x1600 becomes 472x840.
			if (pic.height > imageMaxH  * 3 + UIUtils.dip2px(context, 6)) {
				imageH = imageMaxH  * 3 + UIUtils.dip2px(context, 6);
				double scale = (pic.height * 1.0) / imageH;
				imageW = (int) (pic.width / scale);
			} else {
				// A portrait or square picture wider than one cell is shown at its own pixel size;
				// its width is at most its height, which is within the cap.
				if (pic.width > imageMaxH) {
					imageW = pic.width;
					imageH = pic.height;
					iv.setScaleType(ImageView.ScaleType.FIT_XY);
				} else {
					// A small portrait picture is scaled so its width equals one cell, keeping its
					// aspect ratio, unless that would take its height past the cap.
					double scale = Math.max((pic.width * 1.0) / imageMaxH,
							(pic.height * 1.0) / (imageMaxH  * 3 + UIUtils.dip2px(context, 6)));
					// For example, 200x300 with 274px cells becomes 274x411. A picture that
					// reports 0x0 gives a scale of 0, both divisions yield NaN, and the
					// conversions to int make the view 0x0.
					imageW = (int) Math.round(pic.width / scale);
					imageH = (int) (pic.height / scale);
					iv.setScaleType(ImageView.ScaleType.FIT_XY);
				}
			}
		}

		// The cast requires iv to carry LinearLayout params; the new width and height replace
		// whatever an earlier bind set.
		LinearLayout.LayoutParams iparams = (LinearLayout.LayoutParams) iv.getLayoutParams();
		iparams.width = imageW;
		iparams.height = imageH;

		String imgUrl = sb.toString();
		iv.setLayoutParams(iparams);

		if (imgUrl == null) {
			imgUrl = "";
		}

		// Permitting every level down to FULL_FETCH lets Fresco fetch the image from the network
		// when no cache holds it.
		ImageRequest imageRequest = ImageRequestBuilder
				.newBuilderWithSource(Uri.parse(imgUrl))
				.setLowestPermittedRequestLevel(ImageRequest.RequestLevel.FULL_FETCH)
				.setImageType(ImageRequest.ImageType.DEFAULT).build();
		iv.setController(FrescoConstants.getDraweeController(imageRequest, iv));
	}
	
	/**
	 * Only the backing list changes here, so the rows are redrawn only after the caller notifies
	 * the adapter.
	 */
	public void remove(int position){
		list.remove(position);
	}

	/**
	 * Row actions forwarded by getView. Positions are those captured when the row was last bound,
	 * and which is the picture's index in urlList, worked out from the tapped cell and the picture
	 * count.
	 */
	public static interface OnViewItemClickCallBack {
		public void onDelete(WishMsg msg, int position);
		public void onChatClick(int position);
		public void onReport(int position);
		public void onHeadClick(int position);
		public void onPicClick(int position, int which);
		public void onMovieDetail(WishMovie movie);
		/**
		 * iv is the row's play button, handed over with the position of its row.
		 */
		public void onPlay(int position, ImageView iv);
		/**
		 * isPlay is true when the song's id equals MyApplication.musicId at the moment of the
		 * click.
		 */
		public void onMusicDetail(WishMusic musicInfo, boolean isPlay);
	}
}
