package cn.dortanor.wishapi.movie;

//复制关系基本对象
class MovieRelate {
    //电影豆瓣ID
    public String doubanMovieID;

}
