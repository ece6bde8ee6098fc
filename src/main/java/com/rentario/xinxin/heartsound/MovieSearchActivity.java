/*
 * Lets the user search movies by keyword and pick one to publish. Each text change restarts at
 * page 1 and queries the search service with the new text, and pulling from the end of the list
 * loads the next page. The first page and its keyword are saved to shared preferences, so the next
 * visit restores them, or fetches a newest-movies list when nothing was saved. Tapping a row looks
 * up extra attachment data, then opens the publish screen for a result; a row's detail button
 * opens the detail screen instead.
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
import cn.dortanor.wishapi.movie.MovieSearchResult;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.rentario.xinxin.R;
import com.rentario.xinxin.app.MyApplication;
import com.rentario.xinxin.base.BaseActivity;
import com.rentario.xinxin.domain.movie.WishMovieAttach;
import com.rentario.xinxin.util.DataUtil;
import com.rentario.xinxin.util.MyHttpUtil;
import com.rentario.xinxin.util.SharePrefUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;

/**
 * 电影搜索
 */
public class MovieSearchActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * Page size for search requests; a page that returns this many items is taken to mean more may
     * follow, so paging stays enabled.
     */
    private static final int PAGE_SIZE = 20;
    @InjectView(R.id.edit_content)
    EditText searchView;
    @InjectView(R.id.listview)
    PullToRefreshListView ptrLv;
    @InjectView(R.id.iv_publish_tip)
    View iv_publish_tip;
    MovieSearchAdaper mAdaper;
    /**
     * One-based page number of the latest request; the refresh listener raises it before loading,
     * and a failed later page lowers it back.
     */
    private int currentPage;
    private MovieSearchAdaper.OnMovieDetailClickCallBack callBack;

    /**
     * The detail callback is built here and handed to every adapter this screen creates, so a
     * row's detail button opens the detail screen for that movie, while a tap on the row itself
     * goes to publishing.
     */
    public MovieSearchActivity() {
        this.callBack = new MovieSearchAdaper.OnMovieDetailClickCallBack() {
            @Override
            public void onClick(MovieSearchResult movie) {
                Intent intent = new Intent(getApplicationContext(), MovieDetailActivity.class);
                intent.putExtra("movie", movie);
                startActivity(intent);
            }
        };
    }

    @Override
    protected void initHeadTitle() {
        setTitle("电影搜索");
        setHeadLeftText(R.string.str_empty);
    }

    /**
     * Request code 101 is the publish screen started from onItemClick. Result 101 passes RESULT_OK
     * back to this screen's caller and closes it; result 1001 closes it without setting a result;
     * anything else leaves the search open.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 101 && requestCode == 101) {
            setResult(-1);
            finish();
        } else if (resultCode == 1001 && requestCode == 101) {
            finish();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    private void setupListener() {
        ptrLv.getRefreshableView().setOnItemClickListener(this);
        searchView.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Every keystroke stores the raw text as the saved key, so the box is restored on the
            // next visit even if no search completes.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                MyApplication.stop();
                SharePrefUtil.saveString("movie_search_key", s.toString());
            }

            // Any edit restarts at page 1, including clearing the box, which getData treats as
            // nothing to fetch.
            public void afterTextChanged(Editable s) {
                currentPage = 1;
                getData(s.toString(), 1);
            }
        });
        ptrLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            // The page number is raised before the request so that a failure can step it back.
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                ++currentPage;
                getData(searchView.getText().toString().trim(), currentPage);
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        progressDialog.show();
        // Subtracts one because positions from the refreshable ListView count a header row ahead
        // of the adapter's items.
        final MovieSearchResult movie = (MovieSearchResult) mAdaper.getItem(position - 1);
        MySearchService.searchMovieAttach(movie, new MySearchService.GetMovieAttachCallBack() {
            @Override
            public void onFailed(final MovieSearchResult movie) {
                // Work is posted with runOnUiThread because it touches views and starts an
                // activity; if the screen is already finishing, nothing is started.
                if (!isFinishing())
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.dismiss();
                            Intent intent = new Intent(getApplicationContext(), PublishMusicAndMovieActivity.class);
                            intent.putExtra("movie", movie);
                            startActivityForResult(intent, 101);
                        }
                    });
            }

            @Override
            public void onSuccess(final MovieSearchResult movie, final WishMovieAttach attach, final String relate) {
                if (!isFinishing())
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.dismiss();
                            // Success also passes the related string and the attachment; both
                            // paths use request code 101, which onActivityResult handles.
                            Intent intent = new Intent(getApplicationContext(), PublishMusicAndMovieActivity.class);
                            intent.putExtra("movie", movie);
                            intent.putExtra("relate", relate);
                            intent.putExtra("attach", attach);
                            startActivityForResult(intent, 101);
                        }
                    });
            }
        });

    }

    /**
     * Requests one page of results for name; an empty name only ends any running refresh animation
     * and leaves the list untouched. A reply is used only if its key and page equal this call's
     * name and page.
     */
    private void getData(final String name, final int page) {
        if (TextUtils.isEmpty(name)) {
            ptrLv.onRefreshComplete();
        } else {
            MySearchService.searchMovie(name, page, PAGE_SIZE,
                    new MySearchService.GetMovieSearchResultCallBack() {

                        @Override
                        public void onSuccess(String key, final int myPage,
                                              final int limit, final List<MovieSearchResult> data) {
                            if (key.equals(name) && page == myPage) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ptrLv.onRefreshComplete();
                                        // A null result leaves the list as it was.
                                        if (data != null) {
                                            // Page 1 replaces the saved list and key and decides
                                            // paging from its size: with PAGE_SIZE 20, a reply of
                                            // 20 items enables pulling from the end for page 2,
                                            // while 7 items disables it. Later pages can only
                                            // disable paging, once a page comes back short.
                                            if (page == 1) {
                                                SharePrefUtil.saveString("movie_search_list", DataUtil.changeBean2Json(data));
                                                SharePrefUtil.saveString("movie_search_key", name);
                                                if (data.size() >= PAGE_SIZE)
                                                    ptrLv.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                                                else
                                                    ptrLv.setMode(PullToRefreshBase.Mode.DISABLED);
                                            } else {
                                                if (data.size() < PAGE_SIZE) {
                                                    ptrLv.setMode(PullToRefreshBase.Mode.DISABLED);
                                                }
                                            }
                                            // The publish tip is hidden once any non-null result
                                            // arrives, even an empty one.
                                            iv_publish_tip.setVisibility(View.GONE);
                                            // Page 1 replaces the adapter's items and later pages
                                            // append to them; an adapter is created only if none
                                            // exists yet.
                                            if (mAdaper == null) {
                                                mAdaper = new MovieSearchAdaper(MyApplication.getInst(), data, callBack);
                                                ptrLv.setAdapter(mAdaper);
                                            } else {
                                                if (page == 1) {
                                                    mAdaper.setData(data);
                                                } else {
                                                    mAdaper.addList(data);
                                                }
                                            }
                                            mAdaper.notifyDataSetChanged();

                                        }
                                    }
                                });
                            }
                        }

                        @Override
                        public void onFailed(String key, int myPage, int limit) {
                            // A failed reply ends the refresh and, when it was the latest page
                            // requested beyond the first, rolls currentPage back so the next pull
                            // retries it. Example: a pull to page 3 fails, currentPage returns to
                            // 2, and the next pull asks for page 3 again.
                            if (key.equals(name) && myPage == page) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ptrLv.onRefreshComplete();
                                        if (page > 1 && page == currentPage) {
                                            currentPage--;
                                        }
                                    }
                                });
                            }
                        }
                    });
        }
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_movie_search);
        // Fills the @InjectView fields from this layout; they stay null until this runs.
        ButterKnife.inject(this);
    }

    @Override
    protected void processLogic() {
        // Paging stays off until a first page shows at least PAGE_SIZE items.
        ptrLv.setMode(PullToRefreshBase.Mode.DISABLED);
        currentPage = 1;
        List<MovieSearchResult> items = null;
        // Restores the last saved first page of results; a missing entry or a null parse falls
        // back to an empty list.
        String searchJson = SharePrefUtil.getString("movie_search_list", null);
        if (searchJson != null) {
            items = DataUtil.getGsonInst().fromJson(searchJson, new TypeToken<List<MovieSearchResult>>() {
            }.getType());
        }
        if (items == null) {
            items = new ArrayList<MovieSearchResult>();
        }
        final String key = SharePrefUtil.getString("movie_search_key", "");
        // The restored keyword is set before setupListener adds the text watcher, so it neither
        // starts a search nor saves the key again.
        searchView.setText(key);
        mAdaper = new MovieSearchAdaper(getApplicationContext(), items,
                callBack);
        ptrLv.setAdapter(mAdaper);
        //光标移到末尾
        if (key != null) {
            searchView.setSelection(key.length());
        }
        // With nothing restored, a newest-movies list is fetched to fill the empty screen.
        if (items.size() == 0) {
            String newestUrl = "http://203.0.113.10/app/newest/newestmovie.jsp";
            MyHttpUtil.get(newestUrl, new JsonHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers, final JSONArray response) {
                    if (statusCode == 200) {
                        if (!TextUtils.isEmpty(response.toString())) {
                            final List<MovieSearchResult> list = DataUtil.getGsonInst().fromJson(response.toString(), new TypeToken<List<MovieSearchResult>>() {
                            }.getType());
                            if (list != null && list.size() > 0) {
                                // The newest list is shown only if the adapter is still empty when
                                // the reply arrives, so results already on screen are kept; it is
                                // installed as a new adapter on the UI thread.
                                if (mAdaper.getCount() == 0) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            mAdaper = new MovieSearchAdaper(getApplicationContext(), list,
                                                    callBack);
                                            ptrLv.setAdapter(mAdaper);
                                        }
                                    });
                                }
                            }

                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

                }
            });
        }
        setupListener();
    }

    @Override
    public void finish() {
        super.finish();
        // overridePendingTransition is called right after finish so the slide-out applies to this
        // exit.
        overridePendingTransition(R.anim.push_static, R.anim.push_right_out);
    }
}
