/*
 * Implements IMovieService against the Douban API and web pages. The pub_ methods search, select a
 * movie and read its details, while the look_ methods work only from a relate JSON string. All
 * HTTP goes through the IWishHttp given to setWishHttp, so that call must come first. The
 * per-selection state is held in three fields: selectedMovieSearchResult, movieRelate (built
 * lazily from the selected id) and doubanMovieSubject (fetched once, then shared by summary and
 * countries). pub_SetSelectedMovieSearchResult and look_SetMovieRelate both clear all three.
 * Search and subject data come from JSON parsed by a shared static Gson, while comments and photos
 * are cut out of HTML using fixed tag strings and a regex.
 */
package cn.dortanor.wishapi.movie;

import cn.dortanor.wishapi.http.CHttpRequest;
import cn.dortanor.wishapi.http.CHttpResponse;
import cn.dortanor.wishapi.http.CKeyPaire;
import cn.dortanor.wishapi.http.IWishHttp;

import com.google.gson.Gson;
import com.rentario.xinxin.domain.movie.Avatar;
import com.rentario.xinxin.domain.movie.Cast;
import com.rentario.xinxin.domain.movie.Director;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

//这是IMovieService接口的实现类
public class MovieService_1 implements IMovieService {

    /**
     * Null until setWishHttp is called; every fetch method dereferences it.
     */
    private IWishHttp wishHttp = null;
    /**
     * Set by pub_SetSelectedMovieSearchResult; each pub_ method that reads it returns null while
     * it is null.
     */
    private MovieSearchResult selectedMovieSearchResult = null;
    /**
     * Either built on demand from the selected id, or parsed from JSON by look_SetMovieRelate.
     */
    private MovieRelate movieRelate = null;
    /**
     * Cache for getSubject, so summary and countries together cost one request per selection.
     */
    private DoubanMovieSubject doubanMovieSubject = null;

    @Override
    public int getVersion() {
        return 1;
    }

    @Override
    public void setWishHttp(IWishHttp wishHttp) {
        this.wishHttp = wishHttp;
    }

    @Override
    public List<MovieSearchResult> pub_Search(String keyword, int pageNumber,
            int recordsPerPage) {
        List<MovieSearchResult> movieSearchResultList = new ArrayList<MovieSearchResult>();

        // Only page 1 is served: any later page returns an empty list, and recordsPerPage never
        // reaches the request.
        if (pageNumber > 1) {
            return movieSearchResultList;
        }

        String url = "http://api.douban.com/v2/movie/search?q={q}";
        // The keyword is URL-encoded before substitution, so spaces and non-ASCII text survive in
        // the query string.
        url = url.replace("{q}", encodeURI(keyword));

        CHttpRequest req = new CHttpRequest();
        req.method = "GET";
        req.url = url;
        req.param = null;
        req.heads = null;

        CHttpResponse rsp = wishHttp.execute(req);

        // A non-200 status or an empty body gives null rather than an empty list, so a failed
        // fetch can be told apart from pages after 1.
        if (rsp.statusCode != 200) {
            return null;
        }

        if (rsp.body == null || strIsEmpty(rsp.body)) {
            return null;
        }

        String searchResult = rsp.body;
        // json解析
        DoubanMovieSearchResult doubanMovieSearchResult = gson.fromJson(
               searchResult, DoubanMovieSearchResult.class);

        // Maps each search subject to a MovieSearchResult with new Director, Cast and Avatar
        // objects. Only small and large are copied into each Avatar, so medium is dropped.
        for (DoubanMovieSearchSubject s : doubanMovieSearchResult.subjects) {
            MovieSearchResult newResult = new MovieSearchResult();
            newResult.alt = s.alt;
            newResult.id = s.id;
            newResult.title = s.title;
            newResult.original_title = s.original_title;
            newResult.year = s.year;
            if (s.rating != null) {
                // The float becomes text by concatenation, for example 7.5f gives 7.5 and 0f gives
                // 0.0; a missing rating leaves average null.
                newResult.average = s.rating.average + "";
            }
            // The parsed genres list itself is assigned, with no new list made.
            newResult.genres = s.genres;
            if (s.directors != null) {
                List<Director> dList = new ArrayList<Director>();
                for (DoubanDirector d : s.directors) {
                    Director newDirector = new Director();
                    newDirector.alt = d.alt;
                    newDirector.id = d.id;
                    newDirector.name = d.name;

                    if (d.avatars != null) {
                        Avatar avatar = new Avatar();
                        avatar.small = d.avatars.small;
                        avatar.large = d.avatars.large;
                        newDirector.avatars = avatar;
                    }

                    dList.add(newDirector);
                }
                newResult.directors = dList;
            }

            if (s.casts != null) {
                List<Cast> cList = new ArrayList<Cast>();
                for (DoubanCast c : s.casts) {
                    Cast newCast = new Cast();
                    newCast.alt = c.alt;
                    newCast.id = c.id;
                    newCast.name = c.name;
                    if (c.avatars != null) {
                        Avatar avatar = new Avatar();
                        avatar.small = c.avatars.small;
                        avatar.large = c.avatars.large;
                        newCast.avatars = avatar;
                    }

                    cList.add(newCast);
                }
                newResult.casts = cList;
            }

            if (s.images != null) {
                Avatar avatar = new Avatar();
                avatar.small = s.images.small;
                avatar.large = s.images.large;
                newResult.images = avatar;
            }

            movieSearchResultList.add(newResult);
        }

        return movieSearchResultList;

    }

