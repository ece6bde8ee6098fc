/*
 * Shows the details of one movie, passed in the launching intent, above a list of comments from
 * two sources. processLogic fills a list header from the movie and its attachment, fetching the
 * attachment when the intent has none. It then sends a comment query to the server, whose reply
 * reaches msgHandler, and loads page 1 of search-service comments through getData. Server comments
 * go to the top and set lastServerTime. Search-service pages are added at the end, with their
 * times shifted once lastestTime and lastServerTime are both known. Sending a comment uses the
 * same msgHandler, which adds a local copy at the top when the send succeeds.
 */
package com.rentario.xinxin.heartsound;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.dortanor.wishapi.http.MySearchService;
import cn.dortanor.wishapi.movie.MovieComment;
import cn.dortanor.wishapi.movie.MovieSearchResult;
import cn.pritenix.view.MyToast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.meetme.android.horizontallistview.HorizontalListView;
import com.net.handlers.MessageHandler;
import com.net.protocol.AddMovieCommentReq;
import com.net.protocol.Business;
import com.net.protocol.Protocol;
import com.net.protocol.QueryMovieCommentReq;
import com.net.protocol.QueryMovieCommentRsp;
import com.net.protocol.Request;
import com.net.protocol.WishMsg_subcmd_types;
import com.pritenix.netsdk.msg.XinXinMessage;
import com.rentario.xinxin.R;
import com.rentario.xinxin.app.CSession;
import com.rentario.xinxin.base.BaseActivity;
import com.rentario.xinxin.domain.UserComment;
import com.rentario.xinxin.domain.movie.Cast;
import com.rentario.xinxin.domain.movie.WishMovieAttach;
import com.rentario.xinxin.util.DataUtil;
import com.rentario.xinxin.util.UIUtils;
import com.rentario.xinxin.util.log.TMLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import okio.ByteString;

public class MovieDetailActivity extends BaseActivity implements View.OnClickListener {

	@InjectView(R.id.edit_content)
	EditText edit_content;

	@InjectView(R.id.btn_send)
	Button btn_send;

	@InjectView(R.id.listview)
	PullToRefreshListView listview;

	private MovieSearchResult movie;

	private WishMovieAttach attach;

	private SimpleDraweeView iv_img;

	private TextView tv_movie;

	private TextView tv_desc;

	private TextView tv_actors;

	private TextView tv_time;

	private View layout_movie_album;

	private View layout_movie_actor;

	private HorizontalListView album_list;

	private HorizontalListView actor_list;

	private MovieAlbumAdapter albumAdapter;

	private MovieActorAdapter actorAdapter;

	private CommentAdapter adapter;

	/**
	 * Scene id from the intent extra "id", or 0 if the extra is absent. It is sent as sceneID in
	 * both comment requests and passed on to the related-wish screen.
	 */
	private int serverId;

	/**
	 * Page last asked of the search service; set to 1 in processLogic and raised by one on each
	 * pull from the end.
	 */
	private int currentPage;

	private final int PAGE_SIZE = 20;

	private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

