/*
 * Gson target holding the small, large and medium strings of an avatar.
 */
package cn.dortanor.wishapi.movie;

//本类用于将豆瓣api的头像作为json对象的子类
class DoubanAvatar {

    public String small;
    public String large;
    public String medium;

}
