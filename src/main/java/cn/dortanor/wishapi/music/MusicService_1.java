/*
 * Implements IMusicService by fetching HTML pages from a music site through the injected IWishHttp
 * and cutting data out of them with tag searches and regexes. State flows in a chain: the selected
 * search result yields a MusicRelate holding the song ID, and that ID yields a song page parsed
 * once into xiamiMusicSubject. xiamiMusicSubject caches the lyric, the cover, the hot comments and
 * the first comment page. Each setter clears everything downstream of it, so the next getter
 * refetches. The pub_ path needs pub_SetSelectedMusicSearchResult first, and the look_ path needs
 * look_SetMusicRelate first. setWishHttp must precede any call that goes to the network. A failed
 * request yields null rather than an empty list.
 */
package cn.dortanor.wishapi.music;

import cn.dortanor.wishapi.http.CHttpRequest;
import cn.dortanor.wishapi.http.CHttpResponse;
import cn.dortanor.wishapi.http.CKeyPaire;
import cn.dortanor.wishapi.http.IWishHttp;

import com.google.gson.Gson;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 音乐服务，目前只有虾米<br />
 */
public class MusicService_1 implements IMusicService {
    /**
     * One shared Gson instance writes MusicRelate in pub_GetMusicRelate and reads it back in
     * look_SetMusicRelate.
     */
    private static Gson gson = new Gson();

    public MusicService_1() {
    }

    @Override
    public int getVersion() {
        return 1;
    }

    @Override
    public void setWishHttp(IWishHttp wishHttp) {
        // Every request goes through this object, so it must be set before searching or fetching.
        this.wishHttp = wishHttp;
    }

    @Override
    public List<MusicSearchResult> pub_Search(String key, int page, int limit) {
        List<MusicSearchResult> msrList = new ArrayList<>();
        String url = XiamiSearch_SongUrl;
        // The key is percent-encoded before substitution so that spaces and non-ASCII text survive
        // in the query.
        url = url.replace("{key}", encodeURI(key));
        url = url.replace("{page}", String.valueOf(page));

        CHttpRequest req = new CHttpRequest();
        req.method = "GET";
        req.url = url;
        req.param = null;
        req.heads = null;

        CHttpResponse rsp = wishHttp.execute(req);
        if (rsp.statusCode != 200) {
            msrList = null;
        } else if (rsp.body == null || strIsEmpty(rsp.body)) {
            msrList = null;
        } else {
            String content = rsp.body;
            content = getMidStringFromBeginTag(content, XiamiSearch_BlockBeginTag, XiamiSearch_BlockEndTag);
            content = getRightByTag(content, "</thead>");
            // Splitting on "chkbox" starts each piece at a row's checkbox. Pieces with no "input"
            // are skipped, such as the text before the first row.
            String[] musicItems = content.split("chkbox");
            for (int i = 0; i < musicItems.length; i++) {
                String musicItem = musicItems[i];
                if (!musicItem.contains("input")) {
                    continue;
                }
                // 从头开始解析
                String musicID = getMidStringFromBeginTag(musicItem, "value=\"", "\"");
                // Each getRightByTag call moves past a column marker, so the later href and title
                // lookups hit that column. The order song_name, song_artist, song_album must
                // follow the page's column order.
                musicItem = getRightByTag(musicItem, "song_name");

                String songHref = getMidStringFromBeginTag(musicItem, "href=\"", "\"");
                // A song link containing "java", such as a script link, marks a row without a
                // usable song page, so the row is dropped.
                if (songHref.contains("java")) {
                    continue;
                }
                songHref = songHref.replace("www", "m");///< 原本电脑版，我们改成手机版
                String songName = getMidStringFromBeginTag(musicItem, "title=\"", "\"");
                // When there is no title attribute, the name is taken from the highlighted keyword
                // text up to the next "<".
                if (strIsEmpty(songName)) {
                    songName = getMidStringFromBeginTag(musicItem, "key_red\">", "<");
                }

                musicItem = getRightByTag(musicItem, "song_artist");
                String singerHref = getMidStringFromBeginTag(musicItem, "href=\"", "\"");
                // Removing </b> first lets the name be read between the last ">" before the first
                // "</a>" and that "</a>". For example, <a href="/x"><b class="key_red">Foo</b></a>
                // gives "Foo".
                String singerName = getMidString__DSC__FromEndTag(musicItem.replace("</b>", ""), ">", "</a>");
                singerName = singerName.replace(";", ",").replace(")", "");///< 歌手名中还有;的

                musicItem = getRightByTag(musicItem, "song_album");
                String albumHref = getMidStringFromBeginTag(musicItem, "href=\"", "\"");
                String albumName = getMidStringFromBeginTag(musicItem, "title=\"", "\"");

                // 解析结束，赋值
                MusicSearchResult msr = new MusicSearchResult();

                msr.musicID = musicID;
                msr.songName = songName;
                msr.songAlt = songHref;
                msr.musicFileUrl = "";
                // The ID is the text after the last "/", so "/artist/123" gives "123". A link with
                // no "/" is used whole, because lastIndexOf returns -1.
                msr.singerID = singerHref.substring(singerHref.lastIndexOf("/") + 1);
                msr.singerName = singerName;
                msr.singerAlt = singerHref;
                msr.albumID = albumHref.substring(albumHref.lastIndexOf("/") + 1);
                msr.albumName = albumName;
                msr.albumAlt = albumHref;
                msr.albumImageUrl = "";

                // 放进集合
                msrList.add(msr);

            }
        }
        return msrList;
    }

