/*
 * Carries one music item's id, url, song and play flag.
 */
package com.rentario.xinxin.app;

public class MusicPlayEvent {

    public String musicId;

    public String url;

    public String song;

    public boolean isPlay;


    /**
     * Joins musicId and song with a hyphen, so "7" and "Intro" give "7-Intro"; a null part prints
     * as "null".
     */
    public String getId(){
        return String.format("%s-%s",musicId,song);
    }
}
