package es.sydevik.enroscate.model;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Encoding of the enc parameter and of the enc replies: the payload's UTF-8 bytes travel as
 * URL-safe Base64 text, so they can be appended to the query string as they are.
 */
public class PayloadCodec {

	/**
	 * Returns the UTF-8 bytes of the payload.
	 */
	public byte[] encode(String payload) throws IOException {
		return payload.getBytes(StandardCharsets.UTF_8);
	}

	/**
	 * Writes the bytes as URL-safe Base64 on a single line.
	 */
	public static String toText(byte[] data) throws IOException {
		// The URL-safe alphabet uses '-' and '_' in place of '+' and '/', but '=' padding is still
		// written.
		return Base64.getUrlEncoder().encodeToString(data);
	}

	/**
	 * Reads URL-safe Base64 text back to the bytes it stands for. Surrounding whitespace, such as
	 * a final line break in a reply body, is ignored.
	 */
	public byte[] decode(String text) throws IOException {
		// Text with characters outside that alphabet, including standard '+' or '/', raises
		// IllegalArgumentException rather than IOException.
		return Base64.getUrlDecoder().decode(text.trim());
	}
}
