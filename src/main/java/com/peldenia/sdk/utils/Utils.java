package com.peldenia.sdk.utils;

import android.content.Context;

import java.security.MessageDigest;
import java.util.regex.Pattern;

public class Utils {
	
	/**
	 * Use the MD5 the string into
	 * @param clearText
	 * @return
	 */
	public static String md5(String clearText) {

		// If hashing throws, the empty string is returned.
		StringBuffer sb = new StringBuffer("");

		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			// getBytes uses the platform default charset, so non-ASCII input can hash differently
			// across devices.
			md.update(clearText.getBytes());

			byte[] b = md.digest();
			// convert buff to hex value.
			for (int i = 0; i < b.length; i++) {
				int n = b[i];
				// This maps a signed byte to 0-255 and pads it to two hex digits, e.g. -1 becomes
				// 255 and "ff", and 10 becomes "0a".
				if (n < 0)
					n = 256 + n;
				if (n < 16)
					sb.append("0");
				sb.append(Integer.toHexString(n));
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return sb.toString().toLowerCase();
	}
	/**
	 * Regular expressions to determine the expression is a number
	 * @param str
	 * @return
	 */
	public static boolean isNumeric(String str) {
		// "[0-9]*" also matches "", so an empty string counts as numeric. A null argument throws.
		Pattern pattern = Pattern.compile("[0-9]*");
		return pattern.matcher(str).matches();
	}
	
	/**
	 * Gera o codigo de identificao do smartphone
	 * @param context
	 * @return
	 */
	public static String getDeviceId(Context context){
		// With getUniquePsuedoID returning null, md5 catches the resulting exception and this
		// returns "".
		return Utils.md5(DeviceIDUtil.getUniquePsuedoID(context));
	}
}