    @Override
    public void pub_SetSelectedMusicSearchResult(MusicSearchResult musicSearchResult) {
        selectedMusicSearchResult = null;
        selectedMusicSearchResult = musicSearchResult;

        musicRelate = null;

        xiamiMusicSubject = null;
    }

    @Override
    public String pub_GetMusicRelate() {
        if (selectedMusicSearchResult == null) {
            return null;
        }
        if (musicRelate == null) {
            musicRelate = new MusicRelate();
            musicRelate.xiamiMusicID = selectedMusicSearchResult.musicID;
        }
        return ConvertMusicRelateToJson(musicRelate);
    }

    @Override
    public String pub_GetCover() {
        if (selectedMusicSearchResult == null) {
            return null;
        }
        if (musicRelate == null) {
            musicRelate = new MusicRelate();
            musicRelate.xiamiMusicID = selectedMusicSearchResult.musicID;
        }
        // Only the first successful fetch is cached. A failed fetch leaves the field null, so the
        // next call retries the request.
        if (xiamiMusicSubject == null) {
            xiamiMusicSubject = getMusicSubject(musicRelate.xiamiMusicID);
        }
        if (xiamiMusicSubject == null) {
            return null;
        } else {
            return xiamiMusicSubject.cover;
        }
    }

    @Override
    public List<MusicComment> pub_GetComments(int page, int limit) {
        List<MusicComment> list = null;
        if (selectedMusicSearchResult == null) {
            return list;
        }
        if (musicRelate == null) {
            musicRelate = new MusicRelate();
            musicRelate.xiamiMusicID = selectedMusicSearchResult.musicID;
        }
        if (xiamiMusicSubject == null) {
            xiamiMusicSubject = getMusicSubject(musicRelate.xiamiMusicID);
        }

        if (xiamiMusicSubject == null) {
            list = null;
        } else {
            list = getComments(page, limit);
        }
        return list;
    }

    @Override
    public List<MusicComment> pub_GetHotComments(int page, int limit) {
        List<MusicComment> list = null;
        if (selectedMusicSearchResult == null) {
            return list;
        }
        if (musicRelate == null) {
            musicRelate = new MusicRelate();
            musicRelate.xiamiMusicID = selectedMusicSearchResult.musicID;
        }
        if (xiamiMusicSubject == null) {
            xiamiMusicSubject = getMusicSubject(musicRelate.xiamiMusicID);
        }

        if (xiamiMusicSubject == null) {
            list = null;
        } else {
            // Returns the list parsed from the song page, so repeated calls hand back the same
            // list instance.
            list = xiamiMusicSubject.hotComents;
        }
        return list;
    }

