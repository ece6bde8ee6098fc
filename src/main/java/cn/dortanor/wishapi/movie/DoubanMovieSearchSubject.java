/*
 * Gson target for one movie in a search response; MovieService_1.pub_Search copies its plain
 * fields, the rating average and the nested director, cast and image objects into a
 * MovieSearchResult.
 */
package cn.dortanor.wishapi.movie;

import java.util.List;

//本类用于将豆瓣api的电影搜索结果作为json对象的列表子类
class DoubanMovieSearchSubject {

    public int collect_count;
    public String original_title;
    public String subtype;
    public String year;
    public String alt;
    public String id;
    public List<String> genres;
    public String title;
    public List<DoubanDirector> directors;
    public DoubanRating rating;
    public List<DoubanCast> casts;
    public DoubanImage images;

}
