/*
 * Extracts every entry of a zip file into descDir and then deletes the zip. Entries are read in
 * order from one ZipInputStream. Directory entries become folders, and file entries get their
 * parent folders created and are filled from the stream, overwriting any existing file. Any
 * exception propagates and skips the deletion, which runs only after the loop finishes normally.
 */
package com.jalnorex.common.utils;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipUtils {
	public static void unzip(String zipFilePath, String descDir)
			throws Exception {
		ZipInputStream in = new ZipInputStream(new FileInputStream(zipFilePath));
		try {
		// 目标目录的规范路径，用于跳过解压到目录之外的条目
		String destPath = new File(descDir).getCanonicalPath() + File.separator;

		for (ZipEntry entry = null; (entry = in.getNextEntry()) != null;) {

			String zipEntryName = entry.getName();

			if (entry.isDirectory()) {
				// 获取部件的文件夹名
				String folderName = zipEntryName.substring(0,
						zipEntryName.length() - 1);
				// The last character of the directory entry name, its trailing slash, is removed
				// before it is joined to descDir.
				File folder = new File(descDir + File.separator + folderName);
				// The trailing separator on destPath keeps a sibling such as "/data/out2" from
				// passing for "/data/out"; an entry like "../x" resolves outside and is skipped.
				if (!folder.getCanonicalPath().startsWith(destPath)) {
					continue;
				}
				folder.mkdirs();
			} else {
				Log.e("ZIP", descDir + File.separator + zipEntryName);
				File file = new File(descDir + File.separator + zipEntryName);
				if (!file.getCanonicalPath().startsWith(destPath)) {
					continue;
				}
				if (!file.exists()) {
					Log.e("ZIP", "Create the file:" + descDir
							+ File.separator + zipEntryName);
					file.getParentFile().mkdirs();
					file.createNewFile();
				}

				FileOutputStream out = new FileOutputStream(file);
				try {
				byte[] buffer = new byte[1024];
				int len;
				// ZipInputStream.read returns -1 at the end of the current entry, so only that
				// entry's bytes are copied.
				while ((len = in.read(buffer)) != -1) {
					out.write(buffer, 0, len);
					out.flush();
				}
				} finally {
					out.close();
				}
			}
		}

		} finally {
			in.close();
		}

		// 删掉源zip文件
		File file = new File(zipFilePath);
		if (file.exists()) {
			file.delete();
		}
	}
}
