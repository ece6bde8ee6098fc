/*
 * Public-field record holding a movie's country list and summary text.
 */
package cn.dortanor.wishapi.movie;

import java.util.List;

public class SearchMovieWishAttach {
    public List<String> countries;///<国家
    public String summary;///<摘要
}
