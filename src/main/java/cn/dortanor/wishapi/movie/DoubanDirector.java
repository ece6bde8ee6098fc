/*
 * Gson target for one director entry, shaped the same as DoubanCast.
 */
package cn.dortanor.wishapi.movie;

//本类用于将豆瓣api的导演作为json对象的子类

class DoubanDirector {

    public String alt;
    public DoubanAvatar avatars;
    public String name;
    public String id;

}