    @Override
    public void pub_SetSelectedMovieSearchResult(
            MovieSearchResult movieSearchResult) {
        // Clearing the cached relate and subject makes the next relate, summary and countries
        // calls rebuild them from the new selection's id.
        selectedMovieSearchResult = null;
        movieRelate = null;
        doubanMovieSubject = null;

        selectedMovieSearchResult = movieSearchResult;
    }

    //http://api.douban.com/v2/movie/subject/:id
    private DoubanMovieSubject getSubject(String doubanMovieID) {
        // Returned unchanged, so null, on a non-200 status or an empty body.
        DoubanMovieSubject doubanMovieSubject = null;

        String url ="http://api.douban.com/v2/movie/subject/{id}"; 
        url = url.replace("{id}", doubanMovieID);

        CHttpRequest req = new CHttpRequest();
        req.method = "GET";
        req.url = url;
        req.param = null;
        req.heads = null;

        CHttpResponse rsp = wishHttp.execute(req);

        if (rsp.statusCode != 200 ) {
            return doubanMovieSubject;
        }

        if (rsp.body == null || strIsEmpty(rsp.body)) {
            return doubanMovieSubject;
        }

        String searchResult = rsp.body;
        // json解析
        doubanMovieSubject = gson.fromJson(searchResult, DoubanMovieSubject.class);
        // Removes every occurrence of a fixed word from the summary before it is cached.
        if (doubanMovieSubject != null && doubanMovieSubject.summary != null) {
            //去除豆瓣字样
            doubanMovieSubject.summary = doubanMovieSubject.summary.replace("豆瓣",  "");
        }
        return doubanMovieSubject;
    }

    @Override
    public String pub_GetMovieRelate() {
        if (selectedMovieSearchResult == null) {
            return null;
        }

        // Built once per selection and reused afterwards; the id is taken on the first call.
        if (movieRelate == null) {
            movieRelate = new MovieRelate();
            movieRelate.doubanMovieID = selectedMovieSearchResult.id;
        }

        // 使用gson把复制关系序列化为json拼串返回
        return ConvertMovieRelateToJson(movieRelate);
    }

