/*
 * Converts server protocol objects into the app's domain objects: wishes, recommendations, user
 * profiles, follower, visitor and blocked users, wish tracks and comments. It also links wishes to
 * the chat SDK. It builds chat messages that carry a wish as a JSON attribute named "wish". It
 * handles incoming chat and command messages by creating or updating ChatUser and WishRecord rows
 * through LitePal. It reports sent messages to the server. One lazily created Gson instance is
 * shared by every parse and serialize method, and one static ContentValues is reused, after being
 * cleared, for every LitePal update.
 */
package com.rentario.xinxin.util;

import android.content.ContentValues;
import android.text.TextUtils;

import cn.dortanor.wishapi.movie.MovieComment;
import cn.dortanor.wishapi.music.MusicComment;

import com.easemob.chat.CmdMessageBody;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.chat.VoiceMessageBody;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.net.protocol.BlockUserInfo;
import com.net.protocol.Business;
import com.net.protocol.FollowUserInfo;
import com.net.protocol.HXMsg_Type;
import com.net.protocol.MovieCommentInfo;
import com.net.protocol.MusicCommentInfo;
import com.net.protocol.Protocol;
import com.net.protocol.RcmdWishInfo;
import com.net.protocol.Request;
import com.net.protocol.SendHXChatMsgToSvrReq;
import com.net.protocol.UploadChatUserReq;
import com.net.protocol.UserInfo;
import com.net.protocol.UserProfileInfo;
import com.net.protocol.VisitorUserInfo;
import com.net.protocol.WishBasicInfo;
import com.net.protocol.WishInfo;
import com.net.protocol.WishMsg_subcmd_types;
import com.net.protocol.WishPushInfo;
import com.net.protocol.WishTracksInfo;
import com.ppi.emoji.emojiParser;
import com.pritenix.netsdk.NetworkEngine;
import com.rentario.xinxin.app.CSession;
import com.rentario.xinxin.app.MyApplication;
import com.rentario.xinxin.chat.MyImageBody;
import com.rentario.xinxin.chat.MyTextBody;
import com.rentario.xinxin.chat.MyVoiceBody;
import com.rentario.xinxin.domain.ActionUser;
import com.rentario.xinxin.domain.City;
import com.rentario.xinxin.domain.MyLocation;
import com.rentario.xinxin.domain.RcmdWish;
import com.rentario.xinxin.domain.UserComment;
import com.rentario.xinxin.domain.UserDetail;
import com.rentario.xinxin.domain.WishBasic;
import com.rentario.xinxin.domain.WishMsg;
import com.rentario.xinxin.domain.WishPic;
import com.rentario.xinxin.domain.WishPushMsg;
import com.rentario.xinxin.domain.WishTrack;
import com.rentario.xinxin.domain.movie.WishMovie;
import com.rentario.xinxin.domain.music.WishMusic;
import com.rentario.xinxin.entity.ChatUser;
import com.rentario.xinxin.entity.WishRecord;
import com.rentario.xinxin.util.log.TMLog;

import java.io.Reader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okio.ByteString;

import org.litepal.crud.DataSupport;

public class DataUtil {
	/**
	 * Shared Gson instance, created on first use; every method here checks it for null before use,
	 * so none depends on call order.
	 */
	private static Gson gson;
	/**
	 * Column/value set reused by every LitePal update in this class; each user clears it first so
	 * only the columns chosen for the current row are written.
	 */
	private static ContentValues values = new ContentValues();
	/**
	 * Returns null, not an empty list, for null or empty input; entries for which parseWishMsg
	 * returns null are dropped, so the result can be shorter than the input or even empty.
	 */
	public static List<WishMsg> parseWishMsgList(List<WishInfo> msgList) {
		if (msgList != null && msgList.size() > 0) {
			List<WishMsg> list = new ArrayList<WishMsg>();
			for (WishInfo msg : msgList) {
				WishMsg wish = parseWishMsg(msg);
				if (wish != null) {
					list.add(wish);
				}
			}
			return list;
		}
		return null;
	}
	/**
	 * Copies the common wish fields, then decodes sceneContent as JSON into the payload that
	 * matches sceneType: 1 picture, 2 music, 3 movie; any other type leaves every payload null.
	 * Any exception is logged and yields null rather than a partly filled object, including a
	 * utf8() call on an absent field.
	 */
	public static WishMsg parseWishMsg(WishInfo msg) {
		if (msg == null) {
			return null;
		}
		if (gson == null) {
			gson = new Gson();
		}
		WishMsg wish = null;
		try {
			wish = new WishMsg();
			wish.address = msg.address.utf8();
			wish.type = msg.sceneType;
			wish.city = msg.city.utf8();
			wish.cityCode = msg.cityCode.utf8();
			wish.gender = msg.gender;
			wish.headUrl = msg.portraitUrl.utf8();
			wish.id = msg.ID;
			wish.latitude = msg.latitude;
			wish.longitude = msg.longitude;
			wish.nickname = msg.nickname.utf8();
			wish.province = msg.province.utf8();
			wish.sceneText = msg.sceneDesc.utf8();
			wish.sendTime = msg.sendTime;
			wish.uid = msg.userID.utf8();
			// A picture wish with no content is turned into type 0, so callers treat it as having
			// no payload and picInfo stays null.
			if (wish.type == 1) {
				if(TextUtils.isEmpty(msg.sceneContent.utf8())){
					wish.type = 0;
				}else{
					wish.picInfo = changeJsonToBean(msg.sceneContent.utf8(), WishPic.class);
				}
			} else if (wish.type == 2) {
				// Music and movie content is not checked for emptiness; if Gson returns null,
				// setting serverId throws and the catch returns null for the whole wish.
				wish.musicInfo = gson.fromJson(msg.sceneContent.utf8(), WishMusic.class);
				// sceneID is a boxed value that may be absent; 0 is stored when it is missing.
				wish.musicInfo.serverId = msg.sceneID != null ? msg.sceneID : 0;
			} else if (wish.type == 3) {
				wish.movie = gson.fromJson(msg.sceneContent.utf8(), WishMovie.class);
				wish.movie.serverId = msg.sceneID != null ? msg.sceneID : 0;
			}
		} catch (Exception e) {
			TMLog.e("tag", e);
			return null;
		}

		return wish;
	}
	
