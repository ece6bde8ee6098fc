/*
 * Gson target for a cover image's small, large and medium strings.
 */
package cn.dortanor.wishapi.movie;

//本类用于将豆瓣api的封面作为json对象的子类
class DoubanImage {

    public String small;
    public String large;
    public String medium;

}
