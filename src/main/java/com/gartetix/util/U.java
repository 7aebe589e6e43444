/*
 * Reads string, long and double fields from a JSONObject, returning "", 0 or 0.0 when the key is
 * missing or its value cannot be converted, since every exception is swallowed.
 */
package com.gartetix.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.json.JSONObject;

public class U {
	
	public static String get(JSONObject jsonb, String key){
		String value = "";
		try {
			value = jsonb.getString(key);
		} catch (Exception e) {}
		
		return value;
	}
	
	public static long getLong(JSONObject jsonb, String key){
		long value = 0;
		try {
			value = jsonb.getLong(key);
		} catch (Exception e) {}
		
		return value;
	}
	
	public static double getDouble(JSONObject jsonb, String key){
		double value = 0;
		try {
			value = jsonb.getDouble(key);
		} catch (Exception e) {}
		
		return value;
	}
	
	
	/**
	 * Prints a fixed millisecond timestamp formatted as year_month_day_hour_minute in the default
	 * time zone.
	 */
	public static void main(String[] args) {
		long forecastDate = 1323990900000L;
		
		Calendar calendar = new GregorianCalendar();
		calendar.setTimeInMillis(forecastDate);
		
		System.out.println(new SimpleDateFormat("yyyy_MM_dd_HH_mm").format(calendar.getTime()));
	}
}
