package com.rentario.xinxin.bean;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * A song as the older music screens pass it (the "music" extra of PublishMusicActivity): what they
 * show and play. Its fields carry the names of the music JSON that the server stores and hands
 * back as WishMusic.
 */
public class MusicInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public String musicID;
    public String songName;
    public String singerName;
    public String albumImageUrl;
    public String musicFileUrl;

    public String getName() {
        return songName;
    }

    public String getArtistNames() {
        return singerName;
    }

    public String getAlbumURL() {
        return albumImageUrl;
    }

    public String getAudio() {
        return musicFileUrl;
    }

    /**
     * The song as the server's music JSON, the form WishMusic is read from.
     */
    public String toServerJson() {
        return new Gson().toJson(this);
    }
}
