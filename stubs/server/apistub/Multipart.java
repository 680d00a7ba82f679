package apistub;

import java.io.ByteArrayOutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the request parsing of the app's API server. It reads what the app's
 * HttpURLConnector sends: form parameters (application/x-www-form-urlencoded in UTF-8, in the body
 * of a POST or in the query string) and multipart/form-data, whose text parts are parameters and
 * whose parts with a file name are uploads ("files" for cast and comment attachments, "photo" for
 * the profile picture).
 */
public final class Multipart {

	/** One uploaded file part. */
	public static final class Upload {
		public final String field;
		public final String fileName;
		public final String contentType;
		public final byte[] data;

		Upload(String field, String fileName, String contentType, byte[] data) {
			this.field = field;
			this.fileName = fileName;
			this.contentType = contentType;
			this.data = data;
		}
	}

	/** Parameters in the order sent; a repeated name keeps its last value. */
	final Map<String, String> params = new LinkedHashMap<String, String>();
	final List<Upload> uploads = new ArrayList<Upload>();

	/**
	 * @param query       raw query string of the request, or null
	 * @param contentType Content-Type header of the request, or null
	 * @param body        the whole request body
	 */
	static Multipart parse(String query, String contentType, byte[] body) {
		Multipart result = new Multipart();
		result.readForm(query);
		String type = contentType == null ? "" : contentType.toLowerCase(Locale.ROOT);
		if (type.startsWith("multipart/form-data")) {
			String boundary = headerParam(contentType, "boundary");
			if (boundary != null) {
				result.readMultipart(boundary, body);
			}
		} else if (body.length > 0) {
			result.readForm(new String(body, StandardCharsets.UTF_8));
		}
		return result;
	}

	private void readForm(String form) {
		if (form == null || form.isEmpty()) {
			return;
		}
		for (String pair : form.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			int eq = pair.indexOf('=');
			String name = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			params.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
		}
	}

	/**
	 * Parts are separated by CRLF "--" boundary; the body's first delimiter has no CRLF before it,
	 * so one is put in front before splitting.
	 */
	private void readMultipart(String boundary, byte[] body) {
		byte[] data = new byte[body.length + 2];
		data[0] = '\r';
		data[1] = '\n';
		System.arraycopy(body, 0, data, 2, body.length);
		byte[] delimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);

		int at = indexOf(data, delimiter, 0);
		while (at >= 0) {
			int partStart = at + delimiter.length;
			if (partStart + 1 < data.length && data[partStart] == '-' && data[partStart + 1] == '-') {
				break; // closing delimiter
			}
			partStart += 2; // CRLF after the delimiter
			int next = indexOf(data, delimiter, partStart);
			if (next < 0) {
				break;
			}
			readPart(data, partStart, next);
			at = next;
		}
	}

	private void readPart(byte[] data, int start, int end) {
		int headerEnd = indexOf(data, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
		if (headerEnd < 0 || headerEnd > end) {
			return;
		}
		String headers = new String(data, start, headerEnd - start, StandardCharsets.UTF_8);
		String disposition = null;
		String type = null;
		for (String line : headers.split("\r\n")) {
			int colon = line.indexOf(':');
			if (colon < 0) {
				continue;
			}
			String name = line.substring(0, colon).trim();
			if (name.equalsIgnoreCase("Content-Disposition")) {
				disposition = line.substring(colon + 1);
			} else if (name.equalsIgnoreCase("Content-Type")) {
				type = line.substring(colon + 1).trim();
			}
		}
		if (disposition == null) {
			return;
		}
		String field = headerParam(disposition, "name");
		String fileName = headerParam(disposition, "filename");
		ByteArrayOutputStream content = new ByteArrayOutputStream();
		content.write(data, headerEnd + 4, end - headerEnd - 4);
		if (fileName != null) {
			uploads.add(new Upload(field, fileName, type == null ? "application/octet-stream" : type, content.toByteArray()));
		} else if (field != null) {
			params.put(field, new String(content.toByteArray(), StandardCharsets.UTF_8));
		}
	}

	/**
	 * Value of name=value or name="value" (with backslash escapes) in a header such as
	 * Content-Disposition; null when the header has no such parameter.
	 */
	static String headerParam(String header, String name) {
		int i = 0;
		while (i < header.length()) {
			int semi = nextSeparator(header, i);
			String item = header.substring(i, semi).trim();
			int eq = item.indexOf('=');
			if (eq > 0 && item.substring(0, eq).trim().equalsIgnoreCase(name)) {
				String value = item.substring(eq + 1).trim();
				if (value.startsWith("\"")) {
					StringBuilder sb = new StringBuilder();
					for (int k = 1; k < value.length(); k++) {
						char c = value.charAt(k);
						if (c == '\\' && k + 1 < value.length()) {
							sb.append(value.charAt(++k));
						} else if (c == '"') {
							break;
						} else {
							sb.append(c);
						}
					}
					return sb.toString();
				}
				return value;
			}
			i = semi + 1;
		}
		return null;
	}

	/** Index of the next ';' outside quotes, or the header's length. */
	private static int nextSeparator(String header, int from) {
		boolean quoted = false;
		for (int i = from; i < header.length(); i++) {
			char c = header.charAt(i);
			if (quoted && c == '\\') {
				i++;
			} else if (c == '"') {
				quoted = !quoted;
			} else if (c == ';' && !quoted) {
				return i;
			}
		}
		return header.length();
	}

	private static int indexOf(byte[] data, byte[] pattern, int from) {
		outer:
		for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
			for (int k = 0; k < pattern.length; k++) {
				if (data[i + k] != pattern[k]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}

	private Multipart() {
	}
}