	/**
	 * Same mapping as parseWishMsg, plus the recommendation fields age, push end time, reason and
	 * follow state. The movie payload goes to movieInfo rather than movie. Any exception is logged
	 * and returns null.
	 */
	public static RcmdWish parseRcmdWishMsg(RcmdWishInfo msg) {
		if (msg == null) {
			return null;
		}
		RcmdWish wish = new RcmdWish();
		try {
			wish.address = msg.address.utf8();
			wish.type = msg.sceneType;
			wish.city = msg.city.utf8();
			wish.cityCode = msg.cityCode.utf8();
			wish.gender = msg.gender;
			wish.headUrl = msg.portraitUrl.utf8();
			wish.id = msg.ID;
			wish.endTime = msg.pushEndTime;
			wish.latitude = msg.latitude;
			wish.longitude = msg.longitude;
			wish.nickname = msg.nickname.utf8();
			wish.province = msg.province.utf8();
			wish.sceneText = msg.sceneDesc.utf8();
			wish.age = msg.age;
			wish.sendTime = msg.sendTime;
			wish.uid = msg.userID.utf8();
			wish.rcmdReason = msg.rcmdReason.utf8();
			// The follow state arrives as an integer; only 1 counts as followed, so 0 or any other
			// value maps to false.
			wish.isFollowed = (msg.isFollowed == 1);
			if(gson == null){
				gson = new Gson();
			}
			// Same picture rule as parseWishMsg: empty content downgrades the type to 0.
			if (wish.type == 1) {
				if(TextUtils.isEmpty(msg.sceneContent.utf8())){
					wish.type = 0;
				}else{
					wish.picInfo = gson.fromJson(msg.sceneContent.utf8(), WishPic.class);
				}
			} else if (wish.type == 2) {
				wish.musicInfo = gson.fromJson(msg.sceneContent.utf8(), WishMusic.class);
				wish.musicInfo.serverId = msg.sceneID != null ? msg.sceneID : 0;
			} else if (wish.type == 3) {
				wish.movieInfo = gson.fromJson(msg.sceneContent.utf8(), WishMovie.class);
				wish.movieInfo.serverId = msg.sceneID == null ? 0 : msg.sceneID;
			}
		} catch (Exception e) {
			TMLog.e("tag", e);
			return null;
		}

		return wish;
	}
	/**
	 * Null or empty input gives null; recommendations that fail to parse are skipped.
	 */
	public static List<RcmdWish> parseRcmdWishMsgList(List<RcmdWishInfo> msgs) {
		if (msgs != null && msgs.size() > 0) {
			List<RcmdWish> list = new ArrayList<RcmdWish>();
			for (RcmdWishInfo msg : msgs) {
				RcmdWish wish = parseRcmdWishMsg(msg);
				if (wish != null) {
					list.add(parseRcmdWishMsg(msg));
				}
			}
			return list;
		}
		return null;
	}

	/**
	 * Returns null for null input. A missing birthday falls back to a fixed default date. The
	 * other string fields call utf8() directly with no catch, so an absent one throws to the
	 * caller.
	 */
	public static UserDetail parseUserInfo(UserInfo basic){
		UserDetail detail = null;
		if(basic != null){
			detail = new UserDetail();
			if(basic.birthday != null){
				detail.birthday = basic.birthday.utf8();
			}else{
				detail.birthday = "1990-01-01";
			}
			detail.headUrl = basic.portraitUrl.utf8();
			detail.id = basic.userID.utf8();
			detail.nickName = basic.nickname.utf8();
			detail.lastOnlineTime = basic.latestOnlineTime;
			detail.sex = basic.gender;
			detail.signature = basic.signature.utf8();
			MyLocation location = new MyLocation();
			location.address = basic.currAdress.utf8();
			// City and province fall back to fixed names when the decoded value is null.
			location.city = basic.currCity.utf8() == null ? "深圳":basic.currCity.utf8();
			location.citycode = basic.currCityCode.utf8();
			location.latitude = basic.latitude;
			location.longitude = basic.longitude;
			location.province = basic.currProvince.utf8() == null ? "广东省":basic.currProvince.utf8();
			detail.location = location;
			detail.visitorCount = basic.visitorCount;
			detail.fanceCount = basic.followerCount;
			detail.attentionCount = basic.followCount;
			// The portrait wall arrives as a JSON array of URL strings. The cast relies on Gson
			// building an ArrayList for a List target, which its default collection handling does.
			if(basic.portraitWall.utf8() != null){
                detail.albums = (ArrayList<String>) getGsonInst().
                        fromJson(basic.portraitWall.utf8(), new TypeToken<List<String>>(){}.getType());
            }
		}
		return detail;
	}
	
	/**
	 * Maps a wish summary without sender profile fields. Unlike parseWishMsg, only picture (1) and
	 * music (2) payloads are decoded, with no empty-content downgrade and no serverId. Only the
	 * JSON decoding is inside the try, so an absent field read earlier throws to the caller.
	 */
	public static WishBasic parseWishBasicMsg(WishBasicInfo msg) {
		if (msg == null) {
			return null;
		}
		WishBasic wish = null;
		wish = new WishBasic();
		wish.address = msg.address.utf8();
		wish.type = msg.sceneType;
		wish.city = msg.city.utf8();
		wish.cityCode = msg.cityCode.utf8();
		wish.id = msg.wishID;
		wish.latitude = msg.latitude;
		wish.longitude = msg.longitude;
		wish.province = msg.province.utf8();
		wish.sceneText = msg.sceneDesc.utf8();
		wish.sendTime = msg.sendTime;
		wish.uid = msg.userID.utf8();
		if(gson == null){
			gson = new Gson();
		}
		try {
			if (wish.type == 1) {
				wish.picInfo = gson.fromJson(msg.sceneContent.utf8(), WishPic.class);
			} else if (wish.type == 2) {
				wish.musicInfo = gson.fromJson(msg.sceneContent.utf8(), WishMusic.class);
			}
		} catch (Exception e) {
			TMLog.e("tag", e);
			return null;
		}

		return wish;
	}
	
