package cn.dortanor.wishapi.music;

/**
 * pub_GetMusicRelate writes this class as JSON and look_SetMusicRelate reads it back, so renaming
 * the field breaks saved strings.
 */
class MusicRelate {
    public String xiamiMusicID;///<歌曲ID
}
