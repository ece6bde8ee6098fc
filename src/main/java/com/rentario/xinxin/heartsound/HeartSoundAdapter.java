/*
 * Binds a list of WishMsg entries to the rows of a list view, one row per message, and reuses
 * inflated rows through a holder kept in each row's tag. For each row, getView fills the sender's
 * nickname, gender badges, send time, location or distance and hug count. It then shows either a
 * grid of up to nine pictures (through handlePic and hanleSingleImage) or a song panel, depending
 * on the message type. Clicks on the parts of a row go to the OnViewItemClickCallBack given at
 * construction, together with the row position. Hug state is read from WishOptionCenter, while the
 * current location and the playing song come from MyApplication.
 */
package com.rentario.xinxin.heartsound;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.rentario.xinxin.R;
import com.rentario.xinxin.app.MyApplication;
import com.rentario.xinxin.domain.WishMsg;
import com.rentario.xinxin.domain.WishPic;
import com.rentario.xinxin.util.CommonUitl;
import com.rentario.xinxin.util.DataUtil;
import com.rentario.xinxin.util.DisplayImageOptionsUtil;
import com.rentario.xinxin.util.DistanceUtil;
import com.rentario.xinxin.util.TimeUtils;
import com.rentario.xinxin.util.UIUtils;

import java.util.Date;
import java.util.List;

/**
 * The adapter keeps no per-row state of its own, so getView must set every value on every call, or
 * a recycled row keeps showing the previous message's data.
 */
public class HeartSoundAdapter extends BaseAdapter {

	/**
	 * Backing list read by getCount and getView. It is the caller's list itself, not a copy, so
	 * changes made through getData or the original reference appear on the next redraw.
	 */
	private List<WishMsg> msgList;
	private Context context;
	/**
	 * May be null. Every click listener checks it before calling, so a null callback just makes
	 * clicks do nothing.
	 */
	private OnViewItemClickCallBack callBack;
	/**
	 * Side of one square picture cell in pixels: the screen width minus 100dp, split in three. On
	 * a 1080px-wide screen where 100dp is 300px, that is (1080 - 300) / 3 = 260.
	 */
	private int imageMaxH;
	/**
	 * One LayoutParams of imageMaxH by imageMaxH, set on all nine grid cells of every row, so each
	 * cell keeps the same size whatever image it loads.
	 */
	LayoutParams lparams;
	/**
	 * When true and both the reader's and the sender's coordinates pass the check in getView, the
	 * row shows a distance instead of the sender's city. It is read on each bind, so a change
	 * shows once the list redraws.
	 */
	private boolean showDistance; 
	public void setShowDistance(boolean showDistance) {
		this.showDistance = showDistance;
	}

	/**
	 * imageMaxH and lparams are fixed here from the screen width at construction time and are
	 * never recomputed for this adapter.
	 */
	public HeartSoundAdapter(Context context, List<WishMsg> msgList,
			OnViewItemClickCallBack callBack) {
		this.context = context;
		this.msgList = msgList;
		imageMaxH = (UIUtils.getScreenWidth(context) - UIUtils.dip2px(context,
				100)) / 3;
		this.callBack=callBack;
		lparams = new LayoutParams(imageMaxH, imageMaxH);
	}

