/*
 * Computes the MD5 digest of a string and returns it as lowercase hex, or null if the digest
 * fails.
 */
package com.lib.api;

import java.security.MessageDigest;

/**
 * 封装MD5摘要计算
 */
public class MD5 {

	final static String HEXES = "0123456789abcdef";

	private static String getHex(byte[] raw) {
		if (raw == null) {
			return null;
		}
		final StringBuilder hex = new StringBuilder(2 * raw.length);
		for (final byte b : raw) {
			// Each byte becomes two characters, high nibble first; for example 0x3A gives "3a".
			hex.append(HEXES.charAt((b & 0xF0) >> 4)).append(HEXES.charAt((b & 0x0F)));
		}
		return hex.toString();
	}

	public static String digest(String toMd5) {
		String result = null;
		try {
			MessageDigest digest = MessageDigest.getInstance("md5");
			digest.update(toMd5.getBytes());
			result = getHex(digest.digest());
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}
}
