/*
 * Gson target for the full subject response of one movie, filled by MovieService_1.getSubject. The
 * service reads only two fields from it: pub_GetSummary returns summary after a fixed word has
 * been removed from it, and pub_GetReleaseCountries returns countries. Field names must match the
 * JSON keys exactly, because Gson fills fields by name and a renamed field just stays at its
 * default.
 */
package cn.dortanor.wishapi.movie;

import java.util.List;

//本类用于将豆瓣api的电影条目作为json对象父类
class DoubanMovieSubject {

    public String id;
    public String mobile_url;
    public int collect_count;
    public List<String> aka;
    public String original_title;
    public String subtype;
    public String schedule_url;
    public String year;
    public int episodes_count;
    public String douban_site;
    public String current_season;
    public List<String> genres;
    public String title;
    public String summary;
    public int ratings_count;
    public int wish_count;
    public int seasons_count;
    public int reviews_count;
    public int comments_count;
    public List<DoubanDirector> directors;
    public DoubanImage images;
    public String alt;
    public int do_count;
    public DoubanRating rating;
    public List<String> countries;
    public List<DoubanCast> casts;

}
