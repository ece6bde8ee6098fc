/*
 * Declares a wrapper that exposes a wrapped subscriber, its reference strength and an unsubscribe
 * callback.
 */
package com.rentario.xinxin.notification;

public interface ProxySubscriber {
    Object getProxiedSubscriber();

    ReferenceStrength getReferenceStrength();

    void proxyUnsubscribed();
}
