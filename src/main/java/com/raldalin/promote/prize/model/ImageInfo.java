/*
 * Holds one image entry's url and market values, set once in the constructor and only read
 * afterwards.
 */
package com.raldalin.promote.prize.model;

public class ImageInfo {
	private String url;
	private String market;

	public ImageInfo(String url, String market) {
		this.url = url;
		this.market = market;
	}

	public String getUrl() {
		return url;
	}

	public String getMarket() {
		return market;
	}
}