	/**
	 * Datetime of the first comment on search-service page 1, and, below it, of the first server
	 * comment. Each stays 0 until its source returns data.
	 */
	private long lastestTime;
	private long lastServerTime;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_music_movie_detail);
		// Has to follow setContentView, so the injector can find the three @InjectView views in
		// the inflated layout.
		ButterKnife.inject(this);
	}

	@Override
	protected void setListener() {
		listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// On failure currentPage is rolled back in getData, so the next pull asks for the
				// same page again.
				currentPage++;
				getData(currentPage);
			}
		});

		listview.getRefreshableView().setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning false leaves the touch to the list, so scrolling still works after the
				// keyboard closes.
				hideKeyboard();
				return false;
			}
		});
	}

	@Override
	protected void initHeadTitle() {
		setTitle("电影详情");
		setHeadLeftText(R.string.str_empty);
	}

	@Override
	protected void processLogic() {
		// Loading more stays off until page 1 returns at least one comment; if page 1 comes back
		// empty, the list never offers pull-to-load.
		listview.setMode(PullToRefreshBase.Mode.DISABLED);
		movie = getIntent().getParcelableExtra("movie");
		attach = getIntent().getParcelableExtra("attach");
		serverId = getIntent().getIntExtra("id", 0);

		// The header is inflated on its own and its views are found here, because ButterKnife
		// binds only the activity layout.
		View header = View.inflate(getApplicationContext(), R.layout.movie_detail_header_view, null);
		iv_img = (SimpleDraweeView) header.findViewById(R.id.iv_img);
		tv_movie = (TextView) header.findViewById(R.id.tv_movie);
		tv_desc = (TextView) header.findViewById(R.id.tv_description);
		tv_actors = (TextView) header.findViewById(R.id.tv_actors);
		tv_time = (TextView) header.findViewById(R.id.tv_time);
		layout_movie_album = header.findViewById(R.id.layout_movie_album);
		layout_movie_actor = header.findViewById(R.id.layout_movie_actor);
		album_list = (HorizontalListView) header.findViewById(R.id.album_list);
		actor_list = (HorizontalListView) header.findViewById(R.id.actor_list);
		header.findViewById(R.id.btn_more).setOnClickListener(this);
		header.findViewById(R.id.tv_relate_wish).setOnClickListener(this);
		tv_desc.setOnClickListener(this);
		btn_send.setOnClickListener(this);
		
		// With no movie, the poster, title, date and actor row keep their layout defaults.
		if (movie != null) {
			iv_img.setImageURI(Uri.parse(movie.getPoster()));
			SpannableString movieSpan = UIUtils.getAppendSpannableString(
					getApplicationContext(), movie.title, String.format("(评分%s)", movie.average), R.style.font_mid_mid_gray);
			tv_movie.setText(movieSpan);
			tv_time.setText(String.format("上映日期：%s", movie.year));

			// The actor row and its list are shown only when there is at least one cast member;
			// otherwise both are hidden.
			if (movie.casts != null && movie.casts.size() > 0) {
				layout_movie_actor.setVisibility(View.VISIBLE);
				actor_list.setVisibility(View.VISIBLE);

				actorAdapter = new MovieActorAdapter(getApplicationContext(), movie.casts);
				actor_list.setAdapter(actorAdapter);
			} else {
				layout_movie_actor.setVisibility(View.GONE);
				actor_list.setVisibility(View.GONE);
			}

			tv_actors.setText(movie.getDirectorAndCast());
		}

		if (attach != null) {
			if (attach.photos != null && attach.photos.size() > 0) {
				layout_movie_album.setVisibility(View.VISIBLE);
				album_list.setVisibility(View.VISIBLE);

				albumAdapter = new MovieAlbumAdapter(getApplicationContext(), attach.getPhotos());
				album_list.setAdapter(albumAdapter);
			} else {
				layout_movie_album.setVisibility(View.GONE);
				album_list.setVisibility(View.GONE);
			}
			tv_desc.setText(attach.summary);
		} else {
			// This placeholder stays if the lookup fails, because onFailed does nothing. The album
			// row stays hidden unless the result has photos.
			tv_desc.setText("加载中...");
			layout_movie_album.setVisibility(View.GONE);
			album_list.setVisibility(View.GONE);
			MySearchService.searchMovieAttach(movie, new MySearchService.GetMovieAttachCallBack() {

				@Override
				public void onSuccess(MovieSearchResult movie, final WishMovieAttach wishAttach, String relate) {
					// View changes from the callback are posted to the UI thread. The result is
					// also cached in attach, so later taps on the description skip a second
					// lookup.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (wishAttach != null) {
								attach = wishAttach;
								tv_desc.setText(wishAttach.summary);
								if (wishAttach.photos != null && wishAttach.photos.size() > 0) {
									layout_movie_album.setVisibility(View.VISIBLE);
									album_list.setVisibility(View.VISIBLE);
									albumAdapter = new MovieAlbumAdapter(getApplicationContext(), wishAttach.getPhotos());
									album_list.setAdapter(albumAdapter);
								}

							}
						}
					});
				}

				@Override
				public void onFailed(MovieSearchResult movie) {
				}
			});
		}

		// The header is passed as not selectable. It is added before setAdapter, which older
		// ListView versions require.
		listview.getRefreshableView().addHeaderView(header, null, false);
		// The adapter starts empty; the server reply and the search-service pages both fill it.
		adapter = new CommentAdapter(getApplicationContext(), new ArrayList<UserComment>());
		listview.setAdapter(adapter);

		// 取向望服务器的电影评论
		QueryMovieCommentReq req = new QueryMovieCommentReq.Builder()
				.userID(ByteString.encodeUtf8(CSession.getInst().getUuid()))
				.aidFilter(ByteString.encodeUtf8(""))
				.castors(ByteString.encodeUtf8(movie.getCastSting()))
				.directors(ByteString.encodeUtf8(movie.getDirectorString()))
				.title(ByteString.encodeUtf8(movie.title == null ? "" : movie.title))
				.doubanID(ByteString.encodeUtf8(movie.id == null ? "" : movie.id))
				.operateType(1).sceneID(serverId).build();
		Request request = new Request.Builder().setExtension(Protocol.queryMovieCommentReq, req).build();

		// msgHandler handles the reply. It may come before or after page 1, and that order decides
		// whether page 1 gets time-shifted.
		sendRequest(Business.CMD_WishMsg.getValue(), WishMsg_subcmd_types.SUBCMD_QueryMovieComment.getValue(), request, msgHandler);

		currentPage = 1;
		getData(currentPage);
	}

	/**
	 * Asks the search service for one page of PAGE_SIZE comments. On success it adds that page to
	 * the list; on failure it stops the refresh spinner and may roll back currentPage.
	 */
	private void getData(final int pageNum) {
		MySearchService.getMovieComment(movie, pageNum, PAGE_SIZE, new MySearchService.GetMovieCommentCallBack() {

			@Override
			public void onSuccess(MovieSearchResult music, int page, int limit, final List<MovieComment> data) {
				// Replies for a page other than the one this call asked for, or that arrive after
				// finish, are dropped.
				if (page == pageNum && !isFinishing()) {
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							// The spinner stops before parsing, so it also stops when the page is
							// empty or fails to parse.
							listview.onRefreshComplete();
							List<UserComment> comments = DataUtil.parseMovieComment(data);
							if (comments != null && comments.size() > 0) {
								try {
									// Only a non-empty page 1 turns on pull-from-end and fixes
									// lastestTime. Later pages are compared against that same
									// value.
									if (pageNum == 1) {
										listview.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
										lastestTime = comments.get(0).datetime;
									}

									// Every comment on the page is moved back by the absolute gap
									// between the two newest times. Example: lastestTime 1,000,000
									// and lastServerTime 400,000 give dif 600,000, so a comment at
									// 900,000 is shown at 300,000. The direction is the same
									// whichever source is newer.
									if (lastestTime != 0 && lastServerTime != 0) {
										long dif = Math.abs(lastestTime - lastServerTime);
										List<UserComment> list = new ArrayList<UserComment>();
										for (UserComment c : comments) {
											UserComment comment = new UserComment();
											comment.comment = c.comment;
											comment.datetime = c.datetime - dif;
											comment.headimg = c.headimg;
											comment.nickname = c.nickname;
											list.add(comment);
										}

										adapter.addList(list);
										adapter.notifyDataSetChanged();
										// The return keeps the unshifted comments below from being
										// added as well.
										return;
									}
									adapter.addList(comments);
									adapter.notifyDataSetChanged();
								} catch (Exception e) {
									TMLog.e(TAG, e);
								}
							}
						}
					});
				}
			}

			@Override
			public void onFailed(MovieSearchResult music, int page, int limit) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// The rollback happens only if no newer request has changed currentPage
						// since this one. Example: page 3 fails while currentPage is 3, so it
						// becomes 2. A failed page 1 leaves currentPage at 1.
						if (pageNum > 1 && currentPage == pageNum) {
							currentPage = pageNum - 1;
						}
						listview.onRefreshComplete();
					}
				});
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_relate_wish:
			Intent intent = new Intent(getApplicationContext(), MovieRelateWishActivity.class);
			intent.putExtra("id", serverId);
			intent.putExtra("movie", movie);
			startActivity(intent);
			break;

		case R.id.tv_description:
		case R.id.btn_more:
			// When attach is missing, a progress dialog covers a new lookup. The summary screen
			// opens only if that lookup returns an attachment, and the dialog closes either way.
			if (attach != null) {
				Intent i = new Intent(getApplicationContext(), MovieSummeryActivity.class);
				i.putExtra("summary", attach.summary);
				startActivity(i);
			} else {
				progressDialog.show();
				MySearchService.searchMovieAttach(movie, new MySearchService.GetMovieAttachCallBack() {

					@Override
					public void onSuccess(MovieSearchResult movie, final WishMovieAttach wishAttach, String relate) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								progressDialog.dismiss();
								if (wishAttach != null) {
									attach = wishAttach;
									tv_desc.setText(wishAttach.summary);
									Intent i = new Intent(getApplicationContext(), MovieSummeryActivity.class);
									i.putExtra("summary", wishAttach.summary);
									startActivity(i);
								}

							}
						});
					}

					@Override
					public void onFailed(MovieSearchResult movie) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								progressDialog.dismiss();
							}
						});
					}
				});
			}
			break;

		case R.id.btn_send:
			// Whitespace-only input is treated as empty, so it shows a toast and sends nothing.
			String content = edit_content.getText().toString().trim();
			if (TextUtils.isEmpty(content)) {
				MyToast.show("请输入评论内容");
				return;
			}
			hideKeyboard();
			progressDialog.show();
			// Carries the same movie fields as the query, plus the trimmed text. The dialog stays
			// up until msgHandler gets a reply or a timeout.
			AddMovieCommentReq req = new AddMovieCommentReq.Builder()
					.castors(ByteString.encodeUtf8(movie.getCastSting()))
					.comment(ByteString.encodeUtf8(content))
					.directors(ByteString.encodeUtf8(movie.getDirectorString()))
					.doubanID(ByteString.encodeUtf8(movie.id == null ? "" : movie.id))
					.sceneID(serverId)
					.title(ByteString.encodeUtf8(movie.title == null ? "" : movie.title))
					.userID(ByteString.encodeUtf8(CSession.getInst().getUuid()))
					.build();
			Request request = new Request.Builder().setExtension(Protocol.addMovieCommentReq, req).build();
			sendRequest(Business.CMD_WishMsg.getValue(), WishMsg_subcmd_types.SUBCMD_AddMovieComment.getValue(), request, msgHandler);
			break;
		default:
			break;
		}
	}

	/**
	 * Handles replies to the two requests sent from this screen. It updates the list for a query
	 * and adds the posted comment for a send.
	 */
	private MessageHandler msgHandler = new MessageHandler() {
		@Override
		public boolean match(int command, int subcmd) {
			// Accepts only the wish-message command with the query or add-comment subcommand;
			// other messages are not passed to this handler.
			return command == Business.CMD_WishMsg.getValue()
					&& (subcmd == WishMsg_subcmd_types.SUBCMD_QueryMovieComment.getValue()
					|| subcmd == WishMsg_subcmd_types.SUBCMD_AddMovieComment.getValue());
		}

		@Override
		public void onMessage(final XinXinMessage msg) {
			// Replies that arrive after the activity starts finishing are ignored, so no views or
			// dialogs are touched.
			if (!isFinishing()) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Request req = (Request) msg.getData();
						// errcode 0 means success; any other value shows the server's errmsg as a
						// toast.
						if (req.errcode == 0) {
							if (msg.getCmd() == Business.CMD_WishMsg.getValue()
									&& msg.getSubcmd() == WishMsg_subcmd_types.SUBCMD_QueryMovieComment.getValue()) {
								QueryMovieCommentRsp rsp = req.getExtension(Protocol.queryMovieCommentRsp);
								List<UserComment> list = DataUtil.parseMovieCommentOfServer(rsp.movieCommentInfo);
								if (list != null && list.size() > 0) {
									// 获取最近的一次评论时间
									lastServerTime = list.get(0).datetime;
									// Server comments go above everything already in the list,
									// including search-service pages that arrived first.
									adapter.addFirst(list);
									adapter.notifyDataSetChanged();
								}
							} else if (msg.getCmd() == Business.CMD_WishMsg
									.getValue()
									&& msg.getSubcmd() == WishMsg_subcmd_types.SUBCMD_AddMovieComment
									.getValue()) {
								progressDialog.dismiss();
								// The shown comment is read from the input box when the reply
								// arrives, not taken from the request, and the box is cleared
								// afterwards.
								String text = edit_content.getText().toString().trim();
								UserComment comment = new UserComment();
								comment.comment = text;
								comment.datetime = System.currentTimeMillis();
								comment.headimg = CSession.getInst().getHeadUrl();
								comment.nickname = CSession.getInst().getmNick();
								adapter.addFirstItem(comment);
								adapter.notifyDataSetChanged();
								edit_content.setText(null);
							}
						} else {
							MyToast.show(req.errmsg.utf8());
							// Only a failed send has a progress dialog to close; a failed query
							// just shows the toast.
							if (msg.getCmd() == Business.CMD_WishMsg.getValue()
									&& msg.getSubcmd() == WishMsg_subcmd_types.SUBCMD_AddMovieComment
									.getValue()) {

								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										progressDialog.dismiss();
									}
								});
							}
						}
					}
				});
			}
		}

		@Override
		public void onTimeout(XinXinMessage msg) {
			// Only a send timeout closes the dialog; a query timeout leaves the list as it is.
			if (!isFinishing()) {
				if (msg.getCmd() == Business.CMD_WishMsg.getValue()
						&& msg.getSubcmd() == WishMsg_subcmd_types.SUBCMD_AddMovieComment
						.getValue()) {

					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							progressDialog.dismiss();
						}
					});
				}
			}
		}
	};

	/**
	 * Fills the horizontal album strip with one image per photo URL string.
	 */
	class MovieAlbumAdapter extends _Adapter<String> {

		public MovieAlbumAdapter(Context context, List<String> list) {
			super(context, list);
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			SimpleDraweeView img;
			// A new row stores its image view as the tag, so a reused row skips findViewById.
			if (convertView == null) {
				convertView = View.inflate(context, R.layout.movie_album_item, null);
				img = (SimpleDraweeView) convertView.findViewById(R.id.iv_img);
				convertView.setTag(img);
			} else {
				img = (SimpleDraweeView) convertView.getTag();
			}

			// A null URL is shown as an empty URI instead of being parsed.
			img.setImageURI(Uri.parse(getItem(position) == null ? "" : (String) getItem(position)));
			return convertView;
		}
	}

	/**
	 * Fills the horizontal actor strip with each cast member's large avatar and name.
	 */
	class MovieActorAdapter extends _Adapter<Cast> {

		public MovieActorAdapter(Context context, List<Cast> list) {
			super(context, list);
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			MovieActorViewHolder holder;
			if (convertView == null) {
				holder = new MovieActorViewHolder();
				convertView = View.inflate(context, R.layout.movie_actor_item, null);
				holder.iv_head = (SimpleDraweeView) convertView.findViewById(R.id.iv_head);
				holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
				convertView.setTag(holder);
			} else {
				holder = (MovieActorViewHolder) convertView.getTag();
			}
			Cast c = (Cast) getItem(position);
			// A missing avatars object or missing large URL gives an empty URI, so the reused
			// image view does not keep the previous actor's picture.
			if (c.avatars != null) {
				holder.iv_head.setImageURI(Uri.parse(c.avatars.large == null ? "" : c.avatars.large));
			} else {
				holder.iv_head.setImageURI(Uri.parse(""));
			}
			holder.tv_name.setText(c.name);
			return convertView;
		}

		/**
		 * Row views stored in the tag, so reused rows skip findViewById.
		 */
		class MovieActorViewHolder {
			SimpleDraweeView iv_head;
			TextView tv_name;
		}
	}

	@Override
	public void finish() {
		super.finish();
		// Replaces the default exit animation after every finish, including one called from the
		// base class.
		overridePendingTransition(R.anim.push_static, R.anim.push_right_out);
	}
}
