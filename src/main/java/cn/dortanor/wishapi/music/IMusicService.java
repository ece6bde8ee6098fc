package cn.dortanor.wishapi.music;

import cn.dortanor.wishapi.http.IWishHttp;

import java.util.List;

/**
 * Music source contract. The calls fall into two groups. pub_ calls act on the result passed to
 * pub_SetSelectedMusicSearchResult. look_ calls act on the string set by look_SetMusicRelate,
 * which is the string pub_GetMusicRelate returns. setWishHttp must come before any call that makes
 * a request. Implementations keep state, so one instance serves one song at a time.
 */
public interface IMusicService {
    /**
     * 获取接口版本号
     *
     * @return 版本号
     */
    int getVersion();

    /**
     * 设置wishapi中的http对象，用于网络请求
     *
     * @param wishHttp http对象
     */
    void setWishHttp(IWishHttp wishHttp);

    /**
     * 搜索音乐<br />
     *
     * @param key   关键字
     * @param page  分页页码
     * @param limit 数量限定
     * @return 音乐搜索结果列表
     */
    List<MusicSearchResult> pub_Search(String key, int page, int limit);

    /**
     * 设置被选择的音乐<br />
     * <font color="red">会修改内部状态</font>
     *
     * @param musicSearchResult 被选择的音乐
     */
    void pub_SetSelectedMusicSearchResult(MusicSearchResult musicSearchResult);

    /**
     * 获取音乐的相关信息<br />
     *
     * @return 音乐的相关信息
     */
    String pub_GetMusicRelate();

    /**
     * 获取封面<br />
     *
     * @return 封面图片
     */
    String pub_GetCover();

    /**
     * 分页获取音乐评论列表<br />
     * <font color="red">会修改内部状态</font>
     *
     * @param page  分页页码
     * @param limit 数量限定
     * @return 音乐评论列表
     */
    List<MusicComment> pub_GetComments(int page, int limit);

    /**
     * 获取音乐热门评论列表<br />
     * <font color="red">会修改内部状态</font>
     *
     * @param page  分页页码
     * @param limit 数量限定
     * @return 音乐评论列表
     */
    List<MusicComment> pub_GetHotComments(int page, int limit);

    /**
     * 获取音乐的歌词信息<br />
     * <font color="red">会修改内部状态</font>
     *
     * @return 歌词
     */
    String pub_GetLyric();

    /**
     * 设置音乐的相关信息<br />
     * <font color="red">会修改内部状态</font>
     *
     * @param musicRelate 音乐的相关信息
     */
    void look_SetMusicRelate(String musicRelate);

    /**
     * 分页获取音乐评论列表<br />
     * <font color="red">会修改内部状态</font>
     *
     * @param page  分页页码
     * @param limit 数量限定
     * @return 音乐评论列表
     */
    List<MusicComment> look_GetComments(int page, int limit);

    /**
     * 获取音乐热门评论列表<br />
     * <font color="red">会修改内部状态</font>
     *
     * @param page  分页页码
     * @param limit 数量限定
     * @return 音乐评论列表
     */
    List<MusicComment> look_GetHotComments(int page, int limit);
}
