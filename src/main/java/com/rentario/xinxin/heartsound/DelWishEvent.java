/*
 * Plain carrier of an int id and a from string, with no behaviour.
 */
package com.rentario.xinxin.heartsound;

public class DelWishEvent {
	public int id;

	public String from;
}