    @Override
    public String pub_GetLyric() {
        if (selectedMusicSearchResult == null) {
            return null;
        }
        if (musicRelate == null) {
            musicRelate = new MusicRelate();
            musicRelate.xiamiMusicID = selectedMusicSearchResult.musicID;
        }
        if (xiamiMusicSubject == null) {
            xiamiMusicSubject = getMusicSubject(musicRelate.xiamiMusicID);
        }

        if (xiamiMusicSubject == null) {
            // This message is returned when the page fetch failed. A page without a lyric block
            // instead gets the message set in getMusicSubject.
            return "Sorry，此歌曲暂无歌词。";
        } else {
            return xiamiMusicSubject.lyric;
        }
    }

    @Override
    public void look_SetMusicRelate(String musicRelateStr) {
        selectedMusicSearchResult = null;
        musicRelate = null;
        xiamiMusicSubject = null;

        if (musicRelateStr == null) {
            return;
        }
        if (strIsEmpty(musicRelateStr)) {
            return;
        }

        musicRelate = gson.fromJson(musicRelateStr, MusicRelate.class);
    }

    @Override
    public List<MusicComment> look_GetComments(int page, int limit) {
        if (xiamiMusicSubject == null) {
            // Precondition: look_SetMusicRelate must have set a non-null musicRelate, because its
            // ID is read here without a check.
            xiamiMusicSubject = getMusicSubject(musicRelate.xiamiMusicID);
        }

        List<MusicComment> list = null;
        if (xiamiMusicSubject == null) {
            list = null;
        } else {
            list = getComments(page, limit);
        }

        return list;
    }

    @Override
    public List<MusicComment> look_GetHotComments(int page, int limit) {
        if (xiamiMusicSubject == null) {
            xiamiMusicSubject = getMusicSubject(musicRelate.xiamiMusicID);
        }

        List<MusicComment> list = null;
        if (xiamiMusicSubject == null) {
            list = null;
        } else {
            list = xiamiMusicSubject.hotComents;
        }
        return list;
    }

    ///////////////////////////////////////////////////////////////////////////
    //  append
    ///////////////////////////////////////////////////////////////////////////

    private static String ConvertMusicRelateToJson(MusicRelate musicRelate) {
        return gson.toJson(musicRelate);
    }

    /**
     * 获取子串
     *
     * @param str    被找的串
     * @param beginTag 子串的首部标志
     * @return 子串
     */
    private static String getRightByTag(String str, String beginTag) {
        int index = str.indexOf(beginTag);
        if (index >= 0) {
            str = str.substring(index + strGetLen(beginTag));
        }
        return str;
    }

    /**
     * 获取子串
     *
     * @param str    被找的串
     * @param beginTag 子串的首部标志
     * @return 子串
     */
    public static String getMidString__DSC__FromEndTag(String str, String beginTag, String endTag) {
        String findStr;
        int index = str.indexOf(endTag);
        if (index == -1) {
            index = str.lastIndexOf(beginTag);
            findStr = str.substring(index + strGetLen(beginTag));
            return findStr;
        }
        index = str.lastIndexOf(beginTag, index);
        findStr = str.substring(index + strGetLen(beginTag), str.indexOf(endTag));
        return findStr;
    }

    /**
     * Returns the text between the first beginTag and the next endTag after it. A missing beginTag
     * means the search starts at index 0, and a missing endTag means the result runs to the end.
     * For example, `value="42" x` with tags `value="` and `"` gives a start of 7 and an end of 9,
     * so the result is "42".
     */
    private static String getMidStringFromBeginTag(String str, String beginTag, String endTag) {
        int start = strGetLen(beginTag);
        int end;
        int startIndex = str.indexOf(beginTag);
        if (startIndex == -1) {
            startIndex = 0;
            start = 0;
        }
        end = str.indexOf(endTag, startIndex + start);

        String findStr;
        if (end == -1) {
            findStr = str.substring(startIndex + start);
            return findStr;
        }
        findStr = str.substring(startIndex + start, end);
        return findStr;
    }

