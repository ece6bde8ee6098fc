/*
 * Public-field record of a recommended wish, with sender, location and media details; isTimeOut
 * checks its end time against the device clock.
 */
package com.rentario.xinxin.domain;

import com.rentario.xinxin.domain.movie.WishMovie;
import com.rentario.xinxin.domain.music.WishMusic;
import com.rentario.xinxin.util.SharePrefUtil;

// 推荐的心愿
public class RcmdWish {
	
	public String cityCode;
	public String city;
	public String province;
	public int age;
	public int gender;
	public String headUrl;
	public long sendTime;
	public String nickname;
	public String uid;
	public int id;
	public int type;
	public String sceneText;
	public String rcmdReason;
	public WishMovie movieInfo;
	public WishMusic musicInfo;
	public WishPic picInfo;
	public boolean isFollowed;
	public long endTime;
	public String address;
	public double longitude;
	public double latitude;
	
	/**
	 * Adds the stored TIME_DIF offset (0 when none is stored) to endTime and reports a timeout
	 * once that sum is earlier than now. For example, endTime 1000, an offset of 200 and now 1300
	 * give true.
	 */
	public boolean isTimeOut() {
		return (endTime + SharePrefUtil.getLong("TIME_DIF", 0L)) < System.currentTimeMillis();
	}
	
}
