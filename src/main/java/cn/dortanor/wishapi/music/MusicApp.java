/*
 * Runs MusicService_1 end to end in two separate sessions against the live site and prints each
 * result as JSON. The first session searches for "大海", selects the first hit, then prints its
 * lyric, hot comments, ten pages of comments and the relate string. The second session uses a
 * fresh service instance that knows only that relate string. It restores the song through
 * look_SetMusicRelate and fetches hot comments and ten comment pages again. The total elapsed
 * milliseconds are printed last. The first block must run before the second, because gRelate is
 * filled there.
 */
package cn.dortanor.wishapi.music;

import cn.dortanor.wishapi.http.GsonUtil;
import cn.dortanor.wishapi.http.WishHttp;

import java.util.List;

public class MusicApp {

    public static void main(String[] args) {
        long beginTime = System.currentTimeMillis();
        {
            IMusicService v = new MusicService_1();
            v.setWishHttp(new WishHttp());
            List<MusicSearchResult> searchResultList = v.pub_Search("大海", 1, 10);
            System.out.println("pub_Search:" + System.lineSeparator() + GsonUtil.getGsonInstance().toJson(searchResultList));

            // This step needs the search to return a non-null list with at least one entry. The
            // selection must come before any pub_Get call, since each of them returns null while
            // nothing is selected.
            v.pub_SetSelectedMusicSearchResult(searchResultList.get(0));

            String lyric = v.pub_GetLyric();
            System.out.println("pub_GetLyric:" + System.lineSeparator() + lyric);

            List<MusicComment> musicHotCommentList = v.pub_GetHotComments(1, 3);
            System.out.println("pub_GetHotComments:" + System.lineSeparator() + GsonUtil.getGsonInstance().toJson(musicHotCommentList));

            // Page 1 is served from the comments cached off the song page. Pages 2 to 10 each
            // trigger a separate POST request.
            for (int i = 1; i <= 10; i++) {
                List<MusicComment> musicCommentList = v.pub_GetComments(i, 10);
                System.out.println("pub_GetComments:" + i + System.lineSeparator() + GsonUtil.getGsonInstance().toJson(musicCommentList));
            }
            String relate = v.pub_GetMusicRelate();
            System.out.println("pub_GetMusicRelate:" + System.lineSeparator() + relate);

            // Carries the selected song's JSON into the second block, standing in for state saved
            // between runs.
            gRelate = relate;
        }

        System.out.println();
        System.out.println();
        System.out.println();
        System.out.println();
        {

            // A new instance has no selection, so only the look_ methods can work after the relate
            // string is set.
            IMusicService v = new MusicService_1();
            v.setWishHttp(new WishHttp());

            v.look_SetMusicRelate(gRelate);
            List<MusicComment> musicHotCommentList = v.look_GetHotComments(1, 3);
            System.out.println("look_GetHotComments:" + System.lineSeparator() + GsonUtil.getGsonInstance().toJson(musicHotCommentList));

            for (int i = 1; i <= 10; i++) {
                List<MusicComment> musicCommentList = v.look_GetComments(i, 10);
                System.out.println("look_GetComments:" + i + System.lineSeparator() + GsonUtil.getGsonInstance().toJson(musicCommentList));
            }
        }

        System.out.println("耗时:" + (System.currentTimeMillis() - beginTime));
    }

    private static String gRelate;
}
