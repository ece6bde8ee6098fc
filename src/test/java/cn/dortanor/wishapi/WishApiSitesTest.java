/*
 * Runs the music and film services against a local server that is started before each test and
 * stopped after it, and checks which fields each service pulls out of the served pages. Each
 * service is built fresh with its own WishHttp. A song or film taken from a search is then set as
 * the selected one, and the lyric, cover, comment, summary and photo calls all read from that
 * selection. Paging is checked by asking for a page past the last one and expecting an empty list.
 */
package cn.dortanor.wishapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import cn.dortanor.wishapi.http.HttpUtil;
import cn.dortanor.wishapi.http.WishHttp;
import cn.dortanor.wishapi.movie.MovieComment;
import cn.dortanor.wishapi.movie.MovieSearchResult;
import cn.dortanor.wishapi.movie.MovieService_1;
import cn.dortanor.wishapi.music.MusicComment;
import cn.dortanor.wishapi.music.MusicSearchResult;
import cn.dortanor.wishapi.music.MusicService_1;

import com.rentario.xinxin.testing.StandIn;
import com.rentario.xinxin.util.CommonUitl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import standin.server.StandInServer;

/** The music and film services' parsing of the sites' pages, as the stand-in sites serve them. */
@RunWith(RobolectricTestRunner.class)
public class WishApiSitesTest {
    private StandInServer server;

    @Before
    public void start() throws Exception {
        server = StandIn.start();
    }

    @After
    public void stop() {
        server.stop();
    }

    private static MusicService_1 music() {
        MusicService_1 service = new MusicService_1();
        service.setWishHttp(new WishHttp());
        return service;
    }

    private static MovieService_1 movies() {
        MovieService_1 service = new MovieService_1();
        service.setWishHttp(new WishHttp());
        return service;
    }

    /**
     * Flattens each result to "id song/singer/album", so a whole search can be compared with one
     * list equality, order included.
     */
    private static List<String> songs(List<MusicSearchResult> list) {
        List<String> names = new ArrayList<String>();
        for (MusicSearchResult r : list) {
            names.add(r.musicID + " " + r.songName + "/" + r.singerName + "/" + r.albumName);
        }
        return names;
    }

    @Test
    public void musicSearchReadsEachRowOfTheTrackList() {
        List<MusicSearchResult> found = music().pub_Search("海", 1, 20);
        // The three songs are expected in the page's row order, and a search result is expected to
        // carry no music file URL.
        assertEquals(List.of("1770001 海边的信/林远舟/潮汐", "1770010 山海之间/周野/山海", "1770011 晚安小城/周野/山海"), songs(found));
        MusicSearchResult first = found.get(0);
        assertEquals("http://m.xiami.com/song/1770001", first.songAlt);
        assertEquals("3100001", first.singerID);
        assertEquals("2100001", first.albumID);
        assertEquals("", first.musicFileUrl);

        // a singer name highlighted by the site keeps its highlighted part
        assertEquals(List.of("1770006 Seaside Morning/Mira Vale/Blue Hours", "1770012 Harbor Tales/Seaman Crew/Old Harbor"),
                songs(music().pub_Search("SEA", 1, 20)));
        // Page 2 of a search whose matches all fit on page 1 is empty rather than a repeat of page
        // 1. A keyword with no match gives an empty list, not null.
        assertEquals(0, music().pub_Search("海", 2, 20).size());
        assertEquals(0, music().pub_Search("没有这首歌", 1, 20).size());
    }

    @Test
    public void songPageGivesLyricCoverAndCommentsPageByPage() {
        MusicService_1 service = music();
        MusicSearchResult song = service.pub_Search("海边的信", 1, 20).get(0);
        // Lyric, relate and cover below all read from the song set here, so this call must come
        // before them.
        service.pub_SetSelectedMusicSearchResult(song);
        assertEquals("把想说的话写进海风\n寄给远方那座小小的灯塔\n潮水退去的时候\n你会读到我的名字", service.pub_GetLyric());
        // The relate string is JSON naming the selected song's ID, the same 1770001 seen as
        // first.musicID.
        assertEquals("{\"xiamiMusicID\":\"1770001\"}", service.pub_GetMusicRelate());
        String cover = service.pub_GetCover();
        assertNotNull(HttpUtil.get(cover, null));

        // Twenty comments are asked for but page 1 is expected to hold ten. Page 2 continues with
        // the next comments, and page 3 is empty.
        List<MusicComment> page1 = service.pub_GetComments(1, 20);
        assertEquals(10, page1.size());
        assertEquals("听海的人", page1.get(0).nickname);
        assertEquals("每次听都想去海边走走", page1.get(0).comment);
        // The comment's time text must parse as a date and time to a positive millisecond count.
        assertTrue(CommonUitl.string2DateTimeMillion(page1.get(0).datetime) > 0);
        List<MusicComment> page2 = service.pub_GetComments(2, 20);
        assertEquals(List.of("星星", "老船长"), List.of(page2.get(0).nickname, page2.get(1).nickname));
        assertEquals("灯塔那句听哭了", page2.get(1).comment);
        assertEquals(0, service.pub_GetComments(3, 20).size());
        assertEquals(2, service.pub_GetHotComments(1, 20).size());

        // For a song without a lyric, the service returns a fixed notice text rather than an empty
        // string.
        service.pub_SetSelectedMusicSearchResult(service.pub_Search("Lighthouse", 1, 20).get(0));
        assertEquals("Sorry，此歌曲暂无歌词", service.pub_GetLyric());
    }

    @Test
    public void filmSearchAndSubjectAndPagesAreRead() {
        MovieService_1 service = movies();
        List<MovieSearchResult> found = service.pub_Search("李青山", 1, 20);
        assertEquals(2, found.size());
        MovieSearchResult film = found.get(0);
        assertEquals("海上灯塔", film.title);
        assertEquals("8.1", film.average);
        // Directors and cast come back joined into one string by the enumeration comma.
        assertEquals("王一舟、李青山、周晓雨、陈果", film.getDirectorAndCast());
        assertNotNull(film.casts.get(0).avatars.large);
        assertNotNull(HttpUtil.get(film.getPoster(), null));
        assertEquals(0, service.pub_Search("李青山", 2, 20).size());

        service.pub_SetSelectedMovieSearchResult(film);
        assertTrue(service.pub_GetSummary().startsWith("守塔人老陈"));
        assertTrue(!service.pub_GetSummary().contains("豆瓣"));
        assertEquals(List.of("中国大陆"), service.pub_GetReleaseCountries());
        assertEquals("{\"doubanMovieID\":\"26200001\"}", service.pub_GetMovieRelate());
        // Photo URLs are expected to follow the film ID with a numbered suffix, _1 for the first
        // of the four.
        List<String> photos = service.pub_GetPhotos();
        assertEquals(4, photos.size());
        assertEquals("http://movie.douban.com/view/photo/photo/public/p26200001_1.png", photos.get(0));
        assertNotNull(HttpUtil.get(photos.get(0), null));

        // With a page size of 2, page 1 holds the first two comments and page 2 starts with the
        // third.
        List<MovieComment> comments = service.pub_GetComments(1, 2);
        assertEquals(2, comments.size());
        assertEquals("看海的猫", comments.get(0).nickname);
        assertEquals("安静又有力量的片子", comments.get(0).comment);
        assertTrue(CommonUitl.string2DateMillion(comments.get(0).datetime) > 0);
        assertEquals("北岛", service.pub_GetComments(2, 2).get(0).nickname);
    }
}
