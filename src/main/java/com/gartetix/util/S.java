/*
 * Stores user-profile fields and the last known location as entries in one private
 * SharedPreferences file and reads them back. Every method opens the same "ResumeAppPrefs" file
 * with mode 0 (private), so values written by one method are visible to the others. Location
 * values are stored as strings and come back as strings in a Loc.
 */
package com.gartetix.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;

import com.gartetix.domain.Loc;

public class S {

	public static final String PREFS_NAME = "ResumeAppPrefs";

	/**
	 * The key constants are public and not final, so any assignment changes which key every later
	 * read and write uses.
	 */
	public static String S_FULLNAME = "name";
	public static String S_EMAIL = "email";
	public static String S_FBID = "fbid";
	public static String S_USERNAME = "username";
	public static String S_GENDER = "gender";
	public static String S_LOCALE = "locale";
	public static String S_FNAME = "first_name";
	public static String S_LNAME = "last_name";
	public static String S_USERID = "userId";
	
	public static String S_LATITUDE = "latitude";
	public static String S_LONGITUDE = "longitude";
	public static String S_SPEED = "speed";
	public static String S_BEARING = "bearing";
	public static String S_ACCURACY = "accuracy";
	public static String S_TIME = "time";
	public static String S_ALTITUDE = "altitude";
	public static String S_PROVIDER = "provider";
	
	public static void put(Context context, String key, String value){
		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(key, value);
		// commit writes synchronously and returns whether it succeeded; the result is ignored
		// here.
		editor.commit();
	}
	
	public static void put(Context context, String key, long value){
		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.putLong(key, value);
		editor.commit();
	}
	
	public static void persistLocation(Activity context, Location loc){
		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
		SharedPreferences.Editor editor = settings.edit();
		// Each numeric field is saved as its String.valueOf text, e.g. latitude 51.5 becomes
		// "51.5"; S_PROVIDER is not written.
		editor.putString(S_ACCURACY, String.valueOf(loc.getAccuracy()));
		editor.putString(S_ALTITUDE, String.valueOf(loc.getAltitude()));
		editor.putString(S_BEARING, String.valueOf(loc.getBearing()));
		editor.putString(S_LATITUDE, String.valueOf(loc.getLatitude()));
		editor.putString(S_LONGITUDE, String.valueOf(loc.getLongitude()));
		editor.putString(S_SPEED, String.valueOf(loc.getSpeed()));
		editor.putString(S_TIME, String.valueOf(loc.getTime()));
		
		editor.commit();
		System.out.println("Location Data: String:"+loc.toString());
	}
	
	public static String get(Activity context, String key){
		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME,0);
		// A missing key yields "" rather than null.
		return settings.getString(key, "");
	}
	
	public static String get(Context context, String key){
		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME,0);
		return settings.getString(key, "");
	}
	
	public static long getLong(Context context, String key){
		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME,0);
		// A missing key yields 0; SharedPreferences throws ClassCastException if the key holds a
		// string, e.g. one written by the String put.
		return settings.getLong(key, 0);
	}
	
	public static Loc getLocation(Activity context){
		Loc loc = new Loc();
		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME,0);
		// Keys never saved come back as "", so a Loc built before any persistLocation call has all
		// empty fields.
		loc.setAccuracy(settings.getString(S_ACCURACY, ""));
		loc.setAltitude(settings.getString(S_ALTITUDE, ""));
		loc.setBearing(settings.getString(S_BEARING, ""));
		loc.setLatitude(settings.getString(S_LATITUDE, ""));
		loc.setLongitude(settings.getString(S_LONGITUDE, ""));
		loc.setSpeed(settings.getString(S_SPEED, ""));
		loc.setTime(settings.getString(S_TIME, ""));
	
		return loc;
	}
}
