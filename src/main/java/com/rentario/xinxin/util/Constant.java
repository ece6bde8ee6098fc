/*
 * Holds shared constants: two base address prefixes, a friction scale factor, special list
 * usernames, a message attribute name, cache sizes and a page size.
 */
package com.rentario.xinxin.util;

/**
 * Fields, properties... constants
 */
public class Constant {

    public static final String headSpace = "http://head.cdn.example/";
    public static final String feedbackSpace = "http://feedback.cdn.example/";
    public static final float FRICTION_SCALE_FACTOR = 3.0F;
    /** Group entry username */
    public static final String GROUP_USERNAME = "item_groups";
    public static final String NEW_FRIENDS_USERNAME = "item_new_friends";
    
    public static final String MESSAGE_ATTR_IS_VOICE_CALL = "is_voice_call";
    
    public static final int MEMERY_CACHE_SIZE = 5 * 1024 * 1024;  // 5M for memory cache
	/**
	 * Equals 524,288,000 bytes, well within int range; the memory cache above is 5,242,880 bytes.
	 */
	public static final int DISK_CACHE_SIZE = 500 * 1024 * 1024; // 500M for disk cache
	
	public static final int SENCE_MSG_PAGE_SIZE = 15;
}
