/*
 * Shows wishes in three pull-to-refresh lists (recommended, followed, nearby) switched by a
 * TabContent, first from a JSON copy cached in shared preferences and then from the server, and
 * handles hug, chat, report, profile, picture and music taps on rows. A pull sets that tab's
 * request operateType and calls requestWishMessage; msgHandler merges the response into the tab's
 * adapter, caches its first 20 items and decides whether bottom pulls stay enabled. Nearby queries
 * wait for the first location fix of radius 500 or less. processLogic must run before any refresh,
 * since it creates the request objects, Gson and popup.
 */
package com.rentario.xinxin.heartsound;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.edu.fudan.calvin.ActionSheet;
import cn.pritenix.view.MyToast;
import cn.pritenix.view.TabContent;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.daimajia.androidanimations.library.YoYo;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.net.handlers.MessageHandler;
import com.net.protocol.Business;
import com.net.protocol.GetUserInfoRsp;
import com.net.protocol.HugOnceMsgReq;
import com.net.protocol.HugOnceMsgRsp;
import com.net.protocol.Protocol;
import com.net.protocol.QueryFollowingUserWishReq;
import com.net.protocol.QueryFollowingUserWishRsp;
import com.net.protocol.QueryNearbyUserWishReq;
import com.net.protocol.QueryNearbyUserWishRsp;
import com.net.protocol.QueryRandomUserWishReq;
import com.net.protocol.QueryRandomUserWishRsp;
import com.net.protocol.ReportWishReq;
import com.net.protocol.Request;
import com.net.protocol.SendStartChatMsgReq;
import com.net.protocol.UploadLocationReq;
import com.net.protocol.UserInfo;
import com.net.protocol.UserRelation_subcmd_types;
import com.net.protocol.WishMsg_subcmd_types;
import com.net.protocol.userprofile_subcmd_types;
import com.ppi.emoji.emojiParser;
import com.pritenix.netsdk.msg.XinXinMessage;
import com.rentario.xinxin.R;
import com.rentario.xinxin.animation.MyPulseAnimator;
import com.rentario.xinxin.api.GsonTools;
import com.rentario.xinxin.app.CSession;
import com.rentario.xinxin.app.MusicPlayEvent;
import com.rentario.xinxin.app.MyApplication;
import com.rentario.xinxin.base.BaseActivity;
import com.rentario.xinxin.chat.ChatActivity;
import com.rentario.xinxin.domain.MyLocation;
import com.rentario.xinxin.domain.UserDetail;
import com.rentario.xinxin.domain.WishMsg;
import com.rentario.xinxin.entity.ChatUser;
import com.rentario.xinxin.entity.WishRecord;
import com.rentario.xinxin.mine.OtherHomeActivity;
import com.rentario.xinxin.notification.NotificationCenter;
import com.rentario.xinxin.notification.Subscriber;
import com.rentario.xinxin.util.DataUtil;
import com.rentario.xinxin.util.SharePrefUtil;
import com.rentario.xinxin.util.UIUtils;
import com.rentario.xinxin.util.log.TMLog;
import cn.pritenix.view.dialog.ListDialog;

import java.util.ArrayList;
import java.util.List;

import okio.ByteString;

import org.litepal.crud.DataSupport;

/**
 * Implements View.OnClickListener so the gender items in the nearby filter popup are routed into
 * the same onClick as the three tab labels.
 */
public class HeartSoundActivity extends BaseActivity implements View.OnClickListener {
	
	@InjectView(R.id.tv_recormmend)
	CheckedTextView tv_recormmend;
	
	@InjectView(R.id.tv_recormmend_list_null)
	TextView tv_recormmend_list_null;
	
	@InjectView(R.id.tv_attention_list_null)
	TextView tv_attention_list_null;
	
	@InjectView(R.id.tv_attention)
	CheckedTextView tv_attention;
	
	@InjectView(R.id.random_list)
	PullToRefreshListView recommend_list;
	
	@InjectView(R.id.attention_list)
	PullToRefreshListView attention_list;
	
	@InjectView(R.id.tv_nearby)
	CheckedTextView tv_nearby;
	
	@InjectView(R.id.tabContent)
	TabContent tabContent;
	
	@InjectView(R.id.tv_nearby_list_null)
	TextView tv_nearby_list_null;
	
	@InjectView(R.id.nearby_list)
	PullToRefreshListView nearby_list;
	
	private final String TAG = "HeartSoundActivity";
	
	/**
	 * Tab index: 0 recommended, 1 followed, 2 nearby. getCurrentWish and onActivityResult use it
	 * to pick the adapter, so it must match the visible page.
	 */
	private int currentTab;
	/**
	 * Each adapter stays null until a cached list or the first server response creates it; the
	 * response handlers treat a null adapter as the first result and build one instead of merging.
	 */
	private HeartSoundAdapter recommendAdapter;
	private HeartSoundAdapter nearbyAdapter;
	private HeartSoundAdapter attentionAdapter;
	
	private PopupWindow popup;

	private Gson gson;
	
	/**
	 * Per-tab paging state kept between requests: operateType says how the next response is merged
	 * and aidFilter echoes the value the server returned last time.
	 */
	private RecommendWishReq recommendReq;
	private NearByWishReq nearbyReq;
	private AttentionWishReq attentionReq;
	
	/**
	 * Its gender is set to 0, 1 or 2 by the popup items and it is serialized to JSON into every
	 * nearby request.
	 */
	private NearByFilter nearByFilter;
	
	/**
	 * Scratch values for LitePal updates; cleared before each use because onChatClick and onPlay
	 * both refill it with different columns.
	 */
	private ContentValues contentValues;
	
	/**
	 * Set true in processLogic (nearby again after each accepted location fix). While true,
	 * selecting the tab restores the cached list and schedules an auto refresh, and tapping the
	 * tab hides the empty hint because results are on the way.
	 */
	private boolean firstLoadNearby = false;
	private boolean firstLoadAttention = false;
	
	private final int MSG_CLOSE_ATTENTION = 101;
	private final int MSG_CLOSE_RANDOM = 102;
	private final int MSG_CLOSE_NEARBY = 103;
	
