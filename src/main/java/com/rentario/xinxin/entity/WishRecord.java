package com.rentario.xinxin.entity;

import org.litepal.crud.DataSupport;

/**
 * A LitePal row marking that a partner's wish has been brought into the chat with that partner,
 * one per (mineId, userId, wishId): the wish is imported as a chat message only when no record
 * exists yet. Deleting a conversation deletes its records.
 */
public class WishRecord extends DataSupport {

    /** direct of a wish that the partner sent, i.e. one this account received. */
    public static final int direct_send = 1;

    private String mineId;
    private String userId;
    private int wishId;
    /** The wish's type (WishMsg.type). */
    private int type;
    private int direct;
    /** Whether the wish has been shown in the chat. */
    private boolean showed;
    private String wishText;
    private String song;
    private String songUrl;
    private String singer;

    public void setMineId(String mineId) {
        this.mineId = mineId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWishId(int wishId) {
        this.wishId = wishId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setDirect(int direct) {
        this.direct = direct;
    }

    public void setShowed(boolean showed) {
        this.showed = showed;
    }

    public void setWishText(String wishText) {
        this.wishText = wishText;
    }

    public void setSong(String song) {
        this.song = song;
    }

    public void setSongUrl(String songUrl) {
        this.songUrl = songUrl;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }
}
