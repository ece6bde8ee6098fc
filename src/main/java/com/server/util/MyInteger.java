/*
 * Mutable int holder whose public value can change in place.
 */
package com.server.util;

public class MyInteger {
	public int value;
	
	public MyInteger() {
		
	}
	public MyInteger(int v) {
		value=v;
	}
	
	public void setValue(int value) {
		this.value=value;
	}
}
