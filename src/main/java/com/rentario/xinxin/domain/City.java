/*
 * Holds five public string fields describing a city, with no behaviour.
 */
package com.rentario.xinxin.domain;

public class City {
	public String pinyin;
	public String name;
	public String code;
	public String id;
	public String letter;
}
