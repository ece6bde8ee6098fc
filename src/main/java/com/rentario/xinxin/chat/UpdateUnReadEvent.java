/*
 * Event holding a package-private count that starts at zero.
 */
package com.rentario.xinxin.chat;

public class UpdateUnReadEvent {

    int count;
}
