/*
 * Pull-parses an update XML stream into an UpdateInfo, taking the version from an update tag and
 * adding one ImageInfo per image tag in document order.
 */
package com.raldalin.promote.prize.util;

import android.content.Context;
import android.util.Xml;

import com.raldalin.promote.prize.model.ImageInfo;
import com.raldalin.promote.prize.model.UpdateInfo;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;

/**
 * Reads an update file: {@code <update version="..."><image url="..." market="..."/>...</update>}.
 */
public class XmlUpdateUtils {
	public static UpdateInfo parseXml(Context context, InputStream inputStream) throws Exception {
		UpdateInfo updateInfo = new UpdateInfo();
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(inputStream, "UTF-8");
		for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
			// Only start tags carry data here; text, end tags and other events are skipped.
			if (event != XmlPullParser.START_TAG) {
				continue;
			}
			if (parser.getName().equals("update")) {
				// A missing attribute gives null, and a later update tag would overwrite the
				// version.
				updateInfo.setVersion(parser.getAttributeValue(null, "version"));
			} else if (parser.getName().equals("image")) {
				// An image tag is collected wherever it sits in the document, nested inside update
				// or not.
				updateInfo.setImages(new ImageInfo(parser.getAttributeValue(null, "url"),
						parser.getAttributeValue(null, "market")));
			}
		}
		return updateInfo;
	}
}