	/**
	 * Same as parseFollowUser except that every entry is also marked isChecked. Entries without a
	 * userID are skipped, and null or empty input gives null.
	 */
	public static List<ActionUser> parseAttentionedUser(List<FollowUserInfo> followUserInfo) {
		if(followUserInfo != null && followUserInfo.size() > 0){
			List<ActionUser> list = new ArrayList<ActionUser>();
			for(FollowUserInfo info : followUserInfo){
				if(info.userID != null){
					// parseUserProfileInfo fills only display fields, so the id and action time
					// are taken from the outer record; userProfileInfo must be non-null or this
					// throws.
					ActionUser basic = parseUserProfileInfo(info.userProfileInfo);
					basic.actionTime = info.actionTime;
					basic.id = info.userID.utf8();
					// The latest wish is optional; when it is absent, lastMessage is left unset.
					if(info.latestWishBasicInfo != null){
						basic.lastMessage = info.latestWishBasicInfo.sceneDesc.utf8();
					}
					basic.isChecked = true;
					list.add(basic);
				}
			}
			return list;
		}
		return null;
	}

	/**
	 * Builds an ActionUser for each record that has a userID, combining profile display fields
	 * with the record's id, action time and latest wish text; null or empty input gives null.
	 */
	public static List<ActionUser> parseFollowUser(List<FollowUserInfo> users) {
		if(users != null && users.size() > 0){
			List<ActionUser> list = new ArrayList<ActionUser>();
			for(FollowUserInfo info : users){
				if(info.userID != null){
					ActionUser basic = parseUserProfileInfo(info.userProfileInfo);
					basic.actionTime = info.actionTime;
					basic.id = info.userID.utf8();
					if(info.latestWishBasicInfo != null){
						basic.lastMessage = info.latestWishBasicInfo.sceneDesc.utf8();
					}
					list.add(basic);
				}
			}
			return list;
		}
		return null;
	}

	/**
	 * Each absent profile field gets a default: empty strings for text, 0 for coordinates, gender
	 * 1 and a fixed birthday. The info argument itself must not be null.
	 */
	public static ActionUser parseUserProfileInfo(UserProfileInfo info){
		ActionUser user = new ActionUser();
		user.nickname = info.nickname == null ? "" : info.nickname.utf8();
		user.city = info.currCity == null ? "" : info.currCity.utf8();
		user.latitude = info.latitude == null ? 0 : info.latitude;
		user.longitude = info.longitude == null ? 0 : info.longitude;
		user.gender = info.gender == null ? 1 : info.gender;
		user.headimg = info.portraitUrl == null ? "" : info.portraitUrl.utf8();
		user.birthday = info.birthday == null ? "1990-01-01" : info.birthday.utf8();
		return user;
	}

	/**
	 * Same shape as parseFollowUser but for visitor records; actionTime holds the visit time from
	 * the record.
	 */
	public static List<ActionUser> parseMyVisitor(List<VisitorUserInfo> users) {
		if(users != null && users.size() > 0){
			List<ActionUser> list = new ArrayList<ActionUser>();
			for(VisitorUserInfo info : users){
				if(info.userID != null){
					ActionUser basic = parseUserProfileInfo(info.userProfileInfo);
					basic.id = info.userID.utf8();
					basic.actionTime = info.actionTime;
					if(info.latestWishBasicInfo != null){
						basic.lastMessage = info.latestWishBasicInfo.sceneDesc.utf8();
					}
					list.add(basic);
				}
			}
			return list;
		}
		return null;
	}

	/**
	 * Returns the shared Gson, creating it on first call; other methods repeat the same null check
	 * inline.
	 */
	public static Gson getGsonInst(){
        if(gson == null){
            gson = new Gson();
        }
        return gson;
    }

    /**
     * Builds a received text message, already marked read. Its body is the wish text, and its
     * attributes carry the author's sex, avatar, nickname, city and the whole wish as JSON.
     * handleMsg is false so that handleReceiveMsg skips the contact and record updates for it.
     */
    public static EMMessage createUserWishMsg(WishMsg wish, String from, String to){
        EMMessage msg = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        TextMessageBody body = new TextMessageBody(wish.sceneText);
        msg.addBody(body);
        msg.setFrom(from);
        msg.setTo(to);
        msg.setReceipt(to);
        msg.setUnread(false);
        if(gson == null){
            gson = new Gson();
        }
        msg.setAttribute("sex", wish.gender);
        msg.setAttribute("headimg", wish.headUrl);
        msg.setAttribute("nickname", wish.nickname);
        msg.setAttribute("show", true);
        msg.setAttribute("wish", gson.toJson(wish));
        msg.setAttribute("city", wish.city);
        msg.setAttribute("handleMsg", false);

        return msg;
    }