    private static int strGetLen(String str) {
        return str.length();
    }

    private static boolean strIsEmpty(String str) {
        return str == null || str.isEmpty();
    }

    private static String encodeURI(String str) {
        // The single-argument URLEncoder.encode uses the platform default charset.
        return URLEncoder.encode(str);
    }

    /**
     * Sends a GET request for the song page and returns null on a non-200 status or an empty body.
     * Otherwise it fills the lyric, with <br /> removed and trimmed, or a no-lyric message. It
     * also fills the cover src, the hot comments from their block up to </ul>, and the first-page
     * comments between "wall_list_count" and "all_page".
     */
    private XiamiMusicSubject getMusicSubject(String musicID) {
        XiamiMusicSubject ms = null;

        String url = XiamiSong_SongUrl;
        url = url.replace("{id}", musicID);

        CHttpRequest req = new CHttpRequest();
        req.method = "GET";
        req.url = url;
        req.param = null;
        req.heads = null;

        CHttpResponse rsp = wishHttp.execute(req);
        if (rsp.statusCode != 200) {
            ms = null;
        } else if (rsp.body == null || strIsEmpty(rsp.body)) {
            ms = null;
        } else {
            String content = rsp.body;

            ms = new XiamiMusicSubject();

            if (!content.contains(Lyric_BlockBeginTag)) {///< 无歌词
                ms.lyric = "Sorry，此歌曲暂无歌词";
            } else {///< 有歌词
                String lyric = getMidStringFromBeginTag(content, Lyric_BlockBeginTag, Lyric_BlockEndTag);
                lyric = lyric.replace("<br />", "").trim();
                ms.lyric = lyric;
            }

            // The first cut isolates the cover img tag up to its ">", and the second extracts that
            // tag's src value.
            String cover = getMidStringFromBeginTag(content, "<img class=\"cdCDcover", ">");
            cover = getMidStringFromBeginTag(cover, "src=\"", "\"");
            ms.cover = cover;

            String hotCommentBlock = getMidStringFromBeginTag(content, hotComments_BlockBeginTag, hotComments_BlockEndTag);
            ms.hotComents = parseMainPageCommentBlock(hotCommentBlock);

            String shortCommentBlock = getMidStringFromBeginTag(content, shortComments_BlockBeginTag, shrotComments_BlockEndTag);
            ms.shortComents = parseMainPageCommentBlock(shortCommentBlock);
        }

        return ms;
    }

    /**
     * Splits the block on "<li " and keeps only pieces that begin with an id attribute. The regex
     * then takes the avatar src, the alt nickname, the time span text, and the text after an
     * element whose id starts with "brief", up to the next "<". Pieces the regex does not match
     * are dropped, and an empty block gives an empty list.
     */
    private List<MusicComment> parseMainPageCommentBlock(String blockContent) {
        List<MusicComment> list = new ArrayList<>();
        String[] comments = blockContent.split("<li ");
        for (String comment : comments) {
            if (!comment.startsWith("id")) {
                continue;
            }
            Matcher commentItemMatch = getAllInfoByUrl_commentItemPattern.matcher(comment);
            if (commentItemMatch.find()) {
                MusicComment mc = new MusicComment();
                mc.portrait = commentItemMatch.group(1);
                mc.nickname = commentItemMatch.group(2);
                mc.datetime = commentItemMatch.group(3);
                mc.comment = commentItemMatch.group(4).trim();
                list.add(mc);
            }
        }
        return list;
    }

