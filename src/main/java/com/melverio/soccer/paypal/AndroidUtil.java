/*
 * Reads two device identifiers and returns fixed fallback values instead of throwing. getIMEI asks
 * the telephony service for the device ID, and getSdcardSerialNumber uses reflection to call
 * android.os.FileUtils for the FAT volume ID of /sdcard.
 */
package com.melverio.soccer.paypal;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.lang.reflect.Method;

public class AndroidUtil {

	public final static int SDCARD_ABSENT_N0 = -1;
	public final static String IMEI_UNKNOWN = "unknown";

	public static String getIMEI(Context ctx) {
		String retVal = IMEI_UNKNOWN;
		try {
			TelephonyManager telephonyManager = (TelephonyManager) ctx
					.getSystemService(Context.TELEPHONY_SERVICE);
			// getDeviceId can return null, so a null result maps to IMEI_UNKNOWN, the same as any
			// exception.
			retVal = telephonyManager.getDeviceId();
			if (retVal == null) {
				retVal = IMEI_UNKNOWN;
			}
		} catch (Exception e) {
			retVal = IMEI_UNKNOWN;
		}
		return retVal;
	}

	public static int getSdcardSerialNumber() {
		return getVolumeFatId("/sdcard");
	}

	private static int getVolumeFatId(String mountPoint) {
		int retVal = SDCARD_ABSENT_N0;
		try {
			// Any failure in the lookup, the invocation or the Integer cast leaves
			// SDCARD_ABSENT_N0, which is -1.
			Class clazz = Class.forName("android.os.FileUtils");
			Method method = clazz.getMethod("getFatVolumeId", String.class);
			retVal = (Integer) method.invoke(null, mountPoint);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return retVal;
	}
}
