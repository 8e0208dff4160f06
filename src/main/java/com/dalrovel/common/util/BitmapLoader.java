/*
 * Downloads the image at a URL and decodes it into a Bitmap with BitmapFactory; an exception while
 * opening, decoding or closing the stream is logged with the URL, and the method returns null.
 */
package com.dalrovel.common.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.URL;

public final class BitmapLoader {
	public static Bitmap loadFromUrl(String url) {
		try {
			InputStream in = new URL(url).openStream();
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			Logger.error("BitmapLoader", "load " + url + " failed: " + e);
			return null;
		}
	}
}
