package com.rentario.xinxin.pickup;

/**
 * 当前配对删除的事件
 */
public class CurrentWishDeleteEvent {
    //被删的wishId
    public int wishId;
}
