/*
 * Maps a bundle URL to a ".bundle" file inside the app's external "assets" directory, checks
 * whether that file exists with content, and unzips a downloaded file into that directory.
 * isBundleExtracted and getBundlePath derive the same name, so their results agree.
 */
package com.jalnorex.common.utils;

import android.content.Context;

import java.io.File;

public class BundleUtils {
	public static boolean enabled = false;

	public static boolean isBundleExtracted(Context context, String bundleUrl) {
		File assetsFolder = context.getExternalFilesDir("assets");
		// Keeps the last path segment and replaces ".zip" with ".bundle", so "x/y/demo.zip"
		// becomes "demo.bundle".
		String bundleName = bundleUrl.substring(bundleUrl
				.lastIndexOf("/") + 1);
		bundleName = bundleName.replace(".zip",
				".bundle");
		File outputFile = new File(assetsFolder.getPath() + "/" + bundleName);
		return outputFile.exists() && outputFile.length() > 0;
	}

	public static void extractBundle(Context context, String bundleUrl) {
		File assetsFolder = context.getExternalFilesDir("assets");
		// Here bundleUrl is a local file path; it is renamed with ".zip" appended before
		// ZipUtils.unzip extracts it into the assets directory.
		File inputZipFile = new File(bundleUrl);
		File outputZipFile = new File(bundleUrl + ".zip");
		inputZipFile.renameTo(outputZipFile);
		try {
			ZipUtils.unzip(outputZipFile.getPath(), assetsFolder.getPath());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static String getBundlePath(Context context, String bundleUrl) {
		File assetsFolder = context.getExternalFilesDir("assets");
		String bundleName = bundleUrl.substring(bundleUrl
				.lastIndexOf("/") + 1);
		bundleName = bundleName.replace(".zip",
				".bundle");
		return assetsFolder.getPath() + "/" + bundleName;
	}
}
