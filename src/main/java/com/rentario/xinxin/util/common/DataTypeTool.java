/*
 * Converts strings to primitive numbers, booleans or dates, returning zero, false or the current
 * time instead of throwing when parsing fails.
 */
package com.rentario.xinxin.util.common;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DataTypeTool {
	public static int parseInt(String value){
		int retValue = 0;
		
		try{
			// Null, blank or out-of-range text such as "3000000000" throws NumberFormatException,
			// so the caller gets 0.
			retValue = Integer.parseInt(value);
		}catch (NumberFormatException e) {
			
		}
		
		return retValue;
	}
	
	public static short parseShort(String value){
		short retValue = 0;
		
		try{
			retValue = Short.parseShort(value);
		}catch (NumberFormatException e) {
			
		}
		
		return retValue;
	}
	
	public static float parseFloat(String value){
		float retValue = 0;
		
		try{
			// Float.parseFloat throws NullPointerException on null, unlike the integer parsers, so
			// both exceptions are caught.
			retValue = Float.parseFloat(value);
		}catch (NumberFormatException | NullPointerException e) {
			
		}
		
		return retValue;
	}
	
	public static long parseLong(String value){
		long retValue = 0;
		
		try{
			retValue = Long.parseLong(value);
		}catch (NumberFormatException e) {
			
		}
		
		return retValue;
	}
	
	public static double parseDouble(String value){
		double retValue = 0;
		
		try{
			retValue = Double.parseDouble(value);
		}catch (NumberFormatException | NullPointerException e) {
			
		}
		
		return retValue;
	}
	
	public static boolean parseBoolean(String value){
		boolean retValue = false;
		
		try{
			// Never throws; only case-insensitive "true" yields true, and null gives false.
			retValue = Boolean.parseBoolean(value);
		}catch (NumberFormatException e) {
			
		}
		
		return retValue;
	}

	/**
	 * 将String型转换成Date型，解析失败时返回当前时间
	 * @param format 时间格式串
	 * @param date 时间串
	 * @return Date
	 */
	public static Date parseDate(SimpleDateFormat format, String date){
		Date result = null;
		try {
			// Any exception, including a null format, falls back to now, so a failure looks like a
			// valid date.
			result = format.parse(date);
		} catch (Exception e) {
			e.printStackTrace();
			//格式错误
			result = new Date();
		}
		return result;
	}
}