    //http://movie.douban.com/subject/{id}/comments?start={start}&limit={limit}&sort=time
    private List<MovieComment> getCommentsFromHtml(String doubanMovieID,
            int pageNumber, int recordsPerPage) {
        List<MovieComment> movieCommentList = new ArrayList<MovieComment>();

        String url = "http://movie.douban.com/subject/{id}/comments?start={start}&limit={limit}&sort=time";
        url = url.replace("{id}", doubanMovieID );
        url = url.replace("{limit}",  recordsPerPage + "");
        // start is a zero-based record offset: page 1 gives 0, and page 3 with 10 per page gives
        // 20.
        url = url.replace("{start}",  ((pageNumber - 1) * recordsPerPage) + "");

        List<CKeyPaire> heads = new ArrayList<CKeyPaire>();
        // The Referer header is the movie's own page path, built from the same id.
        heads.add(new CKeyPaire("Referer", "http://movie.douban.com/subject/{id}/".replace("{id}",  doubanMovieID)));
        CHttpRequest req = new CHttpRequest();
        req.method = "GET";
        req.url = url;
        req.param = null;
        req.heads = heads;

        CHttpResponse rsp = wishHttp.execute(req);

        if (rsp.statusCode != 200 ) {
            return null;
        }

        if (rsp.body == null || strIsEmpty(rsp.body)) {
            return null;
        }

        String content = rsp.body;
        // Cuts out the comments block. A missing begin tag makes the cut start at offset 0, and a
        // missing end tag makes it run to the end of the page.
        String commentSubContent = getMidStringByTag(content,
                Comments_BlockBeginTag, Comments_BlockEndTag);

        // Only chunks that begin with a double quote are parsed as comments; the chunk before the
        // first split and any others are skipped.
        String[] commentContentList = commentSubContent.split("comment-item");

        for (String commentContent : commentContentList) {
            if (commentContent.startsWith("\"")) {
                MovieComment movieComment = new MovieComment();
                // Each field is the text between its begin and end tags, searched within this
                // chunk only, and trimmed of surrounding whitespace.
                movieComment.nickname = getMidStringByTag(commentContent, Comments_NicknameBeginTag, Comments_NicknameEndTag).trim();
                movieComment.portrait = getMidStringByTag(commentContent, Comments_PortraitBeginTag, Comments_PortraitEndTag).trim();
                movieComment.datetime = getMidStringByTag(commentContent, Comments_DatetimeBeginTag, Comments_DatetimeEndTag).trim();
                // The comment runs from its begin tag to the next CRLF, or to the end of the chunk
                // if there is none. It is then cut at the first < when that comes after some text,
                // for example Great film</p> becomes Great film; a < at index 0 leaves the text
                // whole.
                movieComment.comment = getMidStringByTag(commentContent, Comments_CommentBeginTag, "\r\n");
                int nStartIndex = movieComment.comment.indexOf("<");
                if (nStartIndex > 0) {
                    movieComment.comment = movieComment.comment.substring(0, nStartIndex);
                }
                movieCommentList.add(movieComment);
            }
        }

        return movieCommentList;
    }

    @Override
    public List<MovieComment> pub_GetComments(int pageNumber, int recordsPerPage) {
        if (selectedMovieSearchResult == null) {
            return null;
        }
        // Fetches one page of HTML comments for the selected movie's id.
        return getCommentsFromHtml(selectedMovieSearchResult.id,
                pageNumber, recordsPerPage);

    }

    @Override
    public List<MovieComment> pub_GetHotComments(int pageNumber,
            int recordsPerPage) {
        // Returns null whatever the arguments.
        return null;
    }

    @Override
    public String pub_GetSummary() {
        if (selectedMovieSearchResult == null) {
            return null;
        }
        // Whichever of pub_GetSummary and pub_GetReleaseCountries runs first triggers the fetch,
        // and the other reuses the result. A failed fetch leaves the cache null, so the next call
        // tries again.
        if (doubanMovieSubject == null) {
            doubanMovieSubject = getSubject(selectedMovieSearchResult.id);
        }
        if (doubanMovieSubject == null) {
            return null;
        }
        return doubanMovieSubject.summary;
    }

    //http://movie.douban.com/subject/:id/photos
    private List<String> getPhotosFromHtml(String doubanMovieID) {
        List<String> movieThumbPictureList = new ArrayList<String>();

        // This URL uses :id as its placeholder, unlike the {id} form used in the other URLs.
        String url = "http://movie.douban.com/subject/:id/photos".replace(":id", doubanMovieID);
        CHttpRequest req = new CHttpRequest();
        req.method = "GET";
        req.url = url;
        req.param = null;
        req.heads = null;

        CHttpResponse rsp = wishHttp.execute(req);

        if (rsp.statusCode != 200 ) {
            return null;
        }

        if (rsp.body == null || strIsEmpty(rsp.body)) {
            return null;
        }

        String content = rsp.body;
        // Collects the src of every img tag whose path contains view/photo/thumb/public; the lazy
        // .*? keeps each match within one attribute.
        Matcher matcher = getPhotosPattern.matcher(content);
        while (matcher.find()) {
            String photo = matcher.group(1);
            // Replaces each thumb in the matched string with photo, so view/photo/thumb/public
            // becomes view/photo/photo/public.
            photo = photo.replace("thumb", "photo");
            movieThumbPictureList.add(photo);
        }

        // An empty list when the page has no matching images; null only when the HTTP fetch
        // failed.
        return movieThumbPictureList;
    }