	@SuppressLint("HandlerLeak") 
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what) {
				case MSG_CLOSE_ATTENTION:
					attention_list.onRefreshComplete();
					break;
				case MSG_CLOSE_RANDOM:
					recommend_list.onRefreshComplete();
					break;
				case MSG_CLOSE_NEARBY:
					nearby_list.onRefreshComplete();
					break;
			}
		};
	};
	
	/**
	 * Called by TabContent with the selected page number; it updates currentTab, the checked state
	 * of the three labels and the header button.
	 */
	private TabContent.TabContentChangeCallBack tabSelectCallBack = new TabContent.TabContentChangeCallBack() {
			
			@SuppressWarnings("serial")
			@Override
			public void selectTab(int pageNo) {
				currentTab = pageNo;
				switch (pageNo) {
				case 0:
					// The header button opens the gender filter popup, so it is shown only on the
					// nearby page.
					btn_img_next.setVisibility(View.GONE);
					tv_recormmend.setChecked(true);
					tv_nearby.setChecked(false);
					tv_attention.setChecked(false);
					break;
				case 1:
					if(firstLoadAttention) {
						// The key is spelled attetntioned_list here and in the response handler,
						// and both places must keep the same spelling or the cache is never found.
						String attentioned = SharePrefUtil.getString("attetntioned_list", null);
						if((attentioned != null) && (attentionAdapter == null)) {
							// The TypeToken carries the List<WishMsg> type so Gson builds WishMsg
							// objects rather than generic maps. A null or empty result leaves the
							// list without an adapter until the server answers.
							List<WishMsg> attentions = gson.fromJson(attentioned, new TypeToken<List<WishMsg>>(){}.getType());
							if((attentions != null) && (attentions.size() > 0)) {
								attentionAdapter = new HeartSoundAdapter(MyApplication.getInst(), attentions, onViewItemClickCallBack);
					    		attention_list.getRefreshableView().setAdapter(attentionAdapter);
							}
				    	}
						// autoRefresh goes through the attention pull listener, which sends the
						// query; the flag is cleared only when this runnable runs 200 ms later.
						mHandler.postDelayed(new Runnable() {
							
							@Override
							public void run() {
								attention_list.autoRefresh();
								firstLoadAttention = false;
							}
						}, 200L);
					}
					tv_recormmend.setChecked(false);
					tv_nearby.setChecked(false);
					tv_attention.setChecked(true);
					btn_img_next.setVisibility(View.GONE);
					break;
				case 2:
					if(firstLoadNearby) {
						String nearby = SharePrefUtil.getString("nearby_list", null);
						if((nearby != null) && (nearbyAdapter == null)) {
				    		List<WishMsg> nears = gson.fromJson(nearby, new TypeToken<List<WishMsg>>(){}.getType());
				    		if((nears != null) && (nears.size() > 0)) {
				    			nearbyAdapter = new HeartSoundAdapter(MyApplication.getInst(), nears, onViewItemClickCallBack);
				    			// Nearby rows also show the distance, unlike the other two tabs.
				    			nearbyAdapter.setShowDistance(true);
				    			nearby_list.getRefreshableView().setAdapter(nearbyAdapter);
				    		}
				    	}
						mHandler.postDelayed(new Runnable() {
							
							@Override
							public void run() {
								nearby_list.autoRefresh();
								firstLoadNearby = false;
							}
						}, 200L);
					}
					tv_recormmend.setChecked(false);
					tv_nearby.setChecked(true);
					tv_attention.setChecked(false);
					btn_img_next.setVisibility(View.VISIBLE);
					
					break;
				}
			}
		};

	/**
	 * Handles the three tab labels bound by the injector and the three popup items wired in
	 * processLogic; any other id falls to the default case and does nothing.
	 */
	@OnClick({ R.id.tv_attention, R.id.tv_nearby, R.id.tv_recormmend })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_recormmend:
			// The empty hint is shown when no adapter exists yet or its data is empty.
			if((recommendAdapter != null) && (recommendAdapter.getData().size() > 0)) {
				tv_recormmend_list_null.setVisibility(View.GONE);
			} else {
				tv_recormmend_list_null.setText("没有推荐的心声哦");
				tv_recormmend_list_null.setVisibility(View.VISIBLE);
			}
			currentTab = 0;
			tabContent.selectTab(currentTab);
			break;

		case R.id.tv_attention:
			// While the first followed-list load is still pending the hint stays hidden so it does
			// not flash before results arrive.
			if(!firstLoadAttention) {
				if((attentionAdapter != null) && (attentionAdapter.getData().size() > 0)) {
					tv_attention_list_null.setVisibility(View.GONE);
				} else {
					tv_attention_list_null.setVisibility(View.VISIBLE);
				}
			} else {
				tv_attention_list_null.setVisibility(View.GONE);
			}
			currentTab = 1;
			tabContent.selectTab(currentTab);
			break;
			
		case R.id.tv_nearby:
			if(!firstLoadNearby) {
				if((nearbyAdapter != null) && (nearbyAdapter.getData().size() > 0)) {
					tv_nearby_list_null.setVisibility(View.GONE);
				} else {
					tv_nearby_list_null.setText("您的附近没有心声哦");
					tv_nearby_list_null.setVisibility(View.VISIBLE);
				}
			} else {
				tv_nearby_list_null.setVisibility(View.GONE);
			}
			currentTab = 2;
			tabContent.selectTab(currentTab);
			break;
			
		// Popup items set nearByFilter.gender to 0 (tv_sex), 1 (tv_sex_boy) or 2 (tv_sex_girl) and
		// then force a refresh. operateType 1 becomes 2 in a top pull under PULL_FROM_START and
		// stays 1 under BOTH; the nearby response replaces the whole list for either value, so the
		// list is reloaded under the new filter.
		case R.id.tv_sex:
			if ((popup != null) && popup.isShowing()) {
				popup.dismiss();
			}
			nearByFilter.gender = 0;
			nearbyReq.operateType = 1;
			mHandler.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					nearby_list.autoRefresh();
				}
			}, 200L);
			break;
		case R.id.tv_sex_boy:
			if ((popup != null) && popup.isShowing()) {
				popup.dismiss();
			}
			nearByFilter.gender = 1;
			nearbyReq.operateType = 1;
			mHandler.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					nearby_list.autoRefresh();
				}
			}, 200L);
			
			break;

		case R.id.tv_sex_girl:
			if ((popup != null) && popup.isShowing()) {
				popup.dismiss();
			}
			nearByFilter.gender = 2;
			nearbyReq.operateType = 1;
			mHandler.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					nearby_list.autoRefresh();
				}
			}, 50L);
			break;
		default:
			break;
		}
	}

	/**
	 * Toggles the filter popup under the header button; popup is created in processLogic, which
	 * must already have run.
	 */
	@Override
	protected void onHeadRightButton(View v) {
		if (popup.isShowing()) {
			popup.dismiss();
		} else {
			popup.showAsDropDown(btn_img_next);
		}
	}

	/**
	 * The header button starts hidden and is only made visible by the nearby page.
	 */
	@Override
	protected void initHeadTitle() {
		setTitle("邂逅");
		setHeadLeftText(R.string.str_empty);
		btn_img_next.setEnabled(true);
		btn_img_next.setVisibility(View.GONE);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				case 1: {
					View view = null;
					WishMsg wish = null;
					if (currentTab == 0) {
						// The list may have been refreshed and shortened while the detail screen
						// was open, so an index past the end is ignored.
						if (lastPostion >= recommendAdapter.getData().size()) {
							return;
						}
						wish = recommendAdapter.getData().get(lastPostion);
						int firstVisiblePosition = recommend_list.getRefreshableView().getFirstVisiblePosition();
						// The child index is the data position minus the first visible position.
						// For example, position 7 with first visible 5 gives child 2. A negative
						// value means the row is scrolled off above; an index past the visible
						// children makes getChildAt return null, which the null check below skips.
						if (lastPostion - firstVisiblePosition >= 0) {
							view = recommend_list.getRefreshableView().getChildAt(lastPostion - firstVisiblePosition);
						}
					} else if (currentTab == 1) {
						if (lastPostion >= attentionAdapter.getData().size()) {
							return;
						}
						wish = attentionAdapter.getData().get(lastPostion);
						int firstVisiblePosition = attention_list.getRefreshableView().getFirstVisiblePosition();
						if (lastPostion - firstVisiblePosition >= 0) {
							view = attention_list.getRefreshableView().getChildAt(lastPostion - firstVisiblePosition);
						}
					} else if (currentTab == 2) {
						if (lastPostion >= nearbyAdapter.getData().size()) {
							return;
						}
						wish = nearbyAdapter.getData().get(lastPostion);
						int firstVisiblePosition = nearby_list.getRefreshableView().getFirstVisiblePosition();
						if (lastPostion - firstVisiblePosition >= 0) {
							view = nearby_list.getRefreshableView().getChildAt(lastPostion - firstVisiblePosition);
						}
					}
					if ((view != null) && (wish != null)) {
						// The row's tag holds the adapter's view holder with the hug icon and
						// label.
						HeartSoundAdapter.MyHeartSoundViewHolder holder = (HeartSoundAdapter.MyHeartSoundViewHolder) view.getTag();
						if (holder != null) {
							holder.iv_hug.setImageResource(WishOptionCenter.getInst().isHuged(wish.id) ? R.drawable.ic_hug_selected : R.drawable.ic_hug_normal);
							holder.tv_hug.setText(String.format("抱抱(%d)", WishOptionCenter.getInst().getHugCount(wish.id)));
						}
					}
				}
			}
		}
	}
	
	/**
	 * Set true in onPause and false in onStart, so it stays true after a pause that resumes
	 * without a stop. The music subscriber refreshes the adapters only while it is true.
	 */
	boolean handleNotifaction = false;
	
	@Override
	public void onPause() {
		handleNotifaction = true;
		super.onPause();
	}
	
	@Override
	public void onStart() {
		super.onStart();
		handleNotifaction = false;
	}
	
	/**
	 * The hug response writes its count into the wish kept in lastHugWish when the hug was sent.
	 */
	private int lastPostion;
	/**
	 * lastHugWish, lastTextView and lastImageView are captured in onHugClick and read by the hug
	 * response. Only one pending hug is tracked, so a second hug before the first answer
	 * overwrites them.
	 */
	private WishMsg lastHugWish;
	private TextView lastTextView;
	private ImageView lastImageView;
	/**
	 * Set by onReport and read by the report dialog callback when an item is chosen.
	 */
	private WishMsg lastWish;
	private ListDialog listDialog;
	
	@SuppressLint("InlinedApi")
	@Override
	protected void loadViewLayout() {
		// The layout has to be set before injection, because the injector looks every field up by
		// id in it.
		setContentView(R.layout.frag_heart_sound_2);
		ButterKnife.inject(this);
	}
	
	/**
	 * All three lists start with pull from the top only. A response with at least 3 items switches
	 * a list to BOTH, which turns on the bottom pull that sends operateType 3.
	 */
	private void setupRefreshView() {
		recommend_list.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		attention_list.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		nearby_list.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		
		recommend_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@SuppressWarnings("serial")
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				PullToRefreshBase.Mode mode = recommend_list.getMode();
				if(mode == PullToRefreshBase.Mode.PULL_FROM_START) {
					// A value of 0 becomes 1 and anything else becomes 2. Trace: the first auto
					// refresh turns 0 into 1 and the response replaces the list; the next top pull
					// sends 2 and the response is prepended.
					if(recommendReq.operateType == 0) {
						recommendReq.operateType = 1;
					} else {
						recommendReq.operateType = 2;
					}
					requestWishMessage(0, recommendReq.operateType);
				} else if(mode == PullToRefreshBase.Mode.BOTH) {
					if(recommend_list.isHeaderShown()) {
						if(recommendReq.operateType == 0) {
							recommendReq.operateType = 1;
						} else {
							recommendReq.operateType = 2;
						}
						requestWishMessage(0, recommendReq.operateType);
					} else {
						// The bottom pull always sends 3, which makes the response append to the
						// list.
						recommendReq.operateType = 3;
						requestWishMessage(0, recommendReq.operateType);
					}
				} 
			}
		});
		nearby_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				PullToRefreshBase.Mode mode = nearby_list.getMode();
				if(mode == PullToRefreshBase.Mode.PULL_FROM_START) {
					// Until the first accepted location fix, a pull only restarts location; the
					// fix handler then sends the nearby query with operateType 1.
					if(!firstLocationFinish) {
						startLocation();
					} else {
						if(nearbyReq.operateType == 0) {
							nearbyReq.operateType = 1;
						} else {
							nearbyReq.operateType = 2;
						}
						requestWishMessage(2, nearbyReq.operateType);
					}
				} else if(mode == PullToRefreshBase.Mode.BOTH) {
					if(nearby_list.isHeaderShown()) {
						TMLog.e("", "ActionNearByPullDownToRefresh");
						if(!firstLocationFinish) {
							startLocation();
						} else {
							// In BOTH mode only 0 is promoted to 1 here; any other current value
							// is sent unchanged.
							if(nearbyReq.operateType == 0) {
								nearbyReq.operateType = 1;
							}
							requestWishMessage(2, nearbyReq.operateType);
						}
					} else {
						nearbyReq.operateType = 3;
						requestWishMessage(2, nearbyReq.operateType);
						TMLog.e(TAG, "ActionNearByPullUpToRefresh");
					}
				}
			}
		});
		
		attention_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				PullToRefreshBase.Mode mode = attention_list.getMode();
				if(mode == PullToRefreshBase.Mode.PULL_FROM_START) {
					if(attentionReq.operateType == 0) {
						attentionReq.operateType = 1;
					} else {
						attentionReq.operateType = 2;
					}
					requestWishMessage(1, attentionReq.operateType);
					TMLog.e(TAG, "ActionAttentionPullDownToRefresh");
				} else if(mode == PullToRefreshBase.Mode.BOTH) {
					if(attention_list.isHeaderShown()) {
						if(attentionReq.operateType == 0) {
							attentionReq.operateType = 1;
						} else {
							attentionReq.operateType = 2;
						}
						requestWishMessage(1, attentionReq.operateType);
						TMLog.e(TAG, "ActionAttentionPullDownToRefresh");
					} else {
						attentionReq.operateType = 3;
						requestWishMessage(1, attentionReq.operateType);
						TMLog.e(TAG, "ActionAttentionPullUpToRefresh");
					}
				}
			}
		});
	}
	
	@Override
	protected void processLogic()  {
	    initLocation();
		
		listDialog = new ListDialog(context);
		listDialog.setTitle(getString(R.string.dialog_report_title));
		listDialog.setItems(getResources().getStringArray(R.array.report_content));
		listDialog.setCanceledOnTouchOutside(true);
		listDialog.setCallback(new ListDialog.OnDialogItemClickCallBack() {
			
			@Override
			public void onItemClick(int index, String item) {
				// Reports the wish stored in lastWish with the chosen item text as the reason.
				// msgHandler does not match the report subcommand, so no reply is handled, and the
				// toast is shown right after sending.
				ReportWishReq reportReq = new ReportWishReq.Builder().userID(ByteString.encodeUtf8(CSession.getInst().getUuid()))
						                                             .reason(ByteString.encodeUtf8(item))
						                                             .wishMsgID(lastWish.id)
						                                             .wishUserID(ByteString.encodeUtf8(lastWish.uid)).build();
				Request req = new Request.Builder().setExtension(Protocol.reportWishReq, reportReq).build();
				sendRequest(Business.CMD_WishMsg.getValue(), (short)WishMsg_subcmd_types.SUBCMD_ReportWish.getValue(), req, msgHandler);
				MyToast.show("举报成功");
			}
		});
		
		// The callback has to be set before any tab is selected so currentTab and the label states
		// follow the page.
		tabContent.setCallBack(tabSelectCallBack);
		gson = new Gson();
		currentTab = 0;
		contentValues = new ContentValues();
		
		// Both true so the first visit to the followed and nearby pages restores their cache and
		// triggers a server load.
		firstLoadNearby = true;
		firstLoadAttention = true;
		
		recommendReq = new RecommendWishReq();
		attentionReq = new AttentionWishReq();
		nearbyReq = new NearByWishReq();
		
		nearByFilter = new NearByFilter(0);
		
		// Both subscriptions are removed again in onDestroy with the same subscriber objects.
		NotificationCenter.defaultCenter().subscriber(MusicPlayEvent.class, MusicPlayEventSubcriber);
		NotificationCenter.defaultCenter().subscriber(HugEvent.class, hugEventSubcriber);
		
		setupRefreshView();
		
		// Shows the cached recommended list at once; the auto refresh 200 ms later turns
		// operateType 0 into 1, so the server answer replaces the cached rows instead of being
		// appended.
		String recommend = SharePrefUtil.getString("recommend_list", null);
		if(recommend != null) {
			if(recommendAdapter == null) {
				List<WishMsg> recommends = gson.fromJson(recommend, new TypeToken<List<WishMsg>>(){}.getType());
				if((recommends != null) && (recommends.size() > 0)) {
					recommendAdapter = new HeartSoundAdapter(MyApplication.getInst(), recommends, onViewItemClickCallBack);
					recommend_list.getRefreshableView().setAdapter(recommendAdapter);
				}
			}
		}
		
		mHandler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				recommend_list.autoRefresh();
			}
		}, 200L);
		
		btn_img_next.setVisibility(View.GONE);
		
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(UIUtils.dip2px(context, 68), UIUtils.dip2px(context, 2));
		params.setMargins((screenWidth-UIUtils.dip2px(context, 68)*3)/2, 0, 0, 0);
		
		View popupView = View.inflate(context, R.layout.popup_nearby_filter, null);
		// Popup 80 dp wide and as tall as its content; focusable so it takes touches.
		popup = new PopupWindow(popupView, UIUtils.dip2px(context, 80), LinearLayout.LayoutParams.WRAP_CONTENT);
		popup.setFocusable(true);
		
		// The items route to this activity's onClick, which matches them by id.
		popupView.findViewById(R.id.tv_sex).setOnClickListener(this);
		popupView.findViewById(R.id.tv_sex_boy).setOnClickListener(this);
		popupView.findViewById(R.id.tv_sex_girl).setOnClickListener(this);
	    popup.setOutsideTouchable(true);
	    // A background drawable is set together with outside touchable so touches outside the
	    // popup dismiss it.
	    popup.setBackgroundDrawable(new BitmapDrawable());
	}
	
	/**
	 * Receives row actions from all three adapters; every position is an index into the data of
	 * the tab named by currentTab.
	 */
	private HeartSoundAdapter.OnViewItemClickCallBack onViewItemClickCallBack = new HeartSoundAdapter.OnViewItemClickCallBack() {

		@Override
		public void onItemClick(int position) {
			WishMsg wish = getCurrentWish(position);
			if(wish != null) {
				// The detail opens with request code 1, whose result re-syncs this row (lastPostion).
				lastPostion = position;
				Intent intent = new Intent(context, WishActivity.class);
				intent.putExtra("key_wish", wish);
				startActivityForResult(intent, 1);
			}
		}

		@SuppressWarnings("serial")
		@Override
		public void onHugClick(int dataPosition, TextView tv_hug, ImageView iv_hug) {
			WishMsg wish = getCurrentWish(dataPosition);
			if(wish != null) {
				lastPostion = dataPosition;
				lastHugWish = wish;
				lastTextView = tv_hug;
				lastImageView = iv_hug;
				
				// actionType 2 is sent when the wish is already marked hugged and 1 otherwise, so
				// the tap toggles; the final state comes from hugState in the response.
				int actionType = WishOptionCenter.getInst().isHuged(wish.id) ? 2 : 1;
				HugOnceMsgReq hugReq = new HugOnceMsgReq.Builder().actionType(actionType).userID(ByteString.encodeUtf8(CSession.getInst().getUuid()))
				                                                  .wishMsgID(wish.id).wishUserID(ByteString.encodeUtf8(wish.uid)).build();
				Request hugRequest = new Request.Builder().setExtension(Protocol.hugOnceMsgReq, hugReq).build();
				sendRequest(Business.CMD_WishMsg.getValue(), (short)WishMsg_subcmd_types.SUBCMD_HugOnceMsg.getValue(), hugRequest, msgHandler);
			}
		}

		@SuppressWarnings("serial")
		@Override
		public void onHeadClick(int position) {
			WishMsg wish = getCurrentWish(position);
			if(wish != null) {
				// A tap on one's own wish opens the profile with the application's stored user;
				// for others a partial UserDetail is built from the wish fields.
				if(wish.uid.equals(CSession.getInst().getUuid())) {
					Intent intent = new Intent(getApplicationContext(), OtherHomeActivity.class);
					intent.putExtra("user_detail", MyApplication.getInst().user);
					startActivity(intent);
				} else {
					UserDetail userDetail = new UserDetail();
					userDetail.id = wish.uid;
					userDetail.headUrl = wish.headUrl;
					userDetail.nickName = wish.nickname;
					userDetail.sex = wish.gender;
					MyLocation location = new MyLocation();
					location.city = wish.city;
					userDetail.location = location;
					
					Intent intent = new Intent(getApplicationContext(), OtherHomeActivity.class);
					intent.putExtra("user_detail", userDetail);
					startActivity(intent);
				}
			}
		}

		@SuppressWarnings("serial")
		@Override
		public void onChatClick(int position) {
			WishMsg wish = getCurrentWish(position);
			// Chat is not started for a null wish or one's own wish.
			if((wish == null) || (CSession.getInst().getUuid().equals(wish.uid))) {
				return;
			}
			
			ChatUser user = new ChatUser();
			user.setUserId(wish.uid);
			user.setMineId(CSession.getInst().getUuid());
			user.setHeadimg(wish.headUrl);
			user.setSex(wish.gender);
			user.setCity(wish.city);
			user.setLastWishMsgId(wish.id);
			user.setUpdateTime(wish.sendTime);
			user.setNickname(emojiParser.demojizedText(wish.nickname));
			// The chat user name is run_ plus the uid; for example uid abc gives run_abc. The same
			// pattern builds both sides of the imported message below.
			user.setUserName(String.format("run_%s", wish.uid));
			// An existing ChatUser row has its profile fields updated in the database; either way
			// the freshly built user object is what ChatActivity receives.
			ChatUser u = DataUtil.findFirst(ChatUser.class, "userId = ? and mineId = ? ", wish.uid, CSession.getInst().getUuid());
			if(u == null) {
				user.save();
			} else {
				u.setHeadimg(wish.headUrl);
				u.setSex(wish.gender);
				u.setCity(wish.city);
				u.setUpdateTime(wish.sendTime);
				u.setNickname(emojiParser.demojizedText(wish.nickname));
				contentValues.clear();
				contentValues.put("headimg", wish.headUrl);
				contentValues.put("sex", wish.gender);
				contentValues.put("updateTime", System.currentTimeMillis());
				contentValues.put("city", wish.city);
				contentValues.put("nickname", emojiParser.demojizedText(wish.nickname));
				
				DataSupport.update(ChatUser.class, contentValues, u.getId());
			}
			
			// One WishRecord per (mine, user, wish) triple; the wish id is turned into a string
			// for the query. Only when the record is new is the wish imported as a chat message,
			// so the conversation starts with it once.
			WishRecord r = DataUtil.findFirst(WishRecord.class, "mineId = ? and userId = ? and wishId = ?", CSession.getInst().getUuid(), wish.uid, wish.id+"");
			if (r == null) {
			    r = new WishRecord();
				r.setWishId(wish.id);
				r.setMineId(CSession.getInst().getUuid());
				r.setUserId(wish.uid);
				r.setShowed(true);
				r.setWishText(wish.sceneText);
				if(wish.musicInfo != null) {
					r.setSong(wish.musicInfo.songName);
					r.setSongUrl(wish.musicInfo.musicFileUrl);
					r.setSinger(wish.musicInfo.singerName);
				}
				r.save();
				
				EMMessage emMsg = DataUtil.createUserWishMsg(wish, String.format("run_%s", wish.uid), String.format("run_%s", CSession.getInst().getUuid()));
				EMChatManager.getInstance().importMessage(emMsg, true);
			}
			
			SendStartChatMsgReq chatReq = new SendStartChatMsgReq.Builder().userID(ByteString.encodeUtf8(CSession.getInst().getUuid()))
			                                                               .wishUserID(ByteString.encodeUtf8(wish.uid))
			                                                               .wishMsgID(wish.id).build();
			Request req = new Request.Builder().setExtension(Protocol.sendStartChatMsgReq, chatReq).build();
			// Sent with a null handler, so no response to the start-chat request is processed
			// here.
			sendRequest(Business.CMD_UserRelation.getValue(), (short)UserRelation_subcmd_types.SUBCMD_SendStartChatMsg.getValue(), req, null);
			
			Intent intent = new Intent(context, ChatActivity.class);
			intent.putExtra("conversation", user);
			intent.putExtra("key_wish", wish);
			startActivity(intent);
		}

		@Override
		public void onPicClick(int position, int index) {
			WishMsg wish = getCurrentWish(position);
			// The index must fall inside the wish's picture URL list; otherwise the tap is
			// ignored.
			if((wish != null) && (wish.picInfo != null) && (wish.picInfo.urlList != null) && (wish.picInfo.urlList.size() > index)) {
				Intent intent = new Intent(MyApplication.getInst(), ShowImageActivity.class);
				intent.putExtra("index", index);
				intent.putExtra("KEY_WISH_PIC", wish.picInfo);
				startActivity(intent);
			}
		}

		@SuppressWarnings("serial")
		@Override
		public void onPlay(int position, ImageButton btn_play) {
			WishMsg wish = getCurrentWish(position);
			if((wish != null) && (wish.musicInfo != null)) {
				// Tapping the wish that is currently playing stops it. Any other wish records its
				// id as lastMusicMsgId on a stored chat user, starts playback and refreshes all
				// three adapters so rows that were playing redraw their button.
				if(wish.id == MyApplication.musicWishId) {
					MyApplication.stop();
					btn_play.setImageResource(R.drawable.ic_music_play);
				} else {
					ChatUser user = DataUtil.findFirst(ChatUser.class, "userId = ? and mineId = ? ", wish.uid, CSession.getInst().getUuid());
					if(user != null) {
						contentValues.clear();
				        contentValues.put("lastMusicMsgId", wish.id);
				        DataSupport.update(ChatUser.class, contentValues, user.getId());
					}
					MyApplication.play(wish.musicInfo.musicFileUrl, wish.id, wish.musicInfo.songName);
					
					if(recommendAdapter != null) {
						recommendAdapter.notifyDataSetChanged();
					}
					if(attentionAdapter != null) {
						attentionAdapter.notifyDataSetChanged();
					}
					if(nearbyAdapter != null) {
						nearbyAdapter.notifyDataSetChanged();
					}
					btn_play.setImageResource(R.drawable.ic_music_pause);
				}
			}
		}

		@SuppressWarnings("serial")
		@Override
		public void onReport(int position) {
			// lastWish is kept for the report dialog callback; the action sheet has one item, so
			// index 0 is the only one that opens the dialog.
			lastWish = getCurrentWish(position);
			if(lastWish != null) {
				ActionSheet.show(context, null, new String[]{"举报"}, new AdapterView.OnItemClickListener() {
					
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
						if(index == 0) {
							listDialog.show();
						}
					}
				});
			}
		}
		
		@SuppressWarnings("serial")
		private WishMsg getCurrentWish(int position) {
			WishMsg wish = null;
			switch(currentTab) {
				case 0:
					wish = recommendAdapter.getData().get(position);
					break;
					
				case 1:
					wish = attentionAdapter.getData().get(position);
					break;
					
				case 2:
					wish = nearbyAdapter.getData().get(position);
					break;
			}
			
			return wish;
		}
	};
	
	/**
	 * Redraws all three lists so play and pause icons follow the player, but only while
	 * handleNotifaction is true.
	 */
	private Subscriber<MusicPlayEvent> MusicPlayEventSubcriber = new Subscriber<MusicPlayEvent>() {
		@Override
		public void onEvent(MusicPlayEvent event) {
			if (!handleNotifaction) {
				return;
			}
			if(recommendAdapter != null) {
				recommendAdapter.notifyDataSetChanged();
			}
			if(attentionAdapter != null) {
				attentionAdapter.notifyDataSetChanged();
			}
			if(nearbyAdapter != null) {
				nearbyAdapter.notifyDataSetChanged();
			}
		}
	};
	
	/**
	 * Redraws all three lists unconditionally whenever a hug event is published, so hug marks stay
	 * current.
	 */
	private Subscriber<HugEvent> hugEventSubcriber = new Subscriber<HugEvent>() {
		@Override
		public void onEvent(HugEvent event) {
			if(recommendAdapter != null) {
				recommendAdapter.notifyDataSetChanged();
			}
			if(attentionAdapter != null) {
				attentionAdapter.notifyDataSetChanged();
			}
			if(nearbyAdapter != null) {
				nearbyAdapter.notifyDataSetChanged();
			}
		};
	};
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		gson = null;
		recommendReq = null;
		nearbyReq = null;
		attentionReq = null;
		
		NotificationCenter.defaultCenter().unsubscribe(MusicPlayEvent.class, MusicPlayEventSubcriber);
		NotificationCenter.defaultCenter().unsubscribe(HugEvent.class, hugEventSubcriber);
		
		if(popup.isShowing()) {
			popup.dismiss();
		}
		popup = null;
		if(contentValues != null) {
			contentValues.clear();
			contentValues = null;
		}
	}
	
	// LocationClient
	private MyLocation mLocation;
	/**
	 * firstLocationFinish stays false until a fix is accepted; after that, nearby pulls send
	 * queries instead of restarting location.
	 */
	private LocationClient mLocationClient;
	private boolean firstLocationFinish;
	
	private LocationClientOption.LocationMode tempMode = LocationClientOption.LocationMode.Hight_Accuracy;
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	@SuppressLint("NewApi")
	@Override
	public void onStop() {
		// 退出时销毁定位
		super.onStop();
		// Stops location updates when the screen stops. Nothing in onStart restarts them; only a
		// nearby pull before the first fix or initLocation calls startLocation.
		if (mLocationClient != null) {
			mLocationClient.stop();
		}
	}
	
	/**
	 * Requests high-accuracy fixes in gcj02 coordinates with an address, repeating every 5000 ms
	 * until the client is stopped, and starts right away.
	 */
	private void initLocation() {
		mLocation = new MyLocation();
		mLocationClient = new LocationClient(context);
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(tempMode);
		option.setCoorType("gcj02");
		option.setScanSpan(5000);
		option.setIsNeedAddress(true);
		mLocationClient.setLocOption(option);
		mLocationClient.registerLocationListener(locListener);
		startLocation();
	}
	
	private BDLocationListener locListener = new BDLocationListener() {
		@Override
		public void onReceiveLocation(BDLocation location) {
			// Accepts only the first fix whose radius is at most 500. A fix with radius 800 is
			// ignored and the client keeps reporting every 5 seconds until a good one arrives.
			if (!firstLocationFinish && location!= null && location.getRadius() <= 500) {
				TMLog.e("HeartSoundActivity", "定位成功:" + location.getCity());
				mLocation.province = location.getProvince();
				mLocation.address = location.getAddrStr();
				mLocation.city = location.getCity();
				mLocation.citycode = location.getCityCode();
				mLocation.latitude = location.getLatitude();
				mLocation.longitude = location.getLongitude();
				MyApplication.getInst().currentLocation = mLocation;
				// The location is stored app-wide, uploaded as JSON, and the client stopped.
				// operateType 1 is then set and the nearby query sent with 1, so the response
				// replaces the nearby list.
				updateLocation(GsonTools.createGsonString(mLocation));
				mLocationClient.stop();
				firstLocationFinish = true;
				nearbyReq.operateType = 1;
				firstLoadNearby = true;
				requestWishMessage(2, 1);
			}
		}
	};
	
	private void startLocation() {
		// Stopping first restarts a client that is already running, so a fresh round of fixes
		// begins.
		if (mLocationClient.isStarted()) {
			mLocationClient.stop();
		}
		mLocationClient.start();
	}
	
	/**
	 * Uploads the location JSON for the current user; sent with a null handler, so the reply is
	 * not processed.
	 */
	private void updateLocation(String userlocation) {
		int command = Business.CMD_USERPROFILE.getValue();
		short subcmd = (short) userprofile_subcmd_types.SUBCMD_UploadLocation.getValue();
		UploadLocationReq uploadLocationRequest = new UploadLocationReq.Builder()
				.userID(ByteString.encodeUtf8(CSession.getInst().getUuid()))
				.location(ByteString.encodeUtf8(userlocation))
				.build();
		
		Request.Builder builder = new Request.Builder();
		builder.setExtension(Protocol.uploadLocationReq, uploadLocationRequest);
		Request request = builder.build();
		sendRequest(command, subcmd, request, null);
	}
	
	/**
	 * Tab 0, 1 and 2 send the random, following and nearby queries; any other value sends nothing.
	 * Each query echoes the tab's last aidFilter and the given operateType; the nearby one also
	 * carries the filter and the current location as JSON. Responses come back to msgHandler.
	 */
	private void requestWishMessage(int tab, int operateType) {
		switch(tab) {
			case 0:
				QueryRandomUserWishReq recommendUserWishReq = new QueryRandomUserWishReq.Builder().aidFilter(ByteString.encodeUtf8(recommendReq.aidFilter))
				                                                                                   .userID(ByteString.encodeUtf8(CSession.getInst().getUuid()))
				                                                                                   .operateType(operateType).build();
				Request recommendRequest = new Request.Builder().setExtension(Protocol.queryRandomUserWishReq, recommendUserWishReq).build();
				sendRequest(Business.CMD_WishMsg.getValue(), (short)WishMsg_subcmd_types.SUBCMD_QueryRandomUserWish.getValue(), recommendRequest, msgHandler);
				break;
				
			case 1:
				QueryFollowingUserWishReq followingUserWishReq = new QueryFollowingUserWishReq.Builder().aidFilter(ByteString.encodeUtf8(attentionReq.aidFilter))
					                                                                                      .userID(ByteString.encodeUtf8(CSession.getInst().getUuid()))
					                                                                                      .operateType(operateType).build();
				Request followingRequest = new Request.Builder().setExtension(Protocol.queryFollowingUserWishReq, followingUserWishReq).build();
				sendRequest(Business.CMD_WishMsg.getValue(), (short)WishMsg_subcmd_types.SUBCMD_QueryFollowingUserWish.getValue(), followingRequest, msgHandler);
				break;
				
			case 2:
				QueryNearbyUserWishReq nearbyUserWishReq = new QueryNearbyUserWishReq.Builder().aidFilter(ByteString.encodeUtf8(nearbyReq.aidFilter))
						                                                                        .userID(ByteString.encodeUtf8(CSession.getInst().getUuid()))
						                                                                        .operateType(operateType)
						                                                                        .nearByFilter(ByteString.encodeUtf8(gson.toJson(nearByFilter)))
						                                                                        .location(ByteString.encodeUtf8(gson.toJson(mLocation))).build();
				Request nearbyRequest = new Request.Builder().setExtension(Protocol.queryNearbyUserWishReq, nearbyUserWishReq).build();
				sendRequest(Business.CMD_WishMsg.getValue(), (short)WishMsg_subcmd_types.SUBCMD_QueryNearbyUserWish.getValue(), nearbyRequest, msgHandler);
				break;
		}
	}
	
	private MessageHandler msgHandler = new MessageHandler() {

		@Override
		public boolean match(int command, int subcmd) {
			return ((command == Business.CMD_WishMsg.getValue() 
					&& (subcmd == WishMsg_subcmd_types.SUBCMD_HugOnceMsg.getValue()
						|| subcmd == WishMsg_subcmd_types.SUBCMD_QueryNearbyUserWish.getValue()
						|| subcmd == WishMsg_subcmd_types.SUBCMD_QueryFollowingUserWish.getValue()
						|| subcmd == WishMsg_subcmd_types.SUBCMD_QueryRandomUserWish.getValue()
					))
					|| (command == Business.CMD_USERPROFILE.getValue()
					&& subcmd == userprofile_subcmd_types.SUBCMD_GetUserInfo.getValue()));
		}

		@SuppressWarnings("serial")
		@Override
		public void onMessage(final XinXinMessage msg) {
			// All response handling is posted to the UI thread, because it changes adapters and
			// views.
			runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					Request req = (Request) msg.getData();
					// errcode 0 means success; any other value falls to the error branch, which
					// closes the spinner and shows errmsg.
					if (0 == req.errcode) {
						if (msg.getCmd() == Business.CMD_WishMsg.getValue()) {
							if(msg.getSubcmd() == WishMsg_subcmd_types.SUBCMD_QueryRandomUserWish.getValue())  {
								recommend_list.onRefreshComplete();
								
								QueryRandomUserWishRsp rsp = (QueryRandomUserWishRsp)req.getExtension(Protocol.queryRandomUserWishRsp);
								List<WishMsg> list = DataUtil.parseWishMsgList(rsp.wishInfo);
								// The returned aidFilter is stored so the next recommended query
								// sends it back.
								recommendReq.aidFilter = rsp.aidFilter.utf8();
								
								if((list != null) && (list.size() > 0)) {
									tv_recormmend_list_null.setVisibility(View.GONE);
									
									if(recommendAdapter == null) {
										// The bottom pull is enabled only when a batch has at
										// least 3 items; fewer keeps the list at top pull only.
										if(list.size() >= 3) {
											recommend_list.setMode(PullToRefreshBase.Mode.BOTH);
										}
										SharePrefUtil.saveString("recommend_list", gson.toJson(list));
										recommendAdapter = new HeartSoundAdapter(context, list, onViewItemClickCallBack);
										recommend_list.getRefreshableView().setAdapter(recommendAdapter);
									} else {
										List<WishMsg> tmpList = recommendAdapter.getData();
										if(tmpList == null) {
											tmpList = new ArrayList<WishMsg>();
										}
										// operateType 1 replaces the list, 2 prepends and anything
										// else appends. The reverse loop keeps server order: new
										// [a, b] on old [x] inserts b then a at index 0, giving
										// [a, b, x].
										if(recommendReq.operateType == 1) {
											if(list.size() >= 3) {
												recommend_list.setMode(PullToRefreshBase.Mode.BOTH);
											}
											tmpList = list;
										} else if(recommendReq.operateType == 2) {
											for(int i = (list.size() - 1); i >= 0; i --) {
												WishMsg m = list.get(i);
												tmpList.add(0, m);
											}
										} else {
											tmpList.addAll(list);
										}
										
										// Only the first 20 rows are cached; with 25 rows, items 0
										// to 19 are saved.
										if(tmpList.size() > 20) {
											SharePrefUtil.saveString("recommend_list", gson.toJson(tmpList.subList(0, 20)));
										} else {
											SharePrefUtil.saveString("recommend_list", gson.toJson(tmpList));
										}
										recommendAdapter.setData(tmpList);
										recommendAdapter.notifyDataSetChanged();
									}
								} else {
					            	// An empty first answer still creates an empty adapter, so
					            	// later answers take the merge path, and the hint is shown.
					            	if(recommendAdapter == null) {
					            		tv_recormmend_list_null.setText("没有最新的心声哦");
										tv_recormmend_list_null.setVisibility(View.VISIBLE);
										recommendAdapter = new HeartSoundAdapter(context, new ArrayList<WishMsg>(), onViewItemClickCallBack);
										recommend_list.getRefreshableView().setAdapter(recommendAdapter);
					            	} else {
					            		// An empty answer to a bottom pull on a non-empty list
					            		// turns the bottom pull off again.
					            		if(recommendAdapter.getData().size() > 0) {
											if(recommendReq.operateType == 3) {
												recommend_list.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
											}
										} else {
											tv_recormmend_list_null.setText("没有最新的心声哦");
											tv_recormmend_list_null.setVisibility(View.VISIBLE);
											recommend_list.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
										}
					            	}
								}
							} else if(msg.getSubcmd() == WishMsg_subcmd_types.SUBCMD_QueryNearbyUserWish.getValue()) {
								// The first nearby answer ends the first-load state, so tapping
								// the tab shows the empty hint normally again.
								if(firstLoadNearby) {
									firstLoadNearby = false;
								}
								nearby_list.onRefreshComplete();
								
								QueryNearbyUserWishRsp rsp = (QueryNearbyUserWishRsp) req.getExtension(Protocol.queryNearbyUserWishRsp);
								nearbyReq.aidFilter = rsp.aidFilter.utf8();
								List<WishMsg> list = DataUtil.parseWishMsgList(rsp.wishInfo);
								if((list != null) && (list.size() > 0)) {
									tv_nearby_list_null.setVisibility(View.GONE);
									
									if(nearbyAdapter == null) {
										if(list.size() >= 3) {
											nearby_list.setMode(PullToRefreshBase.Mode.BOTH);
										}
										nearbyAdapter = new HeartSoundAdapter(context, list, onViewItemClickCallBack);
										nearbyAdapter.setShowDistance(true);
										nearby_list.getRefreshableView().setAdapter(nearbyAdapter);
										SharePrefUtil.saveString("nearby_list", gson.toJson(list));
									} else {
										List<WishMsg> tmpList = nearbyAdapter.getData();
										if(tmpList == null) {
											tmpList = new ArrayList<WishMsg>();
										} else {
											int size = list.size();
											// Nearby has no prepend case: operateType 1 or 2
											// replaces the whole list and 3 appends.
											if(nearbyReq.operateType <= 2) {
												tmpList = list;
												if(list.size() >= 3) {
													nearby_list.setMode(PullToRefreshBase.Mode.BOTH);
												}
											} else if(nearbyReq.operateType == 3) {
												for(int i = 0; i < size; i ++) {
													tmpList.add(list.get(i));
												}
											}
											if(tmpList.size() > 20) {
												SharePrefUtil.saveString("nearby_list", gson.toJson(tmpList.subList(0, 20)));
											} else {
												SharePrefUtil.saveString("nearby_list", gson.toJson(tmpList));
											}
											nearbyAdapter.setData(tmpList);
											nearbyAdapter.notifyDataSetChanged();
										}
									}
								} else {
					            	if(nearbyAdapter == null) {
					            		tv_nearby_list_null.setText("您的附近没有心声哦");
										tv_nearby_list_null.setVisibility(View.VISIBLE);
										nearby_list.setMode(PullToRefreshBase.Mode.BOTH);
										nearbyAdapter = new HeartSoundAdapter(context, new ArrayList<WishMsg>(), onViewItemClickCallBack);
										nearby_list.getRefreshableView().setAdapter(nearbyAdapter);
					            	} else {
					            		if(nearbyAdapter.getData().size() > 0) {
											if(nearbyReq.operateType == 3) {
												nearby_list.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
											}
										} else {
											tv_nearby_list_null.setText("您的附近没有心声哦");
											tv_nearby_list_null.setVisibility(View.VISIBLE);
											nearby_list.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
										}
					            	}
								}
							} else if(msg.getSubcmd() == WishMsg_subcmd_types.SUBCMD_QueryFollowingUserWish.getValue()) {
								if(firstLoadAttention) {
									firstLoadAttention = false;
								}
								attention_list.onRefreshComplete();
								
								QueryFollowingUserWishRsp rsp = (QueryFollowingUserWishRsp)req.getExtension(Protocol.queryFollowingUserWishRsp);
								attentionReq.aidFilter = rsp.aidFilter.utf8();
								List<WishMsg> list = DataUtil.parseWishMsgList(rsp.wishInfo);
								if((list != null) && (list.size() > 0)) {
									tv_attention_list_null.setVisibility(View.GONE);
									if(attentionAdapter == null) {
										// Cached under the same misspelled key that selectTab
										// reads.
										SharePrefUtil.saveString("attetntioned_list", gson.toJson(list));
										if(list.size() >= 3) {
											attention_list.setMode(PullToRefreshBase.Mode.BOTH);
										}
										attentionAdapter = new HeartSoundAdapter(context, list, onViewItemClickCallBack);
										attention_list.getRefreshableView().setAdapter(attentionAdapter);
									} else {
										List<WishMsg> tmpList = attentionAdapter.getData();
										if(tmpList == null) {
											tmpList = new ArrayList<WishMsg>();
										}
										int size = list.size();
										if(attentionReq.operateType == 1) {
											if(list.size() >= 3) {
												attention_list.setMode(PullToRefreshBase.Mode.BOTH);
											}
											tmpList = list;
										} else if(attentionReq.operateType == 2) {
											for(int i = (size - 1); i >= 0; i --) {
												WishMsg m = list.get(i);
												tmpList.add(0, m);
											}
										} else {
											tmpList.addAll(list);
										}
										if(tmpList.size() > 20) {
											SharePrefUtil.saveString("attetntioned_list", gson.toJson(tmpList.subList(0, 20)));
										} else {
											SharePrefUtil.saveString("attetntioned_list", gson.toJson(tmpList));
										}
										
										attentionAdapter.setData(tmpList);
										attentionAdapter.notifyDataSetChanged();
									}
								} else {
									if(attentionAdapter == null) {
										attentionAdapter = new HeartSoundAdapter(context, new ArrayList<WishMsg>(), onViewItemClickCallBack);
										attention_list.getRefreshableView().setAdapter(attentionAdapter);
										
										tv_attention_list_null.setText("您关注的人没有心声哦");
										tv_attention_list_null.setVisibility(View.VISIBLE);
									} else {
										if(attentionAdapter.getData().size() > 0) {
											if(attentionReq.operateType == 3) {
												attention_list.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
											}
										} else {
											tv_attention_list_null.setText("您关注的人没有心声哦");
											tv_attention_list_null.setVisibility(View.VISIBLE);
											attention_list.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
										}
									}
								}
							} else if(msg.getSubcmd() == WishMsg_subcmd_types.SUBCMD_HugOnceMsg.getValue()) {
								HugOnceMsgRsp rsp = (HugOnceMsgRsp)req.getExtension(Protocol.hugOnceMsgRsp);
								// hugState 1 means the wish is now hugged; the count from the
								// server is stored either way.
								boolean isHuged = rsp.hugState == 1 ? true : false;
								if(isHuged) {
									WishOptionCenter.getInst().hug(rsp.wishMsgID, rsp.hugCount);
								} else {
									WishOptionCenter.getInst().unHug(rsp.wishMsgID, rsp.hugCount);
								}
								// The whole WishOptionCenter is persisted under the key from
								// SharePrefUtil.hugMarkedId(), so hug marks survive a restart.
								SharePrefUtil.saveObj(SharePrefUtil.hugMarkedId(), WishOptionCenter.getInst());
								
								// Writing the count into the wish object keeps it when the row is
								// rebound; the captured views are updated directly with a 500 ms
								// pulse on the icon.
								if(lastHugWish != null) {
									lastHugWish.hugCount = rsp.hugCount;
								}
								if((lastImageView != null) && (lastTextView != null)) {
									lastImageView.setImageResource(isHuged ? R.drawable.ic_hug_selected : R.drawable.ic_hug_normal);
									lastTextView.setText(String.format("抱抱(%d)", rsp.hugCount));
									YoYo.with(new MyPulseAnimator()).duration(500).playOn(lastImageView);
								}
							}
							
						} else if (msg.getCmd() == Business.CMD_USERPROFILE.getValue()) {
							if(msg.getSubcmd() == userprofile_subcmd_types.SUBCMD_GetUserInfo.getValue()) {
								// A user info answer opens that user's profile built from the
								// returned data.
								GetUserInfoRsp rsp = (GetUserInfoRsp)req.getExtension(Protocol.getUserInfoRsp);
								UserInfo info = rsp.userInfo;
								UserDetail userDetail = DataUtil.parseUserInfo(info);
								Intent intent = new Intent(context, OtherHomeActivity.class);
								intent.putExtra("user_detail", userDetail);
								startActivity(intent);
							} 
						}
					} else {
						if(msg.getCmd() == Business.CMD_WishMsg.getValue()) {
							if(msg.getSubcmd() == WishMsg_subcmd_types.SUBCMD_QueryRandomUserWish.getValue()) {
								recommend_list.onRefreshComplete();
							} else if(msg.getSubcmd() == WishMsg_subcmd_types.SUBCMD_QueryNearbyUserWish.getValue()) {
								// A failed full reload resets 1 back to 0, so the next top pull
								// turns 0 into 1 again and still replaces the list.
								if(nearbyReq.operateType == 1) {
									nearbyReq.operateType = 0;
								}
								nearby_list.onRefreshComplete();
							} else if(msg.getSubcmd() == WishMsg_subcmd_types.SUBCMD_QueryFollowingUserWish.getValue()) {
								if(attentionReq.operateType == 1) {
									attentionReq.operateType = 0;
								}
								attention_list.onRefreshComplete();
							}
						}
						// The server's error message is shown for every matched failure, including
						// hug and user info.
						MyToast.show(req.errmsg.utf8());
					}
				}
			});
		}

		@Override
		public void onTimeout(XinXinMessage msg) {
			// Timeouts get the same spinner and operateType handling as failures, but a toast only
			// for wish commands.
			TMLog.e(TAG, "连接超时:" + msg.getHeader().seq);
			if(msg.getCmd() == Business.CMD_WishMsg.getValue()) {
				if(msg.getSubcmd() == WishMsg_subcmd_types.SUBCMD_QueryRandomUserWish.getValue()) {
					recommend_list.onRefreshComplete();
				} else if(msg.getSubcmd() == WishMsg_subcmd_types.SUBCMD_QueryNearbyUserWish.getValue()) {
					if(nearbyReq.operateType == 1) {
						nearbyReq.operateType = 0;
					}
					nearby_list.onRefreshComplete();
				} else if(msg.getSubcmd() == WishMsg_subcmd_types.SUBCMD_QueryFollowingUserWish.getValue()) {
					if(attentionReq.operateType == 1) {
						attentionReq.operateType = 0;
					}
					attention_list.onRefreshComplete();
				}
				MyToast.show(R.string.toast_network_error);
			} 
		}
	};
}
