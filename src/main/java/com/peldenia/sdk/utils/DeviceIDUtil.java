package com.peldenia.sdk.utils;

import android.content.Context;

/**
 * Every identifier is fixed: IMEI returns a constant and all other methods return null.
 */
public class DeviceIDUtil {
	/**
	 * Returns a fixed placeholder device ID.
	 */
	public static String IMEI(Context context) {
		return "00000000000000";
	}

	/**
	 * Subscriber ID is not collected.
	 */
	public static String IMSI(Context context) {
		return null;
	}

	/**
	 * SIM serial number is not collected.
	 */
	public static String simSerialNumber(Context context) {
		return null;
	}

	/**
	 * Android ID is not collected.
	 */
	public static String androidID(Context context) {
		return null;
	}

	/**
	 * Serial number is not collected.
	 */
	public static String serialNumber() {
		return null;
	}

	/**
	 * Pseudo unique ID is not collected.
	 */
	public static String getUniquePsuedoID(Context context) {
		return null;
	}
}
