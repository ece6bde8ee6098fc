/*
 * Lets the user search music by keyword and page through the results in a pull-to-refresh list,
 * then open a track's detail screen or go on to publish it. Each text change stops playback and
 * reloads page 1 through getData, and pulling from the end loads the next page. Both paths share
 * currentPage, which is rolled back when a later page fails. The first page and its keyword are
 * cached in shared preferences; processLogic restores them on start, or else loads a fixed list of
 * recent music. Play taps arrive through the adapter callback, and play events from
 * NotificationCenter redraw the icons while the screen is paused.
 */
package com.rentario.xinxin.heartsound;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.dortanor.wishapi.http.MySearchService;
import cn.dortanor.wishapi.music.MusicSearchResult;
import cn.pritenix.view.MyToast;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.rentario.xinxin.R;
import com.rentario.xinxin.app.MusicPlayEvent;
import com.rentario.xinxin.app.MyApplication;
import com.rentario.xinxin.base.BaseActivity;
import com.rentario.xinxin.domain.music.WishMusicAttach;
import com.rentario.xinxin.notification.NotificationCenter;
import com.rentario.xinxin.notification.Subscriber;
import com.rentario.xinxin.util.DataUtil;
import com.rentario.xinxin.util.MyHttpUtil;
import com.rentario.xinxin.util.SharePrefUtil;
import com.rentario.xinxin.util.log.TMLog;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;

public class MusicSearchActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {

	/**
	 * 页面长度
	 */
	private final static int PAGE_SIZE = 20;
	/**
	 * Last page requested; a new keyword sets it to 1, each pull-up load raises it first, and a
	 * failed load lowers it again.
	 */
	private int currentPage;
	MusicSearchAdaper mAdaper;
	@InjectView(R.id.listview)
	PullToRefreshListView ptrLv;
	@InjectView(R.id.edit_content)
	EditText searchView;
	// 点击播放
	private MusicSearchAdaper.OnMusicOptionCallBack callBack = new MusicSearchAdaper.OnMusicOptionCallBack() {

		@Override
		public void onClick(final MusicSearchResult music) {
			Intent intent = new Intent(getApplicationContext(),
					MusicDetailActivity.class);
			intent.putExtra("music", music);
			startActivity(intent);
		}

		// Works as a toggle: tapping the track that is already playing stops it; any other track
		// plays, after its file URL is fetched if none is stored yet.
		@Override
		public void onPlay(final MusicSearchResult music) {

			// Same test the adapter uses to choose the pause icon, so a stop here shows play again
			// after the redraw.
			if (music.getId().equals(MyApplication.musicId)) {
				MyApplication.stop();
				mAdaper.notifyDataSetChanged();
				return;
			}
			if (TextUtils.isEmpty(music.musicFileUrl)) {
				MyApplication.getInst().getMusicFileUrl(music.songAlt,
						music.musicID, new MyApplication.OnGetMusicCallBack() {

							@Override
							public void onSuccess(String songAlt,
									String musicFileUrl) { // 获取成功了
								MyApplication.play(musicFileUrl, music.musicID,
										music.songName);
								// Storing the URL on the row's own object lets a later tap take
								// the else branch and play with no lookup; the redraw is posted
								// with runOnUiThread so it runs on the UI thread.
								music.musicFileUrl = musicFileUrl;
								runOnUiThread(new Runnable() {
									public void run() {
										mAdaper.notifyDataSetChanged();
									}
								});

							}

							@Override
							public void onFailed(String songAlt) {

								runOnUiThread(new Runnable() {
									public void run() {
										MyToast.show("唱片公司木有把这首歌给我们，玩命争取中~");
									}
								});

							}
						});

			} else {
				MyApplication.play(music.musicFileUrl, music.musicID,
						music.songName);
				mAdaper.notifyDataSetChanged();
			}

		}
	};

	/**
	 * 当前音乐的播放事件
	 */
	private Subscriber<MusicPlayEvent> musicPlaySubcriber = new Subscriber<MusicPlayEvent>() {

		// Redraws the list so the play/pause icons follow playback changes made elsewhere, but
		// only while this activity is paused; in the foreground the taps here already redraw it.
		@Override
		public void onEvent(MusicPlayEvent event) {

			// 页面不在前台时才刷新列表
			if (isFocus) {
				return;
			}
			if (mAdaper != null) {
				mAdaper.notifyDataSetChanged();
			}
		}
	};

