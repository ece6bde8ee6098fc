/*
 * Holds province and city data: a list of provinces plus a map from a string key to lists of
 * cities.
 */
package com.rentario.xinxin.bean;

import com.rentario.xinxin.domain.City;
import com.rentario.xinxin.domain.Province;

import java.util.List;
import java.util.Map;

public class CityDict  {
	
	/** 省市字典 */
	public Map<String, List<City>> cityMap;
	
	/** 省列表 */
	public List<Province> provinceList;
}
