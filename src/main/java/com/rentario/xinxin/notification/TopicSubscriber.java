/*
 * Callback type that receives an event payload together with a string identifier.
 */
package com.rentario.xinxin.notification;

public interface TopicSubscriber<T> {
	void onEvent(String id, T t);
}