	@Override
	protected void initHeadTitle() {
		setTitle("音乐");
		setHeadLeftText(R.string.str_empty);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 101 is the publish screen. RESULT_OK only redraws the list; result 101 means a
		// track was chosen, so this screen passes RESULT_OK to its caller and closes; result 1001
		// closes it with no result.
		if (resultCode == RESULT_OK
				&& requestCode == 101) {
			// 从发布音乐界面过来的音乐就祭天
			mAdaper.notifyDataSetChanged();
		} else if (resultCode == 101
				&& requestCode == 101) {
			// 选中了音乐,通知个首页更新就可以了
			setResult(RESULT_OK);
			finish();
		} else if (resultCode == 1001
				&& requestCode == 101) {
			// 前往发布音乐
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);

	}

	private void setupListener() {
		ptrLv.getRefreshableView().setOnItemClickListener(this);
		searchView.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				MyApplication.stop();
				// Stops playback and saves the raw text as the cached keyword on every change,
				// before any search for it has answered.
				SharePrefUtil.saveString("music_search_key", s.toString());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// A new keyword restarts at page 1, which replaces the list instead of appending
				// to it.
				currentPage = 1;
				getData(s.toString(), 1);
			}
		});
		ptrLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// The page is raised before the request, and getData's failure branch lowers it
				// back. Example: on page 2 a pull asks for page 3; if that fails, currentPage
				// returns to 2.
				currentPage = currentPage + 1;
				getData(searchView.getText().toString().trim(), currentPage);
			}
		});
	}

	/**
	 * True between onResume and onPause; the play-event subscriber skips its redraw while it is
	 * true.
	 */
	private boolean isFocus;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// List position 0 is not a result row, so position n maps to adapter item n - 1; tapping
		// position 3 opens item 2.
		if (position >= 1) {
			progressDialog.show();

			final MusicSearchResult music = mAdaper.getItem(position - 1);
			// The progress dialog stays up until the lookup of lyrics, related data and album art
			// ends. Either way the publish screen opens with request code 101, but the lyric,
			// related data and album URL are sent only on success.
			MySearchService.searchMusicAttach(music,
					new MySearchService.GetMusicAttachCallBack() {
						@Override
						public void onSuccess(final MusicSearchResult result,
								final String lrc, final String relate,
								final String album) {
							// Skips all UI work if the activity is already closing when the lookup
							// answers.
							if (isFinishing()) {
								return;
							}
							runOnUiThread(new Runnable() {

								@Override
								public void run() {
									progressDialog.dismiss();

									WishMusicAttach attach = new WishMusicAttach();
									attach.lyric = lrc;
									// The album URL is written onto the list's own result object
									// before that object is passed on.
									music.albumImageUrl = album;

									Intent intent = new Intent(
											getApplicationContext(),
											PublishMusicAndMovieActivity.class);
									intent.putExtra("relate", relate);
									intent.putExtra("attach", attach);
									intent.putExtra("music", music);
									// 选中音乐或者电影的回调
									startActivityForResult(intent, 101);
								}
							});

						}

						@Override
						public void onFailed(final MusicSearchResult music) {
							if (isFinishing()) {
								return;
							}
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									progressDialog.dismiss();
									// 获取推荐电影和歌词失败
									Intent intent = new Intent(
											getApplicationContext(),
											PublishMusicAndMovieActivity.class);
									intent.putExtra("music", music);
									// 选中音乐或者电影的回调
									startActivityForResult(
											intent,
											101);
								}
							});

						}
					});

		}
	}

	private void getData(final String name, final int page) {

		// An empty keyword sends no request and only stops the refresh spinner.
		if (TextUtils.isEmpty(name)) {
			ptrLv.onRefreshComplete();
			return;
		}
		MySearchService.searchMusic(name, page, PAGE_SIZE,
				new MySearchService.GetMusicSearchResultCallBack() {
					@Override
					public void onSuccess(String key, int myPage, int limit,
							final List<MusicSearchResult> data) {

						// Drops answers whose keyword or page differ from this call's, so a late
						// answer for earlier typing cannot overwrite the list.
						if (!key.equals(name) || page != myPage) {
							return;
						}

						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								ptrLv.onRefreshComplete();
								if (data != null) {
									TMLog.e(TAG, DataUtil.changeBean2Json(data));
									// Page 1 is cached with its keyword for the next start. A full
									// page enables pulling from the end and a short one disables
									// it: with PAGE_SIZE 20, 20 results allow another load, while
									// 7 end paging.
									if (page == 1) {
										// 第一页,把数据存本地
										SharePrefUtil.saveString(
												"music_search_list",
												DataUtil
														.changeBean2Json(data));
										SharePrefUtil.saveString(
												"music_search_key", name);
										if (data.size() >= PAGE_SIZE) {
											// 满了
											ptrLv.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

										} else {
											ptrLv.setMode(PullToRefreshBase.Mode.DISABLED);
										}
									} else {
										// 后续页
										if (data.size() < PAGE_SIZE) {
											// 没有拉回来这么多
											ptrLv.setMode(PullToRefreshBase.Mode.DISABLED);
										}
									}

									// No adapter exists yet if neither the cache nor the recent
									// list was loaded; otherwise page 1 replaces the rows and
									// later pages append to them.
									if (mAdaper == null) {
										mAdaper = new MusicSearchAdaper(
												MyApplication.getInst(), data,
												callBack);
										ptrLv.setAdapter(mAdaper);
									} else {
										// 清空数组
										if (page == 1) {
											mAdaper.setData(data);
										} else {
											// addtolist
											mAdaper.addList(data);
										}
									}
									mAdaper.notifyDataSetChanged();
								}
							}
						});
					}

					@Override
					public void onFailed(String key, int myPage, int limit) {
						if (!key.equals(name) || page != myPage) {
							return;
						}

						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								ptrLv.onRefreshComplete();
								// Only a failed later page that is still the current one rolls
								// currentPage back, so the next pull asks for the same page again.
								if (page > 1 && page == currentPage) {
									currentPage--;
								}
							}
						});
					}
				});
	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_music_search);
		ButterKnife.inject(this);
	}

	@Override
	protected void processLogic() {

		// Paging stays off until a page-1 search returns a full page.
		ptrLv.setMode(PullToRefreshBase.Mode.DISABLED);
		currentPage = 1;

		List<MusicSearchResult> list = null;
		String listJson = SharePrefUtil.getString("music_search_list", null);

		if (listJson != null) {
			list = DataUtil.getGsonInst().fromJson(
					listJson,
					new TypeToken<List<MusicSearchResult>>() {
					}.getType());
		}

		if (list != null) {
			// Setting the cached keyword here starts no search, because setupListener attaches the
			// text watcher only further down.
			searchView.setText(SharePrefUtil.getString("music_search_key", ""));
			mAdaper = new MusicSearchAdaper(MyApplication.getInst(), list,
					callBack);
			ptrLv.setAdapter(mAdaper);
			searchView.setSelection(searchView.getText().toString().length());
		} else {
			// 否则去后台取好的热门数据
			String url = "http://203.0.113.10/xinxin/newest/newestmusic.jsp";
			MyHttpUtil.get(url, new JsonHttpResponseHandler() {
				@Override
				public void onSuccess(int statusCode, Header[] headers,
						final JSONArray response) {
					if (statusCode == 200 && !TextUtils.isEmpty(response.toString())) {
						final List<MusicSearchResult> list = DataUtil
								.getGsonInst().fromJson(
										response.toString(),
										new TypeToken<List<MusicSearchResult>>() {}.getType());
						// The recent list is used only if no adapter exists when the response
						// arrives, so it does not replace results from a search that answered
						// first.
						if (list != null && list.size() > 0
								&& mAdaper == null) {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									mAdaper = new MusicSearchAdaper(getApplicationContext(),
											list, callBack);
									ptrLv.setAdapter(mAdaper);

								}
							});
						}
					}
				}
				
				@Override
				public void onFailure(int statusCode, Header[] headers,
						String responseString, Throwable throwable) {
				}
				
			});
		}


		// Listeners are attached only after the cached keyword is set. The play-event subscription
		// made here is removed in onDestroy.
		setupListener();
		NotificationCenter.defaultCenter().subscriber(MusicPlayEvent.class,
				musicPlaySubcriber);
	}

	@Override
	public void finish() {
		super.finish();
		// Plays the slide-out animation on every close, including the closes from
		// onActivityResult.
		this.overridePendingTransition(R.anim.push_static, R.anim.push_right_out);
	}

	@Override
	protected void onResume() {
		super.onResume();
		isFocus = true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		NotificationCenter.defaultCenter().unsubscribe(MusicPlayEvent.class,
				musicPlaySubcriber);
	}

	@Override
	protected void onPause() {
		super.onPause();
		isFocus = false;
	}
}
