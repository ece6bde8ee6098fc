/*
 * Callback pair reporting whether a connection attempt succeeded or failed.
 */
package com.net.handlers;

public interface ConnectHandler {
    void onSuccess();
	void onFailure();
}
