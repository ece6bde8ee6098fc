/*
 * Static facade that runs music and movie lookups as background tasks through two shared service
 * objects, each wired to a WishHttp in a static block. Each public method makes its service calls
 * off the caller's thread. It passes the result to onSuccess on that background thread, even when
 * the result is null. It then posts a delayed check to mHandler that calls onFailed if the key
 * result was null. The attach and comment methods first set the selected item on the shared
 * service and then read from it, so the selection must come before the reads.
 */
package cn.dortanor.wishapi.http;

import android.os.Handler;

import cn.dortanor.wishapi.movie.IMovieService;
import cn.dortanor.wishapi.movie.MovieComment;
import cn.dortanor.wishapi.movie.MovieSearchResult;
import cn.dortanor.wishapi.movie.MovieService_1;
import cn.dortanor.wishapi.music.IMusicService;
import cn.dortanor.wishapi.music.MusicComment;
import cn.dortanor.wishapi.music.MusicSearchResult;
import cn.dortanor.wishapi.music.MusicService_1;

import com.rentario.xinxin.domain.movie.WishMovieAttach;
import com.rentario.xinxin.util.common.TaskUtil;
import com.rentario.xinxin.util.log.TMLog;

import java.util.List;

public class MySearchService {

	/**
	 * Created with no Looper argument, so it posts to the Looper of whichever thread first loads
	 * this class. That thread must have a Looper.
	 */
	static Handler mHandler ;
	
