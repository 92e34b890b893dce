/*
 * Loads, scales, composes, downloads and saves bitmaps, and registers saved files in the external
 * image MediaStore. A lazily created single instance holds RGB_565 decode options and the app
 * Resources taken from CommonAppContext, but only decodeResource reads them. createShareImage
 * builds a 375x375 card from a stretched background, a launcher icon shrunk through scaleBitmap
 * and two text lines. saveBitmap writes a JPEG and then calls insertImageToMediaStore, while the
 * static getLatestImagePath reads that image index back, newest first.
 */
package com.jalnorex.common.utils;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.provider.MediaStore;
import android.text.TextPaint;

import com.jalnorex.common.CommonAppContext;
import com.jalnorex.common.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.commons.io.IOUtils;

public class BitmapHelper {
	private static BitmapHelper instance;
	private BitmapFactory.Options decodeOptions;
	private Resources resources;
	private String tag = "bitmap";

	/**
	 * The second null check inside the lock stops two threads that both passed the first check
	 * from each building an instance; CommonAppContext.instance must already be set because the
	 * constructor reads it.
	 */
	public static BitmapHelper getInstance() {
		if (instance == null) {
			synchronized (BitmapHelper.class) {
				if (instance == null) {
					instance = new BitmapHelper();
				}
			}
		}
		return instance;
	}

	/**
	 * Queries external images with no projection, newest added first, and reads the DATA column of the
	 * first row. Returns null when there are no rows or that file no longer exists.
	 */
	public static String getLatestImagePath(Context context) {
		String latestImagePath = null;
		String[] IMAGE_PROJECTION = new String[] {
				MediaStore.Images.ImageColumns.DATA,
				MediaStore.Images.ImageColumns.DATE_TAKEN,
				MediaStore.Images.ImageColumns.MIME_TYPE };

		// A null projection returns every column, so the DATA column is found by name below;
		// DATE_ADDED descending puts the most recently indexed image in the first row.
		final Cursor cursor = context.getContentResolver().query(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null,
				MediaStore.Images.ImageColumns.DATE_ADDED + " DESC");

		if (null != cursor && cursor.getCount() > 0) {
			// Moves from before-first onto the first row, which the count check guarantees exists.
			cursor.moveToNext();
			int dataIdx = cursor
					.getColumnIndexOrThrow(IMAGE_PROJECTION[0]);
			latestImagePath = cursor.getString(dataIdx);
			File file = new File(latestImagePath);
			if (!file.exists()) {
				latestImagePath = null;
			}
		}
		if (null != cursor) {
			cursor.close();
		}

		return latestImagePath;

	}

