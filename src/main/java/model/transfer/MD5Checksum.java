package model.transfer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Checksum {

	/**
	 * Returns the MD5 digest of the file as 32 lowercase hex characters, the form of a .md5 file.
	 */
	public static String getMD5Checksum(String filename) throws IOException, NoSuchAlgorithmException {
		MessageDigest digest = MessageDigest.getInstance("MD5");
		InputStream in = new FileInputStream(filename);
		byte[] buffer = new byte[1024];
		int count;
		while ((count = in.read(buffer)) > 0) {
			digest.update(buffer, 0, count);
		}
		in.close();

		StringBuilder result = new StringBuilder();
		for (byte b : digest.digest()) {
			result.append(String.format("%02x", b & 0xFF));
		}
		return result.toString();
	}
}