	static IMusicService musicService = new MusicService_1();
	static {
		musicService.setWishHttp(new WishHttp());
		mHandler = new Handler();
	}
	public static void searchMusic(final String key, final int page, final int limit,
			final GetMusicSearchResultCallBack callback) {
		TaskUtil.executeAsync(new Runnable() {

			@Override
			public void run() {

				// The two log lines bracket the search call and time it, using the search key as
				// the tag.
				TMLog.e(key, System.currentTimeMillis()+"");
				final List<MusicSearchResult> result = musicService.pub_Search(key, page, limit);
				TMLog.e(key, System.currentTimeMillis()+"");
				
				if (callback != null) {
					callback.onSuccess(key,page, limit, result);
				}
				
				// onSuccess has already run by this point. A null result therefore gives
				// onSuccess(null) on the worker thread, then onFailed 3.5 seconds later on
				// mHandler's thread.
				mHandler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						if (result==null) {
							if (callback != null) {
								callback.onFailed(key,page, limit);
							}
						}
					}
				}, 3500);
			}
		});
	}

	/**
	 * Receives music search results. onSuccess runs on the worker thread and onFailed on
	 * mHandler's thread, each with the key, page and limit that were passed in.
	 */
	public interface GetMusicSearchResultCallBack {
		public void onSuccess(String key,int page, int limit, List<MusicSearchResult> res);

		public void onFailed(String key,int page, int limit);
	}
	
	public static void searchMusicAttach(final MusicSearchResult music,final GetMusicAttachCallBack callBack) {
		TaskUtil.executeAsync(new Runnable() {

			@Override
			public void run() {
				// Sets the selection on the shared service. The lyric, relate and cover reads
				// below depend on it.
				musicService.pub_SetSelectedMusicSearchResult(music);
				
				final String lrc = musicService.pub_GetLyric();
				String relate = musicService.pub_GetMusicRelate();
				String album = musicService.pub_GetCover();
				if (callBack != null) {
					callBack.onSuccess(music,lrc,relate,album);
				}
				
				mHandler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						// Only a null lyric counts as failure. Null relate or cover values still
						// go only to onSuccess.
						if (lrc==null) {
							if (callBack != null) {
								callBack.onFailed(music);
							}
						}
					}
				}, 3500);
			}
		});
	}
	
	public interface GetMusicAttachCallBack{
		
		public void onSuccess(MusicSearchResult music,String lrc,String relate,String cover);
		
		public void onFailed(MusicSearchResult music);

	}
	
	public static void getMusicComment(final MusicSearchResult music,final int page,final int limit,final GetMusicCommentCallBack callBack){
		TaskUtil.executeAsync(new Runnable() {

			@Override
			public void run() {
				musicService.pub_SetSelectedMusicSearchResult(music);
				TMLog.e("getMusicComment", System.currentTimeMillis()+"");
				final List<MusicComment> data = musicService.pub_GetComments(page, limit);
				TMLog.e("getMusicComment", System.currentTimeMillis()+"");
				if (callBack != null) {
					callBack.onSuccess(music,page,limit, data);
				}
				// Music comment lookups wait 10 seconds (1000*10 ms) before the failure check,
				// instead of the 3.5 seconds used elsewhere.
				mHandler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						if (data==null) {
							if (callBack != null) {
								callBack.onFailed(music,page,limit);
							}
						}
					}
				}, 1000*10);
			}
		});
	}
	
	public interface GetMusicCommentCallBack{
		
		public void onSuccess(MusicSearchResult music,int page,int limit,List<MusicComment> data);
		
		public void onFailed(MusicSearchResult music,int page,int limit);

	}
	
	/**
	 * Static initializers run in textual order when the class loads, so this service is wired to
	 * its own WishHttp before any static method runs.
	 */
	static IMovieService movieService = new MovieService_1();
	static {
		movieService.setWishHttp(new WishHttp());
	}

	public static void searchMovie(final String key, final int page, final int limit,
			final GetMovieSearchResultCallBack callback) {
		TaskUtil.executeAsync(new Runnable() {

			@Override
			public void run() {

				final List<MovieSearchResult> result = movieService.pub_Search(key, page, limit);
				
				if (callback != null) {
					callback.onSuccess(key,page, limit, result);
				}
				
				mHandler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						if (result==null) {
							if (callback != null) {
								callback.onFailed(key,page, limit);
							}
						}
					}
				}, 3500);
			}
		});
	}

	public interface GetMovieSearchResultCallBack {
		public void onSuccess(String key,int page, int limit, List<MovieSearchResult> res);

		public void onFailed(String key,int page, int limit);
	}
	
	public static void searchMovieAttach(final MovieSearchResult movie,final GetMovieAttachCallBack callBack) {
		TaskUtil.executeAsync(new Runnable() {

			@Override
			public void run() {
				movieService.pub_SetSelectedMovieSearchResult(movie);
				final List<String> areas = movieService.pub_GetReleaseCountries();
				final String summery = movieService.pub_GetSummary();
				String relate = movieService.pub_GetMovieRelate();
				List<String> photos = movieService.pub_GetPhotos();
				// Bundles countries, summary and photos into one attach object. relate is passed
				// to onSuccess separately.
				WishMovieAttach attach = new WishMovieAttach();
				attach.countries = areas;
				attach.summary = summery;
				attach.photos = photos;
				if (callBack != null) {
					callBack.onSuccess(movie,attach ,relate);
				}
				
				mHandler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						// Failure means the countries or the summary came back null. Photos and
						// relate are not checked.
						if (areas==null||summery==null) {
							if (callBack != null) {
								callBack.onFailed(movie);
							}
						}
					}
				}, 3500);
			}
		});
	}
	
	public interface GetMovieAttachCallBack{
		
		public void onSuccess(MovieSearchResult movie,WishMovieAttach attach,String relate);
		
		public void onFailed(MovieSearchResult movie);

	}
	public static void getMovieComment(final MovieSearchResult movie,final int page,final int limit,final GetMovieCommentCallBack callBack){
		TaskUtil.executeAsync(new Runnable() {

			@Override
			public void run() {
				// The comment query below depends on this selection being set first on the shared
				// movie service.
				movieService.pub_SetSelectedMovieSearchResult(movie);
				final List<MovieComment> data = movieService.pub_GetComments(page, limit);
				
				if (callBack != null) {
					callBack.onSuccess(movie,page,limit, data);
				}
				
				mHandler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						if (data==null) {
							if (callBack != null) {
								callBack.onFailed(movie,page,limit);
							}
						}
					}
				}, 3500);
			}
		});
	}
	
	public interface GetMovieCommentCallBack{
		
		public void onSuccess(MovieSearchResult movie,int page,int limit,List<MovieComment> data);
		
		public void onFailed(MovieSearchResult movie,int page,int limit);

	}
}
