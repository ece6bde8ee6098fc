/*
 * Gson target for a rating; only average is mapped, as a float.
 */
package cn.dortanor.wishapi.movie;

//本类用于将豆瓣api的平均分作为json对象的子类

class DoubanRating {

    public float average;

}
