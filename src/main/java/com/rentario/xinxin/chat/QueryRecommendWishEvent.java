/*
 * Event with no other data; pullType starts at 2 unless changed.
 */
package com.rentario.xinxin.chat;

public class QueryRecommendWishEvent {
    public QueryRecommendWishEvent(){
        
    }

    public int pullType = 2;
}
