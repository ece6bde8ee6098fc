/*
 * Gson target for one cast entry: alt, name, id and its avatars.
 */
package cn.dortanor.wishapi.movie;

//本类用于将豆瓣api的演员作为json对象的子类
class DoubanCast {

    public String alt;
    public DoubanAvatar avatars;
    public String name;
    public String id;

}
