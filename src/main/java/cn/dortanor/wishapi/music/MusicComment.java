package cn.dortanor.wishapi.music;

/**
 * 音乐评论
 */
public class MusicComment {
    public String portrait;///<音乐评论头像(地址)
    public String nickname;///<音乐评论昵称
    /**
     * The time text is copied as shown on the page and is not parsed into a date.
     */
    public String datetime;///<音乐评论时间
    public String comment;///<音乐评论内容
}
