/*
 * Collects a parsed update file: a version string, empty until set, and a list of images that
 * setImages grows one entry at a time.
 */
package com.raldalin.promote.prize.model;

import java.util.ArrayList;

public class UpdateInfo {
	private String version = "";
	private ArrayList<ImageInfo> images = new ArrayList<ImageInfo>();

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	/**
	 * Returns the held list itself, so a caller's changes to it show here.
	 */
	public ArrayList<ImageInfo> getImages() {
		return images;
	}

	/**
	 * Adds one image.
	 */
	public void setImages(ImageInfo image) {
		images.add(image);
	}
}