    @Override
    public List<String> pub_GetPhotos() {
        if (selectedMovieSearchResult == null) {
            return null;
        }
        return getPhotosFromHtml(selectedMovieSearchResult.id);
    }

    @Override
    public void look_SetMovieRelate(String relate) {
        // Clears any pub_ selection, so pub_ methods return null until a new selection is set.
        selectedMovieSearchResult = null;
        movieRelate = null;
        doubanMovieSubject = null;

        // Parses the string made by pub_GetMovieRelate; only doubanMovieID is read back from it.
        movieRelate = gson.fromJson(relate, MovieRelate.class);
    }

    @Override
    public List<MovieComment> look_GetComments(int pageNumber, int recordsPerPage) {
        // Precondition: look_SetMovieRelate has already set movieRelate.
        return getCommentsFromHtml(movieRelate.doubanMovieID,
                pageNumber, recordsPerPage);
    }

    @Override
    public List<MovieComment> look_GetHotComments(int pageNumber,
            int recordsPerPage) {
        return null;
    }

    @Override
    public List<String> pub_GetReleaseCountries() {
        if (selectedMovieSearchResult == null) {
            return null;
        }
        if (doubanMovieSubject == null) {
            doubanMovieSubject = getSubject(selectedMovieSearchResult.id);
        }
        if (doubanMovieSubject == null) {
            return null;
        }
        // Shares the cached subject with pub_GetSummary.
        return doubanMovieSubject.countries;
    }

    /**
     * One static Gson shared by every instance for search, subject and relate JSON.
     */
    private static Gson gson = new Gson();

    private static String ConvertMovieRelateToJson(MovieRelate movieRelate) {
        // Produces JSON such as {"doubanMovieID":"123"}; Gson omits null fields by default, so a
        // null id gives {}.
        return gson.toJson(movieRelate);
    }

    /**
     * Returns the text after the first beginTag and before the next endTag. If the begin tag is
     * missing, the search starts at index 0 with no offset. If the end tag is missing, everything
     * after the begin is returned. Example: source a<b>x</b> with tags <b> and </b> gives begin
     * offset 1+3=4, finds the end tag at 5, and returns x.
     */
    private static String getMidStringByTag(String source,
            String beginTagString, String endTagString) {
        int beginIndex = strGetLen(beginTagString);
        int beginTagIndex = source.indexOf(beginTagString);

        if (beginTagIndex == -1) {
            beginIndex = 0;
            beginTagIndex = 0;
        }

        int endTagIndex = source.indexOf(endTagString, beginTagIndex
                + beginIndex);

        if (endTagIndex == -1) {
            return source.substring(beginTagIndex + beginIndex);
        }

        return source.substring(beginTagIndex + beginIndex,
                endTagIndex);
    }
    private static int strGetLen(String string) {
        return string.length();
    }
    private static boolean strIsEmpty(String string) {
        return string == null || string.isEmpty();
    }

    private static boolean listIsEmpty(List<?> l) {
        return l.isEmpty();
    }

    /**
     * These tags must match the page's markup exactly, including spacing and the empty class
     * attributes.
     */
    private static final String Comments_BlockBeginTag = "<div class=\"mod-bd\" id=\"comments\">";
    private static final String Comments_BlockEndTag = "<div id=\"paginator\">";
    private static final String Comments_NicknameBeginTag = "<a title=\"";
    private static final String Comments_NicknameEndTag = "\"";
    private static final String Comments_PortraitBeginTag = "<img src=\"";
    private static final String Comments_PortraitEndTag = "\"";
    private static final String Comments_DatetimeBeginTag =  "<span class=\"\">";
    private static final String Comments_DatetimeEndTag =  "</span>";
    /**
     * Includes a trailing space, so the extracted comment starts after that space.
     */
    private static final String Comments_CommentBeginTag =  "<p class=\"\"> ";
    /**
     * Group 1 captures the image path inside src.
     */
    private static Pattern getPhotosPattern = Pattern.compile("<img src=\"(.*?view/photo/thumb/public.*?)\"");

    private static String encodeURI(String k){
        // The one-argument URLEncoder.encode uses the platform default charset and turns spaces
        // into +.
        return URLEncoder.encode(k);
    }

}