	@Override
	public int getCount() {
		// The list given to the constructor or to setData must not be null, since size() is called
		// on it here.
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

	@Override
	public View getView(final int position, View v, ViewGroup parent) {
		final MyHeartSoundViewHolder holder;
		// A new row is inflated and its child views are looked up once. The holder is stored as
		// the tag so that reused rows skip findViewById.
		if (v == null) {
			v = View.inflate(context, R.layout.heart_sound_list_item, null);
			holder = new MyHeartSoundViewHolder();
			holder.iv_chat_bg_left_conner = (ImageView) v
					.findViewById(R.id.iv_chat_bg_left_conner);
			holder.tv_title = (TextView) v.findViewById(R.id.tv_title);
			holder.tv_nick = (TextView) v.findViewById(R.id.tv_nick);
			holder.tv_time = (TextView) v.findViewById(R.id.tv_time);
			holder.tv_location = (TextView) v.findViewById(R.id.tv_location);
			holder.iv_head = (ImageView) v.findViewById(R.id.iv_head);
			holder.iv_hug = (ImageView) v.findViewById(R.id.iv_hug);
			holder.tv_hug = (CheckedTextView) v.findViewById(R.id.tv_hug);
			holder.btn_chat=(TextView) v.findViewById(R.id.btn_chat);
			holder.layout = v.findViewById(R.id.layout);
			holder.layout_1=v.findViewById(R.id.layout_1);
			holder.layout_2=v.findViewById(R.id.layout_2);
			holder.layout_3=v.findViewById(R.id.layout_3);
			holder.img_saperator_1 = v.findViewById(R.id.img_saperator_1);
			holder.img_saperator_2 = v.findViewById(R.id.img_saperator_2);
			holder.img_saperator_3 = v.findViewById(R.id.img_saperator_3);
			holder.img_saperator_4 = v.findViewById(R.id.img_saperator_4);
			holder.img_saperator_5 = v.findViewById(R.id.img_saperator_5);
			holder.img_saperator_6 = v.findViewById(R.id.img_saperator_6);
			holder.iv_img = (ImageView) v.findViewById(R.id.iv_img);
			holder.iv_img_1 = (ImageView) v.findViewById(R.id.iv_img_1);
			holder.iv_img_2 = (ImageView) v.findViewById(R.id.iv_img_2);
			holder.iv_img_3 = (ImageView) v.findViewById(R.id.iv_img_3);
			holder.iv_img_4 = (ImageView) v.findViewById(R.id.iv_img_4);
			holder.iv_img_5 = (ImageView) v.findViewById(R.id.iv_img_5);
			holder.iv_img_6 = (ImageView) v.findViewById(R.id.iv_img_6);
			holder.iv_img_7 = (ImageView) v.findViewById(R.id.iv_img_7);
			holder.iv_img_8 = (ImageView) v.findViewById(R.id.iv_img_8);
			holder.iv_img_9 = (ImageView) v.findViewById(R.id.iv_img_9);
			holder.layout_music=v.findViewById(R.id.layout_music);
			holder.item_album=(ImageView) v.findViewById(R.id.item_album);
			holder.item_play=(ImageButton) v.findViewById(R.id.item_play);
			holder.item_name=(TextView) v.findViewById(R.id.item_name);
			holder.item_author=(TextView) v.findViewById(R.id.item_author);
			
			// Grid cells get their fixed square size once, at inflation. The single-image view
			// instead gets a new size in hanleSingleImage on every bind.
			holder.iv_img_1.setLayoutParams(lparams);
			holder.iv_img_2.setLayoutParams(lparams);
			holder.iv_img_3.setLayoutParams(lparams);
			holder.iv_img_4.setLayoutParams(lparams);
			holder.iv_img_5.setLayoutParams(lparams);
			holder.iv_img_6.setLayoutParams(lparams);
			holder.iv_img_7.setLayoutParams(lparams);
			holder.iv_img_8.setLayoutParams(lparams);
			holder.iv_img_9.setLayoutParams(lparams);

			v.setTag(holder);
		} else {
			holder = (MyHeartSoundViewHolder) v.getTag();
		}

		WishMsg msg = msgList.get(position);
		
		// Type 1 carries pictures and type 2 a song; any other type shows neither. Each branch
		// sets the visibility of both the picture area and the music panel, because the row may
		// last have been used for another type.
		if(msg.type==1){
			holder.layout_music.setVisibility(View.GONE);
			handlePic(holder, msg);
		}else if(msg.type==2){
			holder.layout_music.setVisibility(View.VISIBLE);
			holder.layout_1.setVisibility(View.GONE);
			holder.layout_2.setVisibility(View.GONE);
			holder.layout_3.setVisibility(View.GONE);
			holder.iv_img.setVisibility(View.GONE);
			// The button is captured in a final local so the listener can pass it to onPlay,
			// letting the callback change its icon.
			final ImageButton btn_play=holder.item_play;
			holder.item_play.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if (callBack != null) {
						callBack.onPlay(position,btn_play);
					}
				}
			});
			if(msg.musicInfo!=null){
				ImageLoader.getInstance().displayImage(msg.musicInfo.albumImageUrl, holder.item_album, DisplayImageOptionsUtil.getOptionForReource(R.drawable.default_album));
				holder.item_author.setText(msg.musicInfo.singerName);
				holder.item_name.setText(msg.musicInfo.songName);
				// The pause icon marks the song of the wish whose id is stored in
				// MyApplication.musicWishId. Every other row gets the play icon, which also resets
				// a recycled row.
				holder.item_play.setImageResource(msg.id==MyApplication.musicWishId?R.drawable.ic_music_pause:R.drawable.ic_music_play);
			}else{
				// A recycled row may still show another wish's song.
				UIUtils.clearMusicRow(holder.item_album, holder.item_author, holder.item_name, holder.item_play);
			}
		}else{
			// A recycled row may still show the pictures or the song of another wish.
			holder.layout_music.setVisibility(View.GONE);
			holder.layout_1.setVisibility(View.GONE);
			holder.layout_2.setVisibility(View.GONE);
			holder.layout_3.setVisibility(View.GONE);
			holder.iv_img.setVisibility(View.GONE);
		}

		// The hug icon and the checked state of the label both follow WishOptionCenter, the
		// app-side record, rather than any hug flag in msg.
		holder.iv_hug
				.setImageResource(WishOptionCenter.getInst().isHuged(msg.id) ? R.drawable.ic_hug_selected
						: R.drawable.ic_hug_normal);
		holder.tv_hug.setChecked(WishOptionCenter.getInst().isHuged(msg.id));
		
		boolean isHug = WishOptionCenter.getInst().isHuged(msg.id);
		int myHugCount = WishOptionCenter.getInst().getHugCount(msg.id);
		// If the reader has hugged, the larger of the server count and the local count is shown;
		// otherwise the smaller. With msg.hugCount 5 and a local count of 6, a hugged row shows 6
		// and an unhugged one 5. With a local count of 4, they show 5 and 4.
		int count = 0;
		if (isHug) {
			if (msg.hugCount > myHugCount) {//使用server
				count = msg.hugCount;
			} else {
				count = myHugCount;//使用app
			}
		} else {
			if (msg.hugCount < myHugCount) {//使用服务器
				count = msg.hugCount;
			} else {
				count = myHugCount;
			}
		}
		holder.tv_hug.setText(String.format("抱抱(%s)", DataUtil.getHugCountDesc(count)));
		holder.tv_nick.setText(msg.nickname);
		// A gender of 1 selects the boy badge; any other value, 0 included, selects the girl one.
		// The same rule picks the corner image and the title background below.
		Drawable sex = context.getResources().getDrawable( msg.gender == 1 ? R.drawable.ic_sex_boy : R.drawable.ic_sex_girl);
		// setCompoundDrawables uses the bounds already set on the drawable, so the badge's bounds
		// are set to its minimum size first.
		sex.setBounds( 0,0, sex.getMinimumWidth(), sex.getMinimumHeight());
		holder.tv_nick.setCompoundDrawables(null, null, sex, null);
		// sendTime is taken as milliseconds since the epoch, which is what the Date(long)
		// constructor expects.
		holder.tv_time.setText(TimeUtils.timeToString(new Date(msg.sendTime)));
		ImageLoader.getInstance().displayImage(msg.headUrl, holder.iv_head,
				DisplayImageOptionsUtil.getOptionForReource(R.drawable.ic_user_head_default));
		holder.tv_title.setText(msg.sceneText);
		holder.iv_chat_bg_left_conner.setImageResource(msg.gender == 1 ? R.drawable.ic_chat_bg_left_boy
				: R.drawable.ic_chat_bg_left_gril);
		holder.tv_title.setBackgroundResource(msg.gender==1?R.drawable.bg_btn_color_man:R.drawable.bg_btn_color_feman);
		// A distance appears only with showDistance on, a known current location, and all four
		// coordinates above 1. Any coordinate at 1 or below, such as an unset 0, falls back to the
		// sender's city.
		if (showDistance&&MyApplication.getInst().currentLocation!=null&&msg.longitude>1&&msg.latitude>1&&MyApplication.getInst().currentLocation.latitude>1&&MyApplication.getInst().currentLocation.longitude>1) {
			double long2 = MyApplication.getInst().currentLocation.longitude;
			double lat2 = MyApplication.getInst().currentLocation.latitude;
			
			// CommonUitl.Distance receives longitude before latitude for each point. Its result is
			// cast to int, dropping the fraction, before DistanceUtil formats it.
			double dis = CommonUitl.Distance(msg.longitude, msg.latitude, long2, lat2);
			holder.tv_location.setText(DistanceUtil.getDistanceDesc((int)dis));
		}else {
			holder.tv_location.setText(msg.city);
		}
		// Listeners are set again on every bind because each one captures this call's position. A
		// recycled row that kept its old listeners would report its earlier position.
		holder.tv_time.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (callBack != null) {
					callBack.onReport(position);
				}
			}
		});
		// The single image and the first grid cell both report picture index 0, because a
		// one-picture message shows that picture in iv_img. Grid cells 1 to 9 report indexes 0 to
		// 8, in urlList order.
		holder.iv_img.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (callBack != null) {
					callBack.onPicClick(position,0);
				}
			};
		});
		holder.iv_img_1.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (callBack != null) {
					callBack.onPicClick(position,0);
				}
			};
		});
		holder.iv_img_2.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (callBack != null) {
					callBack.onPicClick(position,1);
				}
			};
		});
		holder.iv_img_3.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (callBack != null) {
					callBack.onPicClick(position,2);
				}
			};
		});
		holder.iv_img_4.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (callBack != null) {
					callBack.onPicClick(position,3);
				}
			};
		});
		holder.iv_img_5.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (callBack != null) {
					callBack.onPicClick(position,4);
				}
			};
		});
		holder.iv_img_6.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (callBack != null) {
					callBack.onPicClick(position,5);
				}
			};
		});
		holder.iv_img_7.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (callBack != null) {
					callBack.onPicClick(position,6);
				}
			};
		});
		holder.iv_img_8.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (callBack != null) {
					callBack.onPicClick(position,7);
				}
			};
		});
		holder.iv_img_9.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (callBack != null) {
					callBack.onPicClick(position,8);
				}
			};
		});
		
		holder.iv_head.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (callBack != null) {
					callBack.onHeadClick(position);
				}
			};
		});
		// The row's hug views are handed to onHugClick so the callback can change this row's hug
		// icon and label directly.
		final TextView tv_hug = holder.tv_hug;
		final ImageView iv_hug = holder.iv_hug;
		holder.tv_hug.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (callBack != null) {
					callBack.onHugClick(position,tv_hug, iv_hug);
				}
			}
		});
		// Both the title and the whole item layout lead to onItemClick with the same position.
		holder.tv_title.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (callBack != null) {
					callBack.onItemClick(position);
				}
			}
		});
		holder.layout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (callBack != null) {
					callBack.onItemClick(position);
				}
			}
		});
		holder.btn_chat.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (callBack != null) {
					callBack.onChatClick(position);
				}
			}
		});
		return v;
	}

	/**
	 * Fills the picture area from urlList in rows of three. One URL uses the single sized image;
	 * two or three use the first row; four to six use the first two rows; seven to nine use all
	 * three. Cells past the last URL in a used row are made INVISIBLE rather than GONE, so they
	 * keep their square slot and the filled cells stay where they sit in a full row. Rows below
	 * the last used one are GONE.
	 */
	@SuppressWarnings("static-access")
	private void handlePic(MyHeartSoundViewHolder holder, WishMsg msg) {
		// With no picture URLs, the picture rows and the single image are hidden.
		if (msg.picInfo != null && msg.picInfo.urlList != null
				&& msg.picInfo.urlList.size() > 0) {
			int size = msg.picInfo.urlList.size();
			// For one to three URLs, the lower two rows are hidden first, whichever of the three
			// cases follows.
			if (size <= 3) {
				holder.layout_2.setVisibility(View.GONE);
				holder.layout_3.setVisibility(View.GONE);
				if (size == 1) {
					holder.layout_1.setVisibility(View.GONE);
					holder.iv_img.setVisibility(View.VISIBLE);
					// Only this case sizes a view from the picture's own dimensions;
					// hanleSingleImage reads picInfo.width and height for that.
					hanleSingleImage(msg.picInfo, holder.iv_img);
				} else if (size == 2) {
					holder.iv_img.setVisibility(View.GONE);
					holder.layout_1.setVisibility(View.VISIBLE);
					holder.iv_img_1.setVisibility(View.VISIBLE);
					holder.iv_img_2.setVisibility(View.VISIBLE);
					// The third cell stays in the layout as INVISIBLE, so the two shown cells keep
					// the positions they have in a full row.
					holder.iv_img_3.setVisibility(View.INVISIBLE);
					holder.img_saperator_1.setVisibility(View.VISIBLE);
					holder.img_saperator_2.setVisibility(View.VISIBLE);
					ImageLoader.getInstance().displayImage(
							msg.picInfo.urlList.get(0), holder.iv_img_1,
							DisplayImageOptionsUtil.getOptionsOfImage());
					ImageLoader.getInstance().displayImage(
							msg.picInfo.urlList.get(1), holder.iv_img_2,
							DisplayImageOptionsUtil.getOptionsOfImage());
				} else {
					holder.iv_img.setVisibility(View.GONE);
					holder.layout_1.setVisibility(View.VISIBLE);
					holder.iv_img_1.setVisibility(View.VISIBLE);
					holder.iv_img_2.setVisibility(View.VISIBLE);
					holder.iv_img_3.setVisibility(View.VISIBLE);
					holder.img_saperator_1.setVisibility(View.VISIBLE);
					holder.img_saperator_2.setVisibility(View.VISIBLE);
					ImageLoader.getInstance().displayImage(
							msg.picInfo.urlList.get(0), holder.iv_img_1,
							DisplayImageOptionsUtil.getOptionsOfImage());
					ImageLoader.getInstance().displayImage(
							msg.picInfo.urlList.get(1), holder.iv_img_2,
							DisplayImageOptionsUtil.getOptionsOfImage());
					ImageLoader.getInstance().displayImage(
							msg.picInfo.urlList.get(2), holder.iv_img_3,
							DisplayImageOptionsUtil.getOptionsOfImage());
				}
			} else if (size > 3 && size <= 6) {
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
				ImageLoader.getInstance().displayImage(
						msg.picInfo.urlList.get(0), holder.iv_img_1,
						DisplayImageOptionsUtil.getOptionsOfImage());
				ImageLoader.getInstance().displayImage(
						msg.picInfo.urlList.get(1), holder.iv_img_2,
						DisplayImageOptionsUtil.getOptionsOfImage());
				ImageLoader.getInstance().displayImage(
						msg.picInfo.urlList.get(2), holder.iv_img_3,
						DisplayImageOptionsUtil.getOptionsOfImage());
				// With four URLs, cell 4 gets urlList entry 3 and cells 5 and 6 stay INVISIBLE;
				// with five, cells 4 and 5 get entries 3 and 4.
				if (size == 4) {
					holder.iv_img_4.setVisibility(View.VISIBLE);
					holder.iv_img_5.setVisibility(View.INVISIBLE);
					holder.iv_img_6.setVisibility(View.INVISIBLE);
					ImageLoader.getInstance().displayImage(
							msg.picInfo.urlList.get(3), holder.iv_img_4,
							DisplayImageOptionsUtil.getOptionsOfImage());
				} else if (size == 5) {
					holder.iv_img_4.setVisibility(View.VISIBLE);
					holder.iv_img_5.setVisibility(View.VISIBLE);
					holder.iv_img_6.setVisibility(View.INVISIBLE);
					ImageLoader.getInstance().displayImage(
							msg.picInfo.urlList.get(3), holder.iv_img_4,
							DisplayImageOptionsUtil.getOptionsOfImage());
					ImageLoader.getInstance().displayImage(
							msg.picInfo.urlList.get(4), holder.iv_img_5,
							DisplayImageOptionsUtil.getOptionsOfImage());
				} else {
					holder.iv_img_4.setVisibility(View.VISIBLE);
					holder.iv_img_5.setVisibility(View.VISIBLE);
					holder.iv_img_6.setVisibility(View.VISIBLE);
					ImageLoader.getInstance().displayImage(
							msg.picInfo.urlList.get(3), holder.iv_img_4,
							DisplayImageOptionsUtil.getOptionsOfImage());
					ImageLoader.getInstance().displayImage(
							msg.picInfo.urlList.get(4), holder.iv_img_5,
							DisplayImageOptionsUtil.getOptionsOfImage());
					ImageLoader.getInstance().displayImage(
							msg.picInfo.urlList.get(5), holder.iv_img_6,
							DisplayImageOptionsUtil.getOptionsOfImage());
				}
			} else if (size > 6 && size <= 9) {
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
				ImageLoader.getInstance().displayImage(
						msg.picInfo.urlList.get(0), holder.iv_img_1,
						DisplayImageOptionsUtil.getOptionsOfImage());
				ImageLoader.getInstance().displayImage(
						msg.picInfo.urlList.get(1), holder.iv_img_2,
						DisplayImageOptionsUtil.getOptionsOfImage());
				ImageLoader.getInstance().displayImage(
						msg.picInfo.urlList.get(2), holder.iv_img_3,
						DisplayImageOptionsUtil.getOptionsOfImage());
				ImageLoader.getInstance().displayImage(
						msg.picInfo.urlList.get(3), holder.iv_img_4,
						DisplayImageOptionsUtil.getOptionsOfImage());
				ImageLoader.getInstance().displayImage(
						msg.picInfo.urlList.get(4), holder.iv_img_5,
						DisplayImageOptionsUtil.getOptionsOfImage());
				ImageLoader.getInstance().displayImage(
						msg.picInfo.urlList.get(5), holder.iv_img_6,
						DisplayImageOptionsUtil.getOptionsOfImage());
				
				if (size == 7) {
					holder.iv_img_7.setVisibility(View.VISIBLE);
					holder.iv_img_8.setVisibility(View.INVISIBLE);
					holder.iv_img_9.setVisibility(View.INVISIBLE);
					ImageLoader.getInstance().displayImage(
							msg.picInfo.urlList.get(6), holder.iv_img_7,
							DisplayImageOptionsUtil.getOptionsOfImage());
				} else if (size == 8) {
					holder.iv_img_7.setVisibility(View.VISIBLE);
					holder.iv_img_8.setVisibility(View.VISIBLE);
					holder.iv_img_9.setVisibility(View.INVISIBLE);
					ImageLoader.getInstance().displayImage(
							msg.picInfo.urlList.get(6), holder.iv_img_7,
							DisplayImageOptionsUtil.getOptionsOfImage());
					ImageLoader.getInstance().displayImage(
							msg.picInfo.urlList.get(7), holder.iv_img_8,
							DisplayImageOptionsUtil.getOptionsOfImage());
				} else {
					holder.iv_img_7.setVisibility(View.VISIBLE);
					holder.iv_img_8.setVisibility(View.VISIBLE);
					holder.iv_img_9.setVisibility(View.VISIBLE);
					ImageLoader.getInstance().displayImage(
							msg.picInfo.urlList.get(6), holder.iv_img_7,
							DisplayImageOptionsUtil.getOptionsOfImage());
					ImageLoader.getInstance().displayImage(
							msg.picInfo.urlList.get(7), holder.iv_img_8,
							DisplayImageOptionsUtil.getOptionsOfImage());
					ImageLoader.getInstance().displayImage(
							msg.picInfo.urlList.get(8), holder.iv_img_9,
							DisplayImageOptionsUtil.getOptionsOfImage());
				}
			}
		} else {
			holder.layout_1.setVisibility(View.GONE);
			holder.layout_2.setVisibility(View.GONE);
			holder.layout_3.setVisibility(View.GONE);
			holder.iv_img.setVisibility(View.GONE);
		}
	}

	/**
	 * Sizes the single image view from the picture's own width and height, then loads it. The
	 * limit used throughout is three cells minus 30dp; with 260px cells and 30dp as 90px, that is
	 * 690. Pictures wider than tall are bounded by this limit in width, and the rest, square ones
	 * included, in height.
	 */
	private void hanleSingleImage(WishPic pic, ImageView iv) {
		int imageW = 0;
		int imageH = 0;

		// The URL is copied into a buffer so a thumbnail query can be appended when the picture
		// exceeds the limit; otherwise it is loaded unchanged.
		StringBuffer sb = new StringBuffer(pic.urlList.get(0));

		if (pic.width > pic.height) {
			// A landscape picture over the limit is scaled down to the limit width, keeping its
			// ratio. For example, 1380x690 gives a scale of 2 and a 690x345 view, and the URL gets
			// the thumbnail query "!690x345r".
			if (pic.width > (imageMaxH * 3 - UIUtils.dip2px(context, 30))) {
				double scale = 1.0d * pic.width
						/ (imageMaxH * 3 - UIUtils.dip2px(context, 30));
				imageW = imageMaxH * 3 - UIUtils.dip2px(context, 30);
				imageH = (int) (pic.height / scale);
				sb.append("?imageMogr2/thumbnail/").append(
						String.format("!%dx%dr", imageW, imageH));
				iv.setScaleType(ScaleType.FIT_XY);
			} else {
				// A landscape picture within the limit but taller than one cell is shown at its
				// own pixel size, with no thumbnail query.
				if (pic.height > imageMaxH) {
					imageW = pic.width;
					imageH = pic.height;
					iv.setScaleType(ScaleType.FIT_XY);
				} else {
					// Smaller pictures are enlarged to one cell high, keeping the ratio, unless
					// that would take the width past the limit. With 260px cells, 400x200 gives a
					// scale of about 0.77 and a size of 520x260.
					double scale = Math.max(1.0d * pic.height / imageMaxH,
							1.0d * pic.width / (imageMaxH * 3 - UIUtils.dip2px(context, 30)));
					imageW = (int) (pic.width / scale);
					imageH = (int) Math.round(pic.height / scale);
					iv.setScaleType(ScaleType.FIT_XY);
				}
			}
		} else {
			// A picture at least as tall as it is wide and over the limit has its height capped.
			// For example, 600x1380 gives a scale of 2, a 300x690 view and a thumbnail query for
			// that size.
			if (pic.height > (imageMaxH * 3 - UIUtils.dip2px(context, 30))) {
				double scale = 1.0d * pic.height
						/ (imageMaxH * 3 - UIUtils.dip2px(context, 30));
				imageH = imageMaxH * 3 - UIUtils.dip2px(context, 30);
				imageW = (int) (pic.width / scale);
				sb.append("?imageMogr2/thumbnail/").append(
						String.format("!%dx%dr", imageW, imageH));
			} else {
				// Within the limit but wider than one cell, the picture keeps its own pixel size.
				if (pic.width > imageMaxH) {
					imageW = pic.width;
					imageH = pic.height;
					iv.setScaleType(ScaleType.FIT_XY);
				} else {
					// Narrow pictures are enlarged to one cell wide, keeping the ratio, unless that
					// would take the height past the limit. With 260px cells, 200x400 becomes
					// 260x520.
					double scale = Math.max(1.0d * pic.width / imageMaxH,
							1.0d * pic.height / (imageMaxH * 3 - UIUtils.dip2px(context, 30)));
					imageW = (int) Math.round(pic.width / scale);
					imageH = (int) (pic.height / scale);
					iv.setScaleType(ScaleType.FIT_XY);
				}
			}
		}
		// A new LayoutParams is made on each bind, with a 50dp left and 15dp top margin, so the
		// size computed above replaces whatever size a recycled row had.
		LayoutParams iparams = new LayoutParams(imageW, imageH);
		iparams.setMargins(UIUtils.dip2px(context, 50),
				UIUtils.dip2px(context, 15), 0, 0);
		iv.setLayoutParams(iparams);
		// sb.toString() is the original URL unless one of the over-limit branches appended the
		// thumbnail query.
		ImageLoader.getInstance().displayImage(sb.toString(), iv,
				DisplayImageOptionsUtil.getOptionsOfImage());
	}

	/**
	 * Returns the adapter's own list reference; edits to it show once the list view redraws, for
	 * example after notifyDataSetChanged.
	 */
	public List<WishMsg> getData() {
		return msgList;
	}

	/**
	 * Only swaps the reference. As with any BaseAdapter, the list view draws the new data after
	 * notifyDataSetChanged is called.
	 */
	public void setData(List<WishMsg> data) {
		this.msgList = data;
	}

	/**
	 * Receives clicks from a row. Every method gets the adapter position, which indexes the list
	 * returned by getData.
	 */
	public static interface OnViewItemClickCallBack {
		void onItemClick(int position);

		void onHeadClick(int position);

		void onReport(int position);

		void onChatClick(int position);

		/**
		 * tvHug and ivHug are the clicked row's hug label and hug icon.
		 */
		void onHugClick(int position, TextView tvHug, ImageView ivHug);

		/**
		 * picIndex indexes that message's picInfo.urlList and runs from 0 to 8.
		 */
		void onPicClick(int position,int picIndex);
		
		/**
		 * btn_play is the row's play button, whose icon getView sets from
		 * MyApplication.musicWishId on each bind.
		 */
		void onPlay(int position,ImageButton btn_play);
	}

	/**
	 * Caches a row's child views. It is stored as the row view's tag at inflation and read back
	 * when the row is reused.
	 */
	public static class MyHeartSoundViewHolder {
		public ImageView iv_chat_bg_left_conner;
		public TextView tv_title;
		public ImageView iv_head;
		public TextView tv_nick;
		public TextView tv_time;
		public TextView tv_location;
		public CheckedTextView tv_hug;
		public ImageView iv_hug;
		public View layout;
		public TextView btn_chat;
		/**
		 * handlePic treats layout_1 as the row holding cells 1 to 3, layout_2 as cells 4 to 6, and
		 * layout_3 as cells 7 to 9.
		 */
		public View layout_1;
		public ImageView iv_img_1;
		public ImageView iv_img_2;
		public ImageView iv_img_3;
		public View img_saperator_1;
		public View img_saperator_2;
		public View layout_2;
		public ImageView iv_img_4;
		public ImageView iv_img_5;
		public ImageView iv_img_6;
		public View img_saperator_3;
		public View img_saperator_4;
		public View layout_3;
		public ImageView iv_img_7;
		public ImageView iv_img_8;
		public ImageView iv_img_9;
		public View img_saperator_5;
		public View img_saperator_6;
		/**
		 * Single sized image used when a message has exactly one picture; it is hidden whenever
		 * the grid is used.
		 */
		public ImageView iv_img;
		/**
		 * Panel with the album image, play button, song name and singer; it is shown only for type
		 * 2.
		 */
		public View layout_music;
		public ImageView item_album;
		public ImageButton item_play;
		public TextView item_name;
		public TextView item_author;
	}

}
