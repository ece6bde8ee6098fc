/*
 * Top-level Gson target for a search response, where subjects holds one entry per matched movie
 * and start, count and total hold the paging numbers.
 */
package cn.dortanor.wishapi.movie;

import java.util.List;

//本类用于将豆瓣api的电影搜索结果作为json对象父类
class DoubanMovieSearchResult {

    public String title;
    public int start;
    public int count;
    public int total;
    public List<DoubanMovieSearchSubject> subjects;

}
