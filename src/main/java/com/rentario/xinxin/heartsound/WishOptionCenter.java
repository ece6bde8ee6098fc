/*
 * Keeps the current user's local record of messages they marked or hugged, the uids they started
 * chats with, and a cache of hug counts per message id. getInst restores the record from
 * SharePrefUtil under the key from hugMarkedId() on first access and subscribes logOff. On
 * sign-out logOff drops the instance, so the next access loads the next user's record.
 */
package com.rentario.xinxin.heartsound;

import android.annotation.SuppressLint;
import android.util.SparseArray;

import com.rentario.xinxin.notification.NotificationCenter;
import com.rentario.xinxin.notification.Subscriber;
import com.rentario.xinxin.setting.LogOffEvent;
import com.rentario.xinxin.util.SharePrefUtil;

import java.io.Serializable;
import java.util.HashSet;

/**
 * 
 * 用户对愿望消息的操作结果
 * 
 * 
 */
@SuppressLint("UseSparseArrays")
public class WishOptionCenter implements Serializable {

	/**
	 * The singleton is restored from SharePrefUtil under the signed-in user's hugMarkedId() on
	 * first access, and created empty if nothing is stored. Sign-out drops it.
	 */
	private static WishOptionCenter _inst;

	/**
	 * Only drops the reference; no stored data is removed.
	 */
	private static final Subscriber<LogOffEvent> logOff = new Subscriber<LogOffEvent>() {
		@Override
		public void onEvent(LogOffEvent event) {
			_inst = null;
		}
	};

	private static final long serialVersionUID = -986772402342943289L;

	/** 被标记为好的消息集 <msg .id> */
	private HashSet<Integer> markSet = new HashSet<Integer>();

	/** 已拥抱的的消息集 <msg .id> */
	private HashSet<Integer> hugSet = new HashSet<Integer>();

	/** 已发起聊天的用户 消息集 <uid> */
	private HashSet<String> chatSet = new HashSet<String>();

	/** 统计本地 指定消息ID 拥抱数 <msg .id,count> */
	private SparseArray<Integer> hugCountSet = new SparseArray<Integer>(500);

	private WishOptionCenter() {

	}

	public static WishOptionCenter getInst() {
		if (_inst == null) {
			NotificationCenter.defaultCenter().subscriber(LogOffEvent.class, logOff);
			_inst = (WishOptionCenter) SharePrefUtil
					.getObj(SharePrefUtil.hugMarkedId());
			if (_inst == null) {
				_inst = new WishOptionCenter();
			}
		}
		return _inst;
	}

	public int getHugCount(int mesageId) {
		Integer cn = hugCountSet.get(mesageId);
		// Returns 0 for message ids with no cached count.
		return cn == null ? 0 : cn;
	}

	public void putHugCount(int mesageId, int hugcount) {
		this.hugCountSet.put(mesageId, hugcount);
	}

	/**
	 * Each call records membership and stores the count given by the caller, so getHugCount
	 * matches the latest hug or unhug.
	 */
	public void hug(int unique_msgId, int hugcount) {
		hugSet.add(unique_msgId);
		this.hugCountSet.put(unique_msgId, hugcount);
	}

	public void unHug(int unique_msgId, int hugcount) {
		hugSet.remove(unique_msgId);
		this.hugCountSet.put(unique_msgId, hugcount);
	}

	public void mark(int unique_msgId) {
		markSet.add(unique_msgId);
	}

	public void unMark(int unique_msgId) {
		markSet.remove(unique_msgId);
	}

	public boolean isMarked(int unique_msgId) {
		return markSet.contains(unique_msgId);
	}

	public boolean isHuged(int message_id) {
		return hugSet.contains(message_id);
	}

	/**
	 * Empties the three sets but leaves the cached hug counts.
	 */
	public void clearAll() {
		hugSet.clear();
		markSet.clear();
		chatSet.clear();

	}

	public void clearHug() {
		hugSet.clear();

	}

	public void clearMark() {
		markSet.clear();

	}

	public void chatTo(String uid) {
		chatSet.add(uid);
	}

	public void isChat(String uid) {
		chatSet.remove(uid);
	}

	public void clearChat() {
		chatSet.clear();
	}

}
