/*
 * Console demo that runs both sides of the movie service over live HTTP. The first block searches
 * a fixed keyword and selects the first result. It then prints the summary, release countries,
 * photos, hot comments and one page of comments, and finally gets the relate JSON string. The
 * second block uses a fresh MovieService_1 that receives only that string through
 * look_SetMovieRelate and prints comments from it. The total elapsed milliseconds are printed
 * last.
 */
package cn.dortanor.wishapi.movie;

import android.annotation.SuppressLint;

import cn.dortanor.wishapi.http.GsonUtil;
import cn.dortanor.wishapi.http.WishHttp;

import java.util.List;

//测试类
public class MovieApp {

    @SuppressLint("NewApi")
    public static void main(String[] args) {
        long beginTime = System.currentTimeMillis();
        // Declared outside both blocks so the relate string from the first service can reach the
        // second.
        String gRelate;

        {
            IMovieService movieService = new MovieService_1();
            // setWishHttp must run before any fetch, because MovieService_1 calls wishHttp.execute
            // directly.
            movieService.setWishHttp(new WishHttp());
            List<MovieSearchResult> movieSearchResultList = movieService
                    .pub_Search("港囧",
                            1, 10);
            System.out.println("pub_Search:" + System.lineSeparator()
                    + GsonUtil.getGsonInstance()
                    .toJson(movieSearchResultList));

            // Precondition: the search returned a non-empty list, since pub_Search gives null on a
            // non-200 status or empty body and get(0) needs an element. Selecting a result also
            // clears the service's cached relate and subject.
            movieService.pub_SetSelectedMovieSearchResult(movieSearchResultList
                    .get(0));

            // Summary and countries share one subject fetch: this call caches the subject and
            // pub_GetReleaseCountries reuses it.
            String summary = movieService.pub_GetSummary();
            System.out.println("pub_GetSummary:" + System.lineSeparator()
                    + summary);

            List<String> releaseCountries = movieService
                    .pub_GetReleaseCountries();
            System.out.println("pub_getReleaseCountries:" + System.lineSeparator()
                    + GsonUtil.getGsonInstance().toJson(releaseCountries));

            List<String> moviePhotoList = movieService.pub_GetPhotos();
            System.out.println("pub_GetPhotos:" + System.lineSeparator()
                    + GsonUtil.getGsonInstance().toJson(moviePhotoList));

            // MovieService_1 returns null here, so Gson prints the text null.
            List<MovieComment> MovieHotCommentList = movieService
                    .pub_GetHotComments(1, 3);
            System.out.println("pub_GetHotComments:" + System.lineSeparator()
                    + GsonUtil.getGsonInstance().toJson(
                    MovieHotCommentList));

            // Runs once, for page 1 only; raise the bound to print further pages of 10.
            for (int i = 1; i <= 1; ++i) {
                List<MovieComment> MovieCommentList = movieService
                        .pub_GetComments(i, 10);
                System.out.println("pub_GetComments:" + i +System.lineSeparator()
                        + GsonUtil.getGsonInstance().toJson(
                        MovieCommentList));
            }

            //电影复制关系，是一个JSon字符串，你可以使用任何方式传递它
            //给观看方，这里仅仅是示范
            gRelate = movieService.pub_GetMovieRelate();
            System.out.println("pub_GetMovieRelate:" + System.lineSeparator()
                    + gRelate);

        }

        {
            System.out.println();
            System.out.println();
            System.out.println();
            System.out.println();

            // A new instance, so none of the first block's state carries over except gRelate.
            IMovieService movieService = new MovieService_1();
            movieService.setWishHttp(new WishHttp());

            // Must come before look_GetComments, which reads the movieRelate parsed here.
            movieService.look_SetMovieRelate(gRelate);
            List<MovieComment> MovieHotCommentList = movieService
                    .look_GetHotComments(1, 3);
            System.out.println("look_GetHotComments:" + System.lineSeparator()
                    + GsonUtil.getGsonInstance().toJson(
                    MovieHotCommentList));

            for (int i = 1; i <= 1; ++i) {
                List<MovieComment> MovieCommentList = movieService
                        .look_GetComments(i, 10);
                System.out.println("look_GetComments:" + i +System.lineSeparator()
                        + GsonUtil.getGsonInstance().toJson(
                        MovieCommentList));
            }
        }

        // Milliseconds since beginTime, covering every network call above.
        System.out.println("耗时:" + (System.currentTimeMillis() - beginTime));
    }

}
