package com.gartetix.domain;

/**
 * A location as S keeps it: every field is the string that S.persistLocation wrote, or "".
 */
public class Loc {

	/**
	 * Every field is text. Nothing here parses or checks the values, and each one stays null until
	 * its setter runs.
	 */
	private String accuracy;
	private String altitude;
	private String bearing;
	private String latitude;
	private String longitude;
	private String speed;
	private String time;

	public String getAccuracy() {
		return accuracy;
	}

	public void setAccuracy(String accuracy) {
		this.accuracy = accuracy;
	}

	public String getAltitude() {
		return altitude;
	}

	public void setAltitude(String altitude) {
		this.altitude = altitude;
	}

	public String getBearing() {
		return bearing;
	}

	public void setBearing(String bearing) {
		this.bearing = bearing;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getSpeed() {
		return speed;
	}

	public void setSpeed(String speed) {
		this.speed = speed;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
