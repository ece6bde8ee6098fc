/*
 * Holds one song hit returned by a music search as public string fields, and makes it Parcelable
 * so it can be passed between Android components. Instances are built and filled by the search
 * parser, which leaves musicFileUrl and albumImageUrl empty. Parcelling goes through Postman;
 * CREATOR and writeToParcel must both use it so that the written layout and the read layout agree.
 * getId builds a composite key from the ID and the song name.
 */
package cn.dortanor.wishapi.music;

import android.os.Parcel;
import android.os.Parcelable;

import com.workday.postman.Postman;

/**
 * 音乐搜索结果
 */
public class MusicSearchResult  implements Parcelable{
    /**
     * Android looks up this static field to recreate instances from a Parcel.
     */
    public static final Creator<MusicSearchResult> CREATOR = Postman.getCreator(MusicSearchResult.class);
    public String albumAlt;///<专辑链接
    public String albumID;///<专辑ID
    public String albumImageUrl;///<专辑信息图片地址
    public String albumName;///<专辑名称
    /**
     * The search parser sets this to an empty string, never to a URL.
     */
    public String musicFileUrl;///<音乐文件地址
    public String musicID;///<音乐ID
    public String singerAlt;///<歌手链接
    public String singerID;///<歌手ID
    public String singerName;///<歌手名称
    public String songAlt;///<歌曲链接
    public String songName;///<歌曲名称

    ///////////////////////////////////////////////////////////////////////////
    //  Parcelable
    ///////////////////////////////////////////////////////////////////////////
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Postman.writeToParcel(this,dest);
    }

    ///////////////////////////////////////////////////////////////////////////
    //  append
    ///////////////////////////////////////////////////////////////////////////
    public String getId() {
        // Joins musicID and songName with a hyphen, for example "123" and "Sea" give "123-Sea". A
        // null field appears as the text "null".
        return String.format("%s-%s", musicID, songName);
    }
}
