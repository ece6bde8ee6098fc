/*
 * Holds the lyric, cover address and both comment lists parsed from one song page.
 */
package cn.dortanor.wishapi.music;

import java.util.List;

class XiamiMusicSubject {
    public List<MusicComment> hotComents;/// < 热门评论

    public List<MusicComment> shortComents;/// < 普通评论

    public String lyric;/// < 歌词

    public String cover;/// < 封面
}
