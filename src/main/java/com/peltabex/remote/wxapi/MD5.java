/*
 * MD5 digest of the bytes as 32 lower-case hex characters, two per digest byte.
 */
package com.peltabex.remote.wxapi;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 of the WeChat pay sign, as lower-case hex.
 */
public class MD5 {
	public static String getMessageDigest(byte[] buffer) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(buffer)) {
				// Masking with 0xff turns a negative byte such as -1 into ff.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			return null;
		}
	}
}