    /**
     * Processes only incoming messages. A non-zero "action" attribute routes to handleCmdMsg.
     * Otherwise, unless handleMsg is false, the sender's wish record and contact row are created
     * or updated from the message attributes. Any exception removes the message from its
     * conversation and resets the conversation's unread count.
     */
    public static void handleReceiveMsg(EMMessage message){
        if(message.direct == EMMessage.Direct.RECEIVE){
           int action = message.getIntAttribute("action", 0);
            if(action != 0){
                handleCmdMsg(action, message);
            }else{
                boolean handleMsg = message.getBooleanAttribute("handleMsg", true);
                if(handleMsg){
                    String from = message.getFrom();
                    try {
                        String userId = message.getStringAttribute("user_id", null);
                        // Without a user_id attribute there is no contact to update; the message
                        // is only looked up in its conversation with the read flag set to true.
                        if(TextUtils.isEmpty(userId)){
                            EMConversation conversation = EMChatManager.getInstance().getConversation(from);
                            conversation.getMessage(message.getMsgId(), true);
                        }else{
                            String nickname = message.getStringAttribute("nickname", null);
                            boolean update = message.getBooleanAttribute("update", true);
                            String city = message.getStringAttribute("city", null);
                            String headimg = message.getStringAttribute("headimg", null);
                            int sex = message.getIntAttribute("sex", 1);
                            String wishInfo = message.getStringAttribute("wish", null);
                            WishMsg wish = null;
                            WishRecord r = null;
                            // One WishRecord row exists per (own id, sender id, wish id) and is
                            // created only the first time. The wish id is appended to an empty
                            // string because LitePal where arguments are strings.
                            if(!TextUtils.isEmpty(wishInfo)) {
                                wish = DataUtil.changeJsonToBean(wishInfo, WishMsg.class);
                                if(wish != null){
                                    r = DataUtil.findFirst(WishRecord.class,"mineId = ? and userId = ? and wishId = ?",
                                            CSession.getInst().getUuid(),userId,wish.id+"");
                                }
                                if(r == null){
                                    r = new WishRecord();
                                    r.setWishId(wish.id);
                                    r.setMineId(CSession.getInst().getUuid());
                                    r.setUserId(userId);
                                    r.setWishText(wish.sceneText);
                                    r.setShowed(false);
                                    r.setDirect(WishRecord.direct_send);
                                    r.setType(wish.type);
                                    r.save();
                                }
                            }

                            //handel Msg
                            TMLog.e("tag", "userid:" + userId+",nickname:"+nickname+",headimg:"+headimg);
                            // Contacts are keyed by (userId, mineId), so the same remote user is
                            // stored once per logged-in account.
                            ChatUser u = DataUtil.findFirst(ChatUser.class,"userId = ? and mineId = ? ",
                                    userId, CSession.getInst().getUuid());
                            // Senders whose chat name has this prefix get a fixed profile (type 2,
                            // sex 1, fixed city and nickname) instead of the message attributes;
                            // for an existing row only updateTime changes.
                            if(from.startsWith("xinxin_")){
                                if(u == null){
                                    u = new ChatUser();
                                    u.setMineId(CSession.getInst().getUuid());
                                    u.setUserName(userId);
                                    u.setUserId(userId);
                                    u.setCity("深圳");
                                    u.setType(2);
                                    u.setSex(1);
                                    u.setUpdateTime(System.currentTimeMillis());
                                    u.setNickname("心贰");
                                    u.save();
                                }else{//更新最后心愿时间
                                    values.clear();
                                    values.put("updateTime",message.getMsgTime());
                                    DataSupport.update(ChatUser.class, values, u.getId());
                                }
                            }else{
                                if(u == null){
                                    u = new ChatUser();
                                    u.setMineId(CSession.getInst().getUuid());
                                    u.setUserName(from);
                                    u.setUserId(userId);
                                    u.setCity(city);
                                    u.setSex(sex);
                                    u.setNickname(emojiParser.demojizedText(nickname));
                                    u.setHeadimg(headimg);
                                    u.setUpdateTime(message.getMsgTime());
                                    if(wish != null){
                                        u.setLastPublishWishMsgId(message.getMsgId());
                                        u.setLastWishMsgId(wish.id);
                                    }
                                    u.save();
                                }else if(update){
                                    values.clear();
                                    if(!TextUtils.isEmpty(city)){
                                        values.put("city", city);
                                    }
                                    if(!TextUtils.isEmpty(headimg)){
                                        values.put("headimg", headimg);
                                    }
                                    values.put("sex", sex);
                                    values.put("updateTime",message.getMsgTime());
                                    if (!TextUtils.isEmpty(nickname)) {
                                        values.put("nickname", emojiParser.demojizedText(nickname));
                                    }
                                    if (wish != null) {
                                        values.put("lastWishMsgId", wish.id);
                                        values.put("lastPublishWishMsgId", message.getMsgId());
                                    }
                                    // userId must be numeric here or Long.valueOf throws and the
                                    // catch drops the message. Ids strictly between 9900000 and
                                    // 9999999 are reported once: isUpload goes into the same
                                    // update, so later messages skip the request.
                                    long id = Long.valueOf(u.getUserId());
                                    if(id > 9900000 && id < 9999999){
                                        if(!u.isUpload()){
                                            // u.getLastWishMsgId() is the value stored before this
                                            // update, not the wish id just put into values.
                                            UploadChatUserReq req = new UploadChatUserReq.Builder()
                                                    .wishMsgID(u.getLastWishMsgId())
                                                    .wishUserID(ByteString.encodeUtf8(u.getUserId()))
                                                    .userID(ByteString.encodeUtf8(CSession.getInst().getUuid())).build();
                                            Request request = new Request.Builder().setExtension(Protocol.uploadChatUserReq, req).build();
                                            NetworkEngine.getInstance().sendRequest(Business.CMD_WishMsg.getValue(),(short)WishMsg_subcmd_types.SUBCMD_UploadChatUser.getValue(), request,null);
                                            values.put("isUpload",true);
                                        }
                                    }
                                    DataSupport.update(ChatUser.class,values, u.getId());
                                }
                            }
                        }
                    } catch (Exception e) {
                        // On any failure the message is removed and the unread count reset, so a
                        // message that could not be processed is not left in the conversation.
                        EMConversation conversation = EMChatManager.getInstance().getConversation(from);
                        conversation.removeMessage(message.getMsgId());
                        conversation.resetUnsetMsgCount();
                        TMLog.e("handelMsg",e);
                    }
                }
            }

        }
    }

