package com.rentario.xinxin.entity;

import org.litepal.crud.DataSupport;

import java.io.Serializable;

/**
 * One chat partner of the signed-in account, a LitePal row keyed by (mineId, userId). The chat
 * list shows the rows of the current mineId, stuck ones (level 3) first, then by updateTime.
 * Travels to ChatActivity as the Intent extra "conversation".
 *
 * The field names are the column names that callers write through ContentValues (headimg, sex,
 * updateTime, nickname, city, isAttentioned, level, lastWishMsgId, lastPublishWishMsgId,
 * lastMusicMsgId, musicId, isReply, isUpload, latitude, longitude), so they must not be renamed.
 */
public class ChatUser extends DataSupport implements Serializable {

    private static final long serialVersionUID = 1L;

    private long id;

    /** The partner's user id. */
    private String userId;
    /** The signed-in user's id, whose list the row belongs to. */
    private String mineId;
    /** The partner's chat (EaseMob) user name, "run_&lt;userId&gt;" or a system id such as "xinxin_officialChat". */
    private String userName;
    private String headimg;
    private String nickname;
    private String city;
    /** 1 boy, otherwise girl. */
    private int sex;
    /** 2 for the app's own system contacts. */
    private int type;
    /** 3 keeps the row at the top of the chat list, 0 is normal. */
    private int level;
    /** Time of the last activity, ms. */
    private long updateTime;
    private boolean isAttentioned;
    /** Whether this account has written to the partner. */
    private boolean isReply;
    /** Whether the chat has been reported to the server (UploadChatUser). */
    private boolean isUpload;
    /** The partner's last wish that led to the chat. */
    private int lastWishMsgId;
    /** Chat message id of the imported wish message. */
    private String lastPublishWishMsgId;
    /** The partner's wish whose song was played last, and that song's music id. */
    private int lastMusicMsgId;
    private String musicId;
    private double latitude;
    private double longitude;
    /** Unsent draft text of the chat. */
    private String editing;

    public long getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setMineId(String mineId) {
        this.mineId = mineId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getLevel() {
        return level;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public boolean isAttentioned() {
        return isAttentioned;
    }

    public void setAttentioned(boolean isAttentioned) {
        this.isAttentioned = isAttentioned;
    }

    public void setReply(boolean isReply) {
        this.isReply = isReply;
    }

    public boolean isUpload() {
        return isUpload;
    }

    public int getLastWishMsgId() {
        return lastWishMsgId;
    }

    public void setLastWishMsgId(int lastWishMsgId) {
        this.lastWishMsgId = lastWishMsgId;
    }

    public void setLastPublishWishMsgId(String lastPublishWishMsgId) {
        this.lastPublishWishMsgId = lastPublishWishMsgId;
    }

    public void setLastMusicMsgId(int lastMusicMsgId) {
        this.lastMusicMsgId = lastMusicMsgId;
    }

    public String getEditing() {
        return editing;
    }
}
