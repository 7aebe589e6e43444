package com.gartetix.domain;

/**
 * One tile of the home screen's gallery.
 */
public class Contact {

	private String name;
	private String title;
	private String status;
	private String location;
	private String icon;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * status, location and icon have no setters here, so a Contact made with new keeps them null.
	 */
	public String getStatus() {
		return status;
	}

	public String getLocation() {
		return location;
	}

	/** The URL of the contact's picture. */
	public String getIcon() {
		return icon;
	}
}
