package cn.dortanor.wishapi.movie;

//本类是电影评论描述
public class MovieComment {

    //评论者昵称
    public String  nickname;

    //评论者头像网址
    public String  portrait;

    //评论内容
    public String comment;

    //评论日期时间串
    public String  datetime;

}