    /**
     * Handles a message with a non-zero action; only contacts that already exist are updated. The
     * first time a wish is seen, it saves a WishRecord. For action codes 10001, 10002 and 10003 it
     * also imports a received copy built by createUserWishMsg. Exceptions remove the original
     * message, as in handleReceiveMsg.
     */
    public static void handleCmdMsg(int action,EMMessage message){
        TMLog.e("cmdMsg","收到透传消息："+action+message.toString());
        String from = message.getFrom();
        try {
            String wishInfo = message.getStringAttribute("wish", null);
            if(!TextUtils.isEmpty(wishInfo)) {
                WishMsg wish = DataUtil.changeJsonToBean(wishInfo, WishMsg.class);
                if(wish != null){
                    TMLog.e("tag", "userid:" + wish.uid + ",nickname:" + wish.nickname + ",headimg:" + wish.headUrl);
                    ChatUser u = DataUtil.findFirst(ChatUser.class, "userId = ? and mineId = ? ",
                            wish.uid, CSession.getInst().getUuid());
                    if (u != null) {
                        //更新user属性
                        values.clear();
                        // Coordinates are written only when both exceed 5.0: for example, 22.5 and
                        // 114.1 are saved, but 0.0 and 0.0 are not, so zero values never overwrite
                        // a stored position.
                        if (wish.latitude > 5.0 && wish.longitude > 5.0) {
                            values.put("latitude", wish.latitude);
                            values.put("longitude", wish.longitude);
                        }
                        if (!TextUtils.isEmpty(wish.city)) {
                            values.put("city", wish.city);
                        }
                        if (!TextUtils.isEmpty(wish.headUrl)) {
                            values.put("headimg", wish.headUrl);
                        }

                        if (!TextUtils.isEmpty(wish.nickname)) {
                            values.put("nickname", emojiParser.demojizedText(wish.nickname));
                        }
                        values.put("sex", wish.gender);
                        // updateTime uses the local clock here, while handleReceiveMsg uses the
                        // message time.
                        values.put("updateTime", System.currentTimeMillis());
                        DataSupport.update(ChatUser.class,values, u.getId());

                        WishRecord r = DataUtil.findFirst(WishRecord.class,"mineId = ? and userId = ? and wishId = ?",
                                CSession.getInst().getUuid(),wish.uid,wish.id+"");
                        // The received copy is imported only when the record is new, so a repeated
                        // command for the same wish adds no second chat entry.
                        if(r == null) {
                            r = new WishRecord();
                            r.setWishId(wish.id);
                            r.setMineId(CSession.getInst().getUuid());
                            r.setUserId(wish.uid);
                            r.setWishText(wish.sceneText);
                            r.setShowed(false);
                            r.setDirect(WishRecord.direct_send);
                            r.setType(wish.type);
                            r.save();
                            if(10001 == action){
                                // The three action codes build and import the same message; any
                                // other code only saves the record.
                                EMMessage emMsg = createUserWishMsg(wish, from, CSession.getInst().getUuid());
                                importMsg(from,emMsg,false);
                            }else if(10003 == action){
                                EMMessage emMsg = createUserWishMsg(wish, from, CSession.getInst().getUuid());
                                importMsg(from,emMsg,false);
                            }else if(10002 == action){
                                EMMessage emMsg = createUserWishMsg(wish, from, CSession.getInst().getUuid());
                                importMsg(from,emMsg,false);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            EMConversation conversation = EMChatManager.getInstance().getConversation(from);
            conversation.removeMessage(message.getMsgId());
            conversation.resetUnsetMsgCount();
            TMLog.e("handelMsg",e);
        }
    }
	
	/**
	 * Null or empty JSON yields null without reaching Gson; malformed JSON still makes Gson throw.
	 */
	public static <T> T changeJsonToBean(String json, Class<T> clazz) {
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		if (gson == null) {
			gson = new Gson();
		}
		return gson.fromJson(json, clazz);
	}
	
	/**
	 * Reader variant: only a null reader returns early, and the reader is not closed here.
	 */
	public static <T> T changeJsonToBean(Reader json, Class<T> clazz) {
		if (json == null) {
			return null;
		}
		if (gson == null) {
			gson = new Gson();
		}
		return gson.fromJson(json, clazz);
	}
	
	/**
	 * TypeToken.getParameterized builds the List-of-cls type at run time, which a class literal
	 * cannot express; empty input yields null.
	 */
	public static <T> List<T> changeGsonToList(String gsonString, Class<T> cls) {
		List<T> list = null;
		if (TextUtils.isEmpty(gsonString)) {
			return null;
		}
		if (gson == null) {
			gson = new Gson();
		}
		list = gson.fromJson(gsonString, TypeToken.getParameterized(List.class, cls).getType());

		return list;
	}
	
	/**
	 * Variant for generic targets given as a Type, such as one from a TypeToken; the result is
	 * returned as whatever T the caller expects, with no runtime check.
	 */
	public static  <T> T changeJsonToBean(String json, Type type) {
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		if (gson == null) {
			gson = new Gson();
		}
		return gson.fromJson(json, type);
	}
	
	/**
	 * Null becomes an empty string rather than the "null" text Gson would produce.
	 */
	public static String changeBean2Json(Object obj) {
		if (obj == null) {
			return "";
		}
		if (gson == null) {
			gson = new Gson();
		}
		return gson.toJson(obj);
	}
	
	/**
	 * 0 to 1000 are shown as is. 1001 to 99999 are shown in truncated thousands with K: 1500 gives
	 * "1K" and 99999 gives "99K". Everything else, including 100000 and negatives, is shown in
	 * ten-thousands with W: 250000 gives "25W" and -5 gives "0W".
	 */
	public static String getHugCountDesc(int count) {
		if (count >= 0 && count <= 1000) {
			return String.valueOf(count);
		} else if (count > 1000 && count < 100000) {// 千
			return String.format("%dK", count / 1000);
		} else { // 万
			return String.format("%dW", count / 10000);

		}
	}

	/**
	 * where holds a LitePal condition followed by its arguments; returns the first matching row,
	 * or null when none match.
	 */
	public static<T> T findFirst(Class<T> clazz,String ... where) {
		List<T> list = DataSupport.where(where).find(clazz);
		return list != null && list.size() > 0 ? list.get(0) : null;
	}
	
	/**
	 * Builds an unread incoming text message; it is not stored until it is passed to importMsg.
	 */
	public static EMMessage createReceivedTextMsg(String content,String from,String to){
		EMMessage msg = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
		TextMessageBody body = new TextMessageBody(content);
		msg.setUnread(true);
		msg.addBody(body);
		msg.setFrom(from);
		msg.setTo(to);
		return msg;
	}
	
	/**
	 * Imports msg into the SDK's store, then fetches it through the conversation for username,
	 * with asRead as the read flag; returns the id the SDK assigned.
	 */
	public static String importMsg(String username, EMMessage msg,boolean asRead){
		EMConversation conversation = EMChatManager.getInstance().getConversation(username);
		String msgId = EMChatManager.getInstance().importMessage(msg, true);
		conversation.getMessage(msgId, asRead);
		return msgId;
	}

    /**
     * 将json数据转换成城市列表映射
     */
    public static Map<String,List<City>> jsonToCityListMap(String jsonString) {
        // The anonymous TypeToken subclass keeps the full generic Map type that Gson needs at run
        // time.
        Type type = new TypeToken<Map<String,List<City>>>(){}.getType();
        if (gson == null) {
            gson = new Gson();
        }
        Map<String,List<City>> users = gson.fromJson(jsonString, type);
        return users;
    }
	
	/**
	 * pushEndTime is shifted by the stored TIME_DIF offset, or 0 if none is saved: an end time of
	 * 1000 with an offset of 200 becomes 1200. The begin time is copied unshifted.
	 */
	public static WishPushMsg parseWishPushMsg(WishPushInfo info){
		if(info == null){
			return null;
		}
		WishPushMsg msg = new WishPushMsg();
		msg.wish = parseWishBasicMsg(info.wishBasicInfo);
		msg.chatCount = info.chatCount;
		msg.pushCount = info.pullCount;
		msg.pushCount = info.readCount;
		msg.pushEndTime = info.pushEndTime + SharePrefUtil.getLong("TIME_DIF", 0);
		msg.pushBeginTime = info.pushBeginTime;
		return msg;
	}
	
	/**
	 * Only rcmdReason is null-checked; every other string field must be present or its utf8() call
	 * throws to the caller.
	 */
	public static WishTrack parseWishTrack(WishTracksInfo info){
		if(info == null){
			return null;
		}
		WishTrack track = new WishTrack();
		track.birthday = info.birthday.utf8();
		track.city = info.city.utf8();
		track.gender = info.gender;
		track.headimg = info.portraitUrl.utf8();
		track.id = info.id;
		track.latitude = info.latitude;
		track.longitude = info.longitude;
		track.nickname = info.nickname.utf8();
		track.rcmdReason = info.rcmdReason != null ? info.rcmdReason.utf8() : "";
		track.talkType = info.talkStatus;
		track.viewerUID = info.viewerUID.utf8();
		track.viewTime = info.viewTime;
		return track;
	}
	
	/**
	 * Null or empty input gives null; null results from parseWishTrack are skipped.
	 */
	public static List<WishTrack> parseWishTrackList(List<WishTracksInfo> infos){
		if(infos != null && infos.size() > 0){
			List<WishTrack> list = new ArrayList<WishTrack>();
			for(WishTracksInfo info : infos){
				WishTrack track = parseWishTrack(info);
				if(track != null){
					list.add(track);
				}
			}
			return list;
		}
		return null;
	}
	
	/**
	 * Builds an outgoing one-to-one command message whose body is the action name, addressed to
	 * userName.
	 */
	public static EMMessage creCmdMessage(WishMsg wish,String userName,String action) {
		EMMessage cmdMsg = EMMessage.createSendMessage(EMMessage.Type.CMD);
		cmdMsg.setChatType(EMMessage.ChatType.Chat);
		CmdMessageBody cmdBody = new CmdMessageBody(action);
		cmdMsg.setReceipt(userName);
		cmdMsg.addBody(cmdBody);
        return cmdMsg;
	}
	
	/**
	 * Builds an outgoing text message carrying the wish as JSON and an integer action. On the
	 * receiving side, handleReceiveMsg sees the non-zero action and hands the message to
	 * handleCmdMsg.
	 */
	public static EMMessage creCmdWishMessage(WishMsg wish,String content,String userName,int action) {
		EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
		TextMessageBody txtBody = new TextMessageBody(content);
		message.addBody(txtBody);
		message.setReceipt(userName);
		if(gson == null){
			gson = new Gson();
		}
		message.setAttribute("wish", gson.toJson(wish));
		message.setAttribute("action", action);
        return message;
	}
	
	/**
	 * Copies a recommendation into a WishMsg field by field. Payload objects are shared by
	 * reference, and recommendation-only fields are dropped. Null gives null.
	 */
	public static WishMsg rcmdWish2Wish(RcmdWish rcmdWish){
		WishMsg msg  = null;
		if(rcmdWish != null){
			msg = new WishMsg();
			msg.id = rcmdWish.id;
			msg.address = rcmdWish.address;
			msg.city = rcmdWish.city;
			msg.cityCode = rcmdWish.cityCode;
			msg.gender = rcmdWish.gender;
			msg.headUrl = rcmdWish.headUrl;
			msg.latitude = rcmdWish.latitude;
			msg.longitude = rcmdWish.longitude;
			msg.musicInfo = rcmdWish.musicInfo;
			msg.picInfo = rcmdWish.picInfo;
			msg.movie = rcmdWish.movieInfo;
			msg.province = rcmdWish.province;
			msg.nickname = rcmdWish.nickname;
			msg.sceneText = rcmdWish.sceneText;
			msg.sendTime = rcmdWish.sendTime;
			msg.type = rcmdWish.type;
			msg.uid = rcmdWish.uid;
		}
		return msg;
	}
	
	/**
	 * Converts a push record of the current user's own wish, so gender, avatar and nickname come
	 * from the session rather than the push data; rcmdWish.wish must be non-null.
	 */
	public static WishMsg pushWish2Wish(WishPushMsg rcmdWish){
		WishMsg msg  = null;
		if(rcmdWish != null){
			msg = new WishMsg();
			msg.id = rcmdWish.wish.id;
			msg.address = rcmdWish.wish.address;
			msg.city = rcmdWish.wish.city;
			msg.cityCode = rcmdWish.wish.cityCode;
			msg.gender = CSession.getInst().getGender();
			msg.headUrl = CSession.getInst().getHeadUrl();
			msg.latitude = rcmdWish.wish.latitude;
			msg.longitude = rcmdWish.wish.longitude;
			msg.musicInfo = rcmdWish.wish.musicInfo;
			msg.picInfo = rcmdWish.wish.picInfo;
			msg.province = rcmdWish.wish.province;
			msg.nickname = CSession.getInst().getmNick();
			msg.sceneText = rcmdWish.wish.sceneText;
			msg.sendTime = rcmdWish.wish.sendTime;
			msg.type = rcmdWish.wish.type;
			msg.uid = rcmdWish.wish.uid;
		}
		return msg;
	}
	
	/**
	 * Sends a text reply to the author of wish. First it creates or updates the author's ChatUser
	 * row. The first time the wish is seen, it saves a WishRecord and imports the wish as a
	 * received message so the conversation begins with it. It then sends the text with the
	 * sender's profile and the wish attached. It also stores the send time and reports the message
	 * for author ids in a fixed numeric range.
	 */
	public static void sendMessage(WishMsg wish,boolean isFollowed,String content){
        ChatUser user = new ChatUser();
        user.setUserId(wish.uid);
        user.setAttentioned(isFollowed);
        user.setMineId(CSession.getInst().getUuid());
        user.setReply(true);
        user.setHeadimg(wish.headUrl);
        user.setSex(wish.gender);
        user.setCity(wish.city);
        user.setLastWishMsgId(wish.id);
        user.setUpdateTime(System.currentTimeMillis());
        user.setNickname(emojiParser.demojizedText(wish.nickname));
        // Chat user names are the user id with a run_ prefix; reportMsg strips this prefix to
        // recover the id.
        user.setUserName(String.format("run_%s", wish.uid));
        ChatUser u = DataUtil.findFirst(ChatUser.class,"userId = ? and mineId = ? ",
                wish.uid, CSession.getInst().getUuid());
        if(u == null){
            user.save();
        }else{
            // An existing row is updated column by column through the shared values; the user
            // object built above is saved only when no row exists.
            values.clear();
            values.put("lastWishMsgId", wish.id);
            values.put("headimg", wish.headUrl);
            values.put("isAttentioned", isFollowed);
            values.put("sex", wish.gender);
            values.put("isReply", true);
            values.put("updateTime", System.currentTimeMillis());
            values.put("city", wish.city);
            values.put("nickname", emojiParser.demojizedText(wish.nickname));
            DataSupport.update(ChatUser.class,values, u.getId());
        }
        WishRecord r = DataUtil.findFirst(WishRecord.class,"mineId = ? and userId = ? and wishId = ?",
                CSession.getInst().getUuid(),wish.uid,wish.id+"");
        if(r == null) {
            r = new WishRecord();
            r.setWishId(wish.id);
            r.setMineId(CSession.getInst().getUuid());
            r.setUserId(wish.uid);
            r.setShowed(true);
            r.setWishText(wish.sceneText);
            if(wish.musicInfo != null){
            r.setSong(wish.musicInfo.songName);
            r.setSongUrl(wish.musicInfo.musicFileUrl);
            r.setSinger(wish.musicInfo.singerName);
            }
            r.save();//保存心愿记录
            // The wish is imported as a message from the author to the current user, with notify
            // set to false.
            EMMessage emMsg = createUserWishMsg(wish, String.format("run_%s", wish.uid), String.format("run_%s", CSession.getInst().getUuid()));
            emMsg.setAttribute("notify", false);
            importMsg(user.getUserName(),emMsg,false);
        }
		EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
		TextMessageBody txtBody = new TextMessageBody(content);
		message.addBody(txtBody);
		message.setReceipt(String.format("run_%s", wish.uid));
		message.setAttribute("nickname", CSession.getInst().getmNick());
       String url =  CSession.getInst().getHeadUrl();
        if(url == null){
            url = "";
        }
       if(MyApplication.getInst().currentLocation != null){
           message.setAttribute("city", MyApplication.getInst().currentLocation.city);
        }else{
           message.setAttribute("city", "未知区域");
       }
		if (wish != null) {
			message.setAttribute("wish", DataUtil.changeBean2Json(wish));
		}
		message.setAttribute("headimg", url);
		message.setAttribute("sex", CSession.getInst().getGender());
		message.setAttribute("user_id", CSession.getInst().getUuid());
        // The send time is kept both in memory and in shared preferences; the two values come from
        // separate clock reads, so they can differ slightly.
        long time = System.currentTimeMillis();
        MyApplication.getInst().lastMsgTime = time;
        SharePrefUtil.saveLong("LAST_MSG_TIME", System.currentTimeMillis());
		EMChatManager.getInstance().sendMessage(message,null);
        // Only numeric author ids in the open range 9900000 to 9999999 are reported: 9912345 is
        // reported, but 9900000 and 9999999 are not. The extension map repeats the message
        // attributes, taking the profile from the app's user object.
        if(StringUtil.isInteger(wish.uid)){
            int uid = Integer.valueOf(wish.uid);
            if(uid > 9900000 && uid < 9999999){
               HashMap<String,Object> ext = new HashMap<String, Object>();
                if(MyApplication.getInst().currentLocation != null){
                    ext.put("city", MyApplication.getInst().currentLocation.city);
                }
                if(MyApplication.getInst().user != null){
                    ext.put("nickname", MyApplication.getInst().user.nickName);
                    ext.put("headimg", MyApplication.getInst().user.headUrl);
                    ext.put("user_id", MyApplication.getInst().user.id);
                    ext.put("sex", String.valueOf(MyApplication.getInst().user.sex));
                }
                if(gson == null){
                    gson = new Gson();
                }
                if (wish != null) {
                    ext.put("wish", gson.toJson(wish));
                }
                reportMsg(message,ext);
            }
        }
	}

    /**
     * Forwards a sent chat message to the server; received messages are ignored. The destination
     * id is the recipient with run_ removed. Text, image and voice bodies are re-encoded as JSON
     * of the app's own body types. Any other type keeps type 1 and empty content.
     */
    public static void reportMsg(EMMessage message,HashMap<String,Object> ext){
        Gson gson = getGsonInst();
        String userId = message.getTo().replace("run_", "");
        int type = 1;
        String gsonContent = "";
        if(message.direct == EMMessage.Direct.SEND){
            if(message.getType() == EMMessage.Type.TXT){
                type = HXMsg_Type.HXMsgType_Txt.getValue();
                TextMessageBody body = (TextMessageBody) message.getBody();
                MyTextBody text = new MyTextBody();
                text.msg = body.getMessage();
                gsonContent =  gson.toJson(text);
            }else if(message.getType() == EMMessage.Type.IMAGE){
                type = HXMsg_Type.HXMsgType_Pic.getValue();
                ImageMessageBody body = (ImageMessageBody) message.getBody();
                MyImageBody image = new MyImageBody();
                image.filename = body.getFileName();
                image.url = body.getRemoteUrl();
                image.secret = body.getSecret();
                // Width and height go into a nested size object inside the image JSON.
                image.size = new MyImageBody.ImageSize();
                image.size.width = body.getWidth();
                image.size.height = body.getHeight();
                gsonContent =  gson.toJson(image);
            }else if(message.getType() == EMMessage.Type.VOICE){
                type = HXMsg_Type.HXMsgType_Sound.getValue();
                VoiceMessageBody body = (VoiceMessageBody) message.getBody();
                MyVoiceBody voice = new MyVoiceBody();
                voice.filename = body.getFileName();
                voice.length = body.getLength();
                voice.secret = body.getSecret();
                voice.url = body.getRemoteUrl();
                gsonContent =  gson.toJson(voice);
            }
            // ext is serialized with Gson; a null ext is sent as the JSON text null.
            SendHXChatMsgToSvrReq req = new SendHXChatMsgToSvrReq.Builder()
            		.destUserID(ByteString.encodeUtf8(userId))
            		.sourceUserID(ByteString.encodeUtf8(CSession.getInst().getUuid()))
            		.hxExtendData(ByteString.encodeUtf8(gson.toJson(ext)))
            		.msgContentGson(ByteString.encodeUtf8(gsonContent))
            		.huanxinMsgType(type).build();
            Request request = new Request.Builder().setExtension(Protocol.sendHXChatMsgToSvrReq, req).build();
            NetworkEngine.getInstance().sendRequest(Business.CMD_OfficialGroupChat.getValue(),(short)WishMsg_subcmd_types.SUBCMD_SendHXChatMsgToSvr.getValue(), request,null);
        }
    }

    /**
     * Converts comments from the external music API. The date string goes through
     * CommonUitl.string2DateTimeMillion, whereas movie comments use string2DateMillion.
     */
    public static List<UserComment> parseMusicComment(List<MusicComment> data) {
		if(data != null && data.size() > 0){
			List<UserComment> list = new ArrayList<UserComment>();
			UserComment comment = null;
			for(MusicComment c : data){
				 comment = new UserComment();
				 comment.comment = c.comment;
				 comment.datetime = CommonUitl.string2DateTimeMillion(c.datetime);
				 comment.headimg = c.portrait;
				 comment.nickname = c.nickname;
				 list.add(comment);
			}
			return list;
		}
		return null;
	}

	/**
	 * Same conversion as parseMusicComment for movie comments; null or empty input gives null.
	 */
	public static List<UserComment> parseMovieComment(List<MovieComment> data){
		if(data != null && data.size() > 0){
			List<UserComment> list = new ArrayList<UserComment>();
			UserComment comment = null;
			for(MovieComment c : data){
				comment = new UserComment();
				comment.comment = c.comment;
				comment.datetime = CommonUitl.string2DateMillion(c.datetime);
				comment.headimg = c.portrait;
				comment.nickname = c.nickname;
				list.add(comment);
			}
			return list;
		}
		return null;
	}
	
	/**
	 * Server comments already carry a numeric datetime. Avatar and nickname are filled only when a
	 * profile is attached and are otherwise left unset.
	 */
	public static List<UserComment> parseMovieCommentOfServer(List<MovieCommentInfo> data){
		if(data != null && data.size() > 0){
			List<UserComment> list = new ArrayList<UserComment>();
			UserComment comment = null;
			for(MovieCommentInfo c : data){
				comment = new UserComment();
				comment.comment = c.comment.utf8();
				comment.datetime = c.datetime;
				if(c.userProfileInfo != null){
					comment.headimg = c.userProfileInfo.portraitUrl.utf8();
					comment.nickname = c.userProfileInfo.nickname.utf8();
				}
				list.add(comment);
			}
			return list;
		}
		return null;
	}

	/**
	 * Music counterpart of parseMovieCommentOfServer, with the same handling of a missing profile.
	 */
	public static List<UserComment> parseMusicCommentOfServer(List<MusicCommentInfo> data) {
		if(data != null && data.size() > 0){
			List<UserComment> list = new ArrayList<UserComment>();
			UserComment comment = null;
			for(MusicCommentInfo c : data){
				comment = new UserComment();
				comment.comment = c.comment.utf8();
				comment.datetime = c.datetime;
				if(c.userProfileInfo != null){
				comment.headimg = c.userProfileInfo.portraitUrl.utf8();
				comment.nickname = c.userProfileInfo.nickname.utf8();
				}
				list.add(comment);
			}
			return list;
		}
		return null;
	}

	/**
	 * Every field of each block record is read directly, so a missing userID, birthday, nickname
	 * or portrait throws to the caller; blockTime becomes actionTime.
	 */
	public static List<ActionUser> parseBlockUser(List<BlockUserInfo> users) {
		if(users != null && users.size() > 0){
			List<ActionUser> list = new ArrayList<ActionUser>();
			for(BlockUserInfo user : users){
				ActionUser u = new ActionUser();
				u.id = user.userID.utf8();
				u.actionTime = user.blockTime;
				u.birthday = user.birthday.utf8();
				u.nickname = user.nickname.utf8();
				u.headimg = user.portraitUrl.utf8();
				u.gender = user.gender;
				list.add(u);
			}
			return list;
		}
		return null;
	}
	
}