	/**
	 * Registers the file as image/jpeg, with the added and modified times both set to the same
	 * value in seconds. Failures are only printed.
	 */
	private void insertImageToMediaStore(File file) {
		try {
			String fileName = file.getName();
			// MediaStore date columns hold seconds, so milliseconds are divided by 1000; for
			// example 5000 ms becomes 5.
			long currentTimeInLong = System.currentTimeMillis() / 1000;
			ContentValues values = new ContentValues();
			values.put(MediaStore.Images.ImageColumns.TITLE, fileName);
			values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, fileName);
			values.put(MediaStore.Images.ImageColumns.DATE_MODIFIED,
					currentTimeInLong);
			values.put(MediaStore.Images.ImageColumns.DATE_ADDED,
					currentTimeInLong);
			values.put(MediaStore.Images.ImageColumns.DATA,
					file.getAbsolutePath());
			values.put(MediaStore.Images.ImageColumns.SIZE, file.length());
			values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
			CommonAppContext.instance.getContentResolver().insert(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns null when bitmap is null or when any step inside the try throws, including a null
	 * realTitle or desc whose length is read. The background is stretched to exactly 375x375
	 * regardless of its aspect ratio, the icon sits at (20,20) and both text lines start at x=60.
	 */
	public Bitmap createShareImage(Context context, Bitmap bitmap, String realTitle,
			int realTitleSize, String desc, int descSize) {
		if (bitmap == null) {
			return null;
		}
		// Loaded outside the try, so a failure here reaches the caller instead of producing null.
		Typeface zcoolFont = Typeface.createFromAsset(context.getAssets(),
				"Nunito-Bold.ttf");
		int outWidth = 375;
		int outHeight = 375;
		Bitmap sharedBitmap = Bitmap.createBitmap(outWidth, outHeight,
				Config.ARGB_8888);
		Bitmap backgroundBitmap = Bitmap.createScaledBitmap(bitmap,
				sharedBitmap.getWidth(), sharedBitmap.getHeight(), true);
		Canvas canvas = new Canvas(sharedBitmap);
		Paint paint = new TextPaint();
		paint.setAntiAlias(true);
		// Clears no flags and adds filtering and antialiasing to every draw on this canvas, so the
		// icon paint below that turns them off is still drawn filtered.
		PaintFlagsDrawFilter pfd = new PaintFlagsDrawFilter(0,
				Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
		paint.setFilterBitmap(true);
		canvas.setDrawFilter(pfd);
		canvas.drawBitmap(backgroundBitmap, 0, 0, paint);
		Drawable ic = context.getResources().getDrawable(
				R.mipmap.ic_launcher_angle);
		int width = ic.getIntrinsicWidth();
		// 取drawable的长宽
		int height = ic.getIntrinsicHeight();
		// 取drawable的颜色格式
		Config config = ic.getOpacity() != PixelFormat.OPAQUE ? Config.ARGB_8888
				: Config.RGB_565;
		// 建立对应bitmap
		Bitmap bitmap2 = Bitmap.createBitmap(width, height, config);
		// 建立对应bitmap的画布
		Canvas canvas2 = new Canvas(bitmap2);
		// Bounds must be set before draw; a drawable's default bounds are empty, so without this
		// bitmap2 would stay blank.
		ic.setBounds(0, 0, width, height);
		// 把drawable内容画到画布中
		ic.draw(canvas2);
		try {
			// scaleBitmap uses the larger ratio, so the icon covers at least 30x30; a 192x144 icon
			// gets max(30/192, 30/144) = 0.2083 and becomes 40x30.
			Bitmap icBitmap = scaleBitmap(bitmap2, 30, 30);
			Paint icPaint = new Paint();
			icPaint.setAntiAlias(false);
			icPaint.setFilterBitmap(false);
			canvas.drawBitmap(icBitmap, 20, 20, icPaint);
			// reset drops every earlier paint setting, so antialiasing is switched back on before
			// the text settings are applied.
			paint.reset();
			paint.setAntiAlias(true);
			paint.setTextSize(realTitleSize);
			paint.setColor(Color.WHITE);
			paint.setTypeface(zcoolFont);
			Rect titleRect = new Rect();
			paint.getTextBounds(realTitle, 0, realTitle.length(), titleRect);
			paint.setTextSize(realTitleSize);
			// The measured glyph height is the baseline offset: a title 24 px tall gets its
			// baseline at y=44, so its top lines up with the icon at y=20.
			canvas.drawText(realTitle, 60, 20 + titleRect.height(), paint);

			Rect descRect = new Rect();
			paint.setTextSize(descSize);
			paint.getTextBounds(desc, 0, desc.length(), descRect);
			paint.setTextSize(descSize);
			paint.setTypeface(null);
			// The description baseline sits 10 px further down plus its own height; with a 24 px
			// title and 16 px description it lands at y=70.
			canvas.drawText(desc, 60, 30 + titleRect.height() + descRect.height(), paint);
			canvas.save();
			canvas.restore();
			// Only the intermediates are recycled; sharedBitmap is handed to the caller and the
			// input bitmap is left alone.
			backgroundBitmap.recycle();
			bitmap2.recycle();
			icBitmap.recycle();
			return sharedBitmap;
		} catch (Exception e) {
			DebugLog.logError(tag, e.toString());
			return null;
		}
	}

	private BitmapHelper() {
		decodeOptions = new BitmapFactory.Options();
		// RGB_565 stores 2 bytes per pixel instead of 4 and has no alpha; dithering softens the
		// colour banding that causes, and sample size 1 decodes at full resolution.
		decodeOptions.inPreferredConfig = Bitmap.Config.RGB_565;
		decodeOptions.inDither = true;
		decodeOptions.inSampleSize = 1;
		resources = CommonAppContext.instance.getResources();
	}

	/**
	 * Decodes with BitmapFactory defaults rather than decodeOptions; BitmapFactory returns null
	 * when the file is missing or not a decodable image.
	 */
	public Bitmap decodeFile(File file) {
		Bitmap bitmap = null;
		String filePath = file.getAbsolutePath();
		bitmap = BitmapFactory.decodeFile(filePath);
		SoftReference<Bitmap> bitmapReference = new SoftReference<Bitmap>(
				bitmap);
		return bitmapReference.get();
	}

	/**
	 * Reads the whole raw resource into memory, then decodes it with the shared RGB_565 options.
	 * Returns null on an IOException or undecodable data; an unknown id throws
	 * Resources.NotFoundException, which is not caught here.
	 */
	public Bitmap decodeResource(int resID) {
		Bitmap bitmap = null;
		InputStream is = null;
		try {
			// from stream
			is = resources.openRawResource(resID);
			byte[] array = IOUtils.toByteArray(is);
			bitmap = BitmapFactory.decodeByteArray(array, 0, array.length,
					decodeOptions);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			IOUtils.closeQuietly(is);
		}
		SoftReference<Bitmap> bitmapReference = new SoftReference<Bitmap>(
				bitmap);
		return bitmapReference.get();
	}

	/**
	 * One factor scales both axes, the larger of the two ratios, so the aspect ratio is kept and
	 * the result is at least width by height: 100x50 to 30x30 gives max(0.3, 0.6) = 0.6 and a
	 * 60x30 bitmap.
	 */
	public Bitmap scaleBitmap(Bitmap srcBimap, float width, float height) {
		// 得到图片的宽，高
		int src_width = srcBimap.getWidth();
		int src_height = srcBimap.getHeight();
		Matrix matrix = new Matrix();
		float scale = Math.max(width / src_width, height / src_height);
		matrix.postScale(scale, scale);
		Bitmap bitmap = Bitmap.createBitmap(srcBimap, 0, 0, src_width,
				src_height, matrix, true);
		return bitmap;
	}

	/**
	 * Blocking network read; any exception, such as an HTTP error status or a call from the main
	 * thread, is printed and null returned, as it is for a body BitmapFactory cannot decode.
	 */
	public Bitmap downloadBitmap(String url) {
		Bitmap bitmap = null;
		try {
			URL ImgUrl = new URL(url);
			HttpURLConnection conn;

			conn = (HttpURLConnection) ImgUrl.openConnection();
			conn.setDoInput(true);
			conn.connect();
			InputStream is = conn.getInputStream();
			bitmap = BitmapFactory.decodeStream(is);
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	/**
	 * path names a directory, created with its parents if missing; the file is named by
	 * DateUtil.currentTimestamp() plus ".jpg" and written at JPEG quality 100. Returns the
	 * absolute file path, or null if data is null or writing throws.
	 */
	public String saveBitmap(Bitmap data, String path) {
		String bitmapFilePath = null;
		if (data == null) {
			return bitmapFilePath;
		}

		FileOutputStream outputStream = null;
		File file = new File(path);
		if (!file.exists()) {
			file.mkdirs();
		}
		file = new File(file, DateUtil.currentTimestamp() + ".jpg");
		try {
			outputStream = new FileOutputStream(file);
			data.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
			// Failures in the media insert are only printed, so the path is still returned.
			insertImageToMediaStore(file);
			outputStream.flush();
			bitmapFilePath = file.getAbsolutePath();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (outputStream != null) {
				try {
					outputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return bitmapFilePath;
	}
}
