/*
 * Request data: an operation type and a filter string for tag type.
 */
package com.rentario.xinxin.heartsound;

public class MyReq {
	public int operateType;

	//代表标签类型的item(任务、游戏、活动)
	public String aidFilter = "";
}