    /**
     * Page 1 reuses the comments cached from the song page, with no request. Any other page
     * number, including 0 or a negative one, sends a form POST with type=4 to the comment URL.
     * Callers must make sure xiamiMusicSubject and musicRelate are non-null first.
     */
    private List<MusicComment> getComments(int page, int limit) {
        List<MusicComment> list = null;

        if (page == 1) {
            list = xiamiMusicSubject.shortComents;
        } else {
            String url = XiamiComment_SongUrl;
            url = url.replace("{id}", musicRelate.xiamiMusicID);
            url = url.replace("{page}", String.valueOf(page));

            List<CKeyPaire> heads = new ArrayList<>();
            heads.add(new CKeyPaire("Content-Type", "application/x-www-form-urlencoded"));

            CHttpRequest req = new CHttpRequest();
            req.method = "POST";
            req.url = url;
            req.param = "type=4";
            req.heads = heads;

            CHttpResponse rsp = wishHttp.execute(req);
            if (rsp.statusCode != 200) {
                list = null;
            } else if (rsp.body == null || strIsEmpty(rsp.body)) {
                list = null;
            } else {
                String content = rsp.body;
                list = parseNextPageCommentBlock(content);
            }
        }

        return list;
    }

    /**
     * Works like parseMainPageCommentBlock, except the nickname comes from a title attribute,
     * matching the markup of the paged comment response.
     */
    private List<MusicComment> parseNextPageCommentBlock(String blockContent) {
        List<MusicComment> list = new ArrayList<>();
        String[] comments = blockContent.split("<li ");
        for (String comment : comments) {
            if (!comment.startsWith("id")) {
                continue;
            }
            Matcher commentItemMatch = getAllInfoByUrl_nextCommentItemPattern.matcher(comment);
            if (commentItemMatch.find()) {
                MusicComment mc = new MusicComment();
                mc.portrait = commentItemMatch.group(1);
                mc.nickname = commentItemMatch.group(2);
                mc.datetime = commentItemMatch.group(3);
                mc.comment = commentItemMatch.group(4).trim();
                list.add(mc);
            }
        }
        return list;
    }

    ///////////////////////////////////////////////////////////////////////////
    //  Member
    ///////////////////////////////////////////////////////////////////////////
    private IWishHttp wishHttp = null;

    /**
     * This is the head of the state chain. Setting a new selection clears musicRelate and
     * xiamiMusicSubject.
     */
    private MusicSearchResult selectedMusicSearchResult = null;

    private MusicRelate musicRelate = null;

    /**
     * The cached song page data is built once per song by getMusicSubject and reused by every
     * getter until a setter clears it.
     */
    private XiamiMusicSubject xiamiMusicSubject = null;

    /**
     * The {page} and {key} placeholders are replaced by plain string substitution in pub_Search.
     */
    private final String XiamiSearch_SongUrl = "http://www.xiami.com/search/song/{page}?key={key}";

    private final String XiamiSong_SongUrl = "http://www.xiami.com/song/{id}";
    private final String XiamiComment_SongUrl = "http://www.xiami.com/commentlist/turnpage/id/{id}/page/{page}/ajax/1";

    ///////////////////////////////////////////////////////////////////////////
    //  parse
    ///////////////////////////////////////////////////////////////////////////
    private final String XiamiSearch_BlockBeginTag = "<table class=\"track_list\"";
    private final String XiamiSearch_BlockEndTag = "</table>";
    private final String Lyric_BlockBeginTag = "<div class=\"lrc_main\">";
    private final String Lyric_BlockEndTag = "</div>";
    private final String hotComments_BlockBeginTag = "<div class=\"hotComment\">";
    private final String hotComments_BlockEndTag = "</ul>";
    private static String shortComments_BlockBeginTag = "wall_list_count";
    private static String shrotComments_BlockEndTag = "all_page";

    /**
     * DOTALL lets each .*? run across line breaks inside one list item, and the lazy quantifiers
     * keep each group to its first closing delimiter.
     */
    private static Pattern getAllInfoByUrl_commentItemPattern = Pattern.compile("<img src=\"(.*?)\".*?alt=\"(.*?)\".*?<span class=\"time\">(.*?)</span>.*?id=\"brief.*?>(.*?)<", Pattern.DOTALL);
    private static Pattern getAllInfoByUrl_nextCommentItemPattern = Pattern.compile("<img src=\"(.*?)\".*?title=\"(.*?)\".*?<span class=\"time\">(.*?)</span>.*?id=\"brief.*?>(.*?)<", Pattern.DOTALL);

}
