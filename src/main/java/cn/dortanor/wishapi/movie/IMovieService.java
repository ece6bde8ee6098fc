package cn.dortanor.wishapi.movie;

import cn.dortanor.wishapi.http.IWishHttp;

import java.util.List;

//本类是移动服务业务接口
public interface IMovieService {

    //返回协议版本
    int getVersion();

    //设置WishHttp
    void setWishHttp(IWishHttp wishHttp);

    //搜索电影
    List<MovieSearchResult> pub_Search(String keyword, int pageNumber,
            int recordsPerPage);

    //设置当前搜索结果
    void pub_SetSelectedMovieSearchResult(
            MovieSearchResult movieSearchResult);

    //获取之前设置的movieSearchResult的具体复制关系描述
    String pub_GetMovieRelate();

    //获取国家
    List<String> pub_GetReleaseCountries();

    //获取之前设置的movieSearchResult的电影概述
    String pub_GetSummary();

    //获取之前设置的movieSearchResult的电影评论
    List<MovieComment> pub_GetComments(int pageNumber,
            int recordsPerPage);

    //获取之前设置的movieSearchResult的电影热门评论
    List<MovieComment> pub_GetHotComments(int pageNumber,
            int recordsPerPage);

    //获取之前设置的movieSearchResult的电影剧照
    List<String> pub_GetPhotos();

    //设置观看方复制关系。
    void look_SetMovieRelate(String relate);

    //获取观看方评论
    List<MovieComment> look_GetComments(int pageNumber,
            int recordsPerPage);

    //获取观看方热門评论
    List<MovieComment> look_GetHotComments(int pageNumber,
            int recordsPerPage);
}
