/*
 * Callback type that receives a single event payload of type T.
 */
package com.rentario.xinxin.notification;

public interface Subscriber<T> {
	void onEvent(T t);
}
