/*
 * Serializable media or event resource, such as a phone photo, with location, text, owner profile
 * and counters. saveUriToFile downsamples an image file into a JPEG. instFromGallary builds on it:
 * it writes a timestamp-named copy of a gallery picture into the trip image directory, then reads
 * EXIF GPS and date from that copy to fill a new item. The icon lookups map subtype to drawable
 * ids. getMapLocation passes the stored coordinates through GeoUtils.toGcj02 for map display.
 */
package com.meltadex.ucar.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.media.ExifInterface;

import com.amap.api.maps.model.LatLng;
import com.meltadex.ucar.R;
import com.meltadex.ucar.app.AppPaths;
import com.meltadex.ucar.app.location.GeoUtils;
import com.meltadex.ucar.util.DialogUtils;
import com.analytics.client.Analytics;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CTResItem implements Serializable {

	/**
	 * Event subtype codes. eventIconResId gives distinct icons only to 0 through 3.
	 */
	public static final int eTripImageEventBeauty = 0;
	public static final int eTripImageEventNotice = 1;
	public static final int eTripImageEventJam = 2;
	public static final int eTripImageEventAccident = 3;
	public static final int eTripImageEventPolice = 4;
	
	public static final int eTripImageEventSubItem = 1000;
	public static final int eTripImageEventBlaBla = 10;
	public static final int eTripImageEventPoice = 11;
	public static final int eTripImageEventBlock = 12;
	public static final int eTripImageEventMaintain = 13;

	/**
	 * restype codes: camera picture and video are 1 and 2, and the phone kinds run from 101 to
	 * 104.
	 */
	public static final int eTripImageCameraPic = 1;
	public static final int eTripImageCameraVideo = eTripImageCameraPic + 1;

	public static final int eTripImagePhonePic = 101;
	public static final int eTripImagePhoneViedo = eTripImagePhonePic + 1;
	public static final int eTripImagePhoneText = eTripImagePhonePic + 2;
	public static final int eTripImagePhoneAudio = eTripImagePhonePic + 3;

	
		
	public String clubid;
	public String resid;
	public int restype;
	public int subtype;
    public int rad;
	public String userid;
	public String saytoid;
	public String saytotype;
	public String favtoid;
	public String favtotype;
	public double lat = 0;
	public double lon = 0;
	public String province;
	public String city = "";
	public String street = "";
	public String poiname = "";
	public long capturetime;
	
	public String title;
	public String info;
	public String summary;
	
	public String content;
	public long time = 0;
	public int delete;
	public String upvoteflag;
	public String key;
	public String resids;
	public UserProfile profile;
	public String battery;
	public long lastlogintime;

	/**
	 * Transient fields are skipped by Java serialization and come back as 0 or null after
	 * deserialization.
	 */
	public transient int imgHeight;
	public transient int imgWidth;
	public transient String local_path;
	public transient int like;
	public transient int has_update;


	public int hasVote = 0;
	
	
	public static boolean saveUriToFile(Context cx, String picPath, String filePath, int maxLength) {

		try {
			// Two streams are opened because the bounds-only decode consumes the first one.
			InputStream input = new FileInputStream(picPath);
			BitmapFactory.Options bounds = new BitmapFactory.Options();
			bounds.inJustDecodeBounds = true;
			BitmapFactory.decodeStream(input, null, bounds);
			input.close();

			int originalWidth = bounds.outWidth;
			int originalHeight = bounds.outHeight;

			input = new FileInputStream(picPath);
			BitmapFactory.Options optionsRGB_565 = new BitmapFactory.Options();
			// inSampleSize is the larger of width/maxLength and height/maxLength, but at least 1.
			// E.g. 4000x3000 with maxLength 1024 gives 3 and 2, so scale 3. maxLength 0 throws
			// ArithmeticException, which the outer catch reports before returning false.
			int scale = (int) Math.max(
					Math.max(originalWidth / maxLength, originalHeight / maxLength), 1L);
			optionsRGB_565.inSampleSize = scale;
			Bitmap scaleBitmap = BitmapFactory.decodeStream(input, null,
					optionsRGB_565);
			input.close();
			Matrix m = new Matrix();
			RectF inRect = new RectF(0, 0, scaleBitmap.getWidth(), scaleBitmap.getHeight());
			RectF targetRect = new RectF(0, 0, originalWidth / scale, originalHeight / scale);

			// BitmapFactory may round inSampleSize down to a power of two, so the decoded bitmap
			// can exceed targetRect. The CENTER mapping yields the x and y factors p[0] and p[4]
			// that bring it to originalWidth/scale by originalHeight/scale. E.g. 2000x1500 becomes
			// 1333x1000.
			m.setRectToRect(inRect, targetRect, Matrix.ScaleToFit.CENTER);
			float[] p = new float[9];
			m.getValues(p);
			scaleBitmap = Bitmap.createScaledBitmap(scaleBitmap,
					(int) (scaleBitmap.getWidth() * p[0]),
					(int) (scaleBitmap.getHeight() * p[4]), true);
			try {
				FileOutputStream output = new FileOutputStream(filePath);
				// The copy is written as a JPEG at quality 100. A write failure is reported and
				// falls through to return false.
				scaleBitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
				output.close();
				return true;
			} catch (Exception e) {
				Analytics.reportError(e);
			}
		} catch (Exception e) {
			Analytics.reportError(e);
		}
		return false;
	}
	
	
	// factory
    public static CTResItem instFromGallary(Context cx, String srcPath, int maxLength) {
        // Returns null when srcPath is null, when the copy fails, or when EXIF cannot be read from
        // the copy.
        if (srcPath == null) {
            return null;
        }
        
        String destDir = AppPaths.tripImgDir;
        String fpath = DialogUtils.timestamp();
        // The path is joined without a separator, so tripImgDir must end with one. E.g. dir /x/
        // and stamp T give /x/T.jpg.
        String photoPath = String.format("%s%s.jpg", destDir, fpath);
        if(saveUriToFile(cx, srcPath, photoPath, maxLength) == false){
        	return null;
        }
        
        try {
            CTResItem item = new CTResItem();
            item.local_path = photoPath;
            item.restype = CTResItem.eTripImagePhonePic;

            // EXIF is read from the written copy at photoPath, not from srcPath.
            ExifInterface exif = new ExifInterface(photoPath);
            LatLng latLng = GeoUtils.parseExifLatLng(exif);
            if (latLng != null) {
                item.lat = latLng.latitude;
                item.lon = latLng.longitude;
            }
            // This is the EXIF date pattern. SimpleDateFormat uses the device's default time zone,
            // and a missing or unparsable date leaves capturetime at 0.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss");
            String dateStr = exif.getAttribute(ExifInterface.TAG_DATETIME);
            if (dateStr != null) {
                try {
                    Date date = sdf.parse(dateStr);
                    item.capturetime = date.getTime();
                } catch (ParseException e) {
                }
            }
            return item;
        } catch (IOException e) {
        }
        return null;
    }

	public LatLng getMapLocation() {
		// A new LatLng is built on every call from the raw lat and lon.
		LatLng latLng = new LatLng(this.lat, this.lon);
		return GeoUtils.toGcj02(latLng);
	}

	public int eventIconResId() {
		int resId = R.mipmap.map_ctic_event_0;

		// Unmatched subtypes, including eTripImageEventPolice (4), keep the event 0 icon. Accident
		// uses ctic_event_3.
		switch (this.subtype) {
		case eTripImageEventBeauty:
			resId = R.mipmap.map_ctic_event_0;
			break;
		case eTripImageEventNotice:
			resId = R.mipmap.map_ctic_event_1;
			break;
		case eTripImageEventJam:
			resId = R.mipmap.map_ctic_event_2;
			break;
		case eTripImageEventAccident:
			resId = R.mipmap.ctic_event_3;
			break;
		default:
			break;
		}
		return resId;
	}
    
    public int newEventIconResId() {
        int resId = R.mipmap.map_ctic_event_0;
        // This is the same mapping without the accident case, so subtype 3 also gets the event 0
        // icon.
        switch (this.subtype) {
            case eTripImageEventBeauty:
                resId = R.mipmap.map_ctic_event_0;
                break;
            case eTripImageEventNotice:
                resId = R.mipmap.map_ctic_event_1;
                break;
            case eTripImageEventJam:
                resId = R.mipmap.map_ctic_event_2;
                break;
            default:
                break;
        }
        return resId;
    }

	public File getResFile() {
		// Returns null when no local path was recorded. The file's existence is not checked.
		if (this.local_path != null && this.local_path.length() > 0) {
			return new File(this.local_path);
		} else {
			return null;
		}
	}
    
}
