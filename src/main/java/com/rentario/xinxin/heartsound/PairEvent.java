package com.rentario.xinxin.heartsound;

/**
 * 互愿成功的事件
 * 
 */
public class PairEvent {
}
