/*
 * Holds a province's id and name, with no behaviour.
 */
package com.rentario.xinxin.domain;

public class Province {
	public String id;
	public String name;
}
