package com.lorvolia.m.app.connector;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.lorvolia.m.app.component.group.model.Attachment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Sends the app's API requests over java.net.HttpURLConnection and returns the reply body as text.
 * <ul>
 * <li>connect: form parameters, application/x-www-form-urlencoded in UTF-8 (in the body for POST,
 * in the query string for GET);</li>
 * <li>connectMultipart / connectMultipartHeader: multipart/form-data with the parameters as text
 * parts and each attachment's local file as a file part;</li>
 * <li>download: a GET request whose reply body goes into a file.</li>
 * </ul>
 * Every method throws IOException when the server cannot be reached, times out or answers with an
 * HTTP error status (400 and above); the jobs report that as a network error.
 */
public class HttpURLConnector {
	private static final String CHARSET = "UTF-8";
	private static final int CONNECT_TIMEOUT_MS = 15 * 1000;
	private static final int READ_TIMEOUT_MS = 30 * 1000;
	private static final String LINE_END = "\r\n";

	/**
	 * Part name of the attachments sent by connectMultipart (one part per attachment, same name).
	 */
	public static final String PART_ATTACHMENT = "files";
	/**
	 * Part name of the images sent by connectMultipartHeader (the blog API's name).
	 */
	public static final String PART_IMAGE = "image";

	/**
	 * Sends the parameters as a form and returns the reply body.
	 *
	 * @param url     address of the API
	 * @param params  form parameters; null sends none. A null value is sent as "".
	 * @param method  "POST" or "GET" (any other method sends the form in the body like POST)
	 * @param headers extra request headers, or null
	 */
	public String connect(String url, Map<String, String> params, String method, Map<String, String> headers)
			throws IOException {
		String httpMethod = TextUtils.isEmpty(method) ? "POST" : method.toUpperCase();
		String query = encodeForm(params);
		boolean inBody = !"GET".equals(httpMethod) && !"HEAD".equals(httpMethod) && !"DELETE".equals(httpMethod);

		String target = url;
		if (!inBody && query.length() > 0) {
			target = url + (url.indexOf('?') >= 0 ? "&" : "?") + query;
		}
		HttpURLConnection conn = open(target, httpMethod, headers);
		try {
			if (inBody) {
				byte[] body = query.getBytes(CHARSET);
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + CHARSET);
				conn.setFixedLengthStreamingMode(body.length);
				OutputStream out = conn.getOutputStream();
				try {
					out.write(body);
				} finally {
					out.close();
				}
			}
			return readResponse(conn);
		} finally {
			conn.disconnect();
		}
	}

	/**
	 * Sends a request without parameters (e.g. to download a language pack) and returns the reply
	 * body.
	 */
	public String connect(String url, String method) throws IOException {
		return connect(url, null, method, null);
	}

	/**
	 * Sends the parameters and the attachments' files as multipart/form-data, each file as a part
	 * named {@link #PART_ATTACHMENT}.
	 *
	 * @param context     resolves attachments whose uri is a content:// uri
	 * @param attachments files to upload; null or empty sends the parameters only
	 */
	public String connectMultipart(String url, Map<String, String> params, String method, Context context,
			List<Attachment> attachments) throws IOException {
		return sendMultipart(url, params, method, null, context, attachments, PART_ATTACHMENT, null, null, null);
	}

	/**
	 * Like {@link #connectMultipart(String, Map, String, Context, List)} but sends the token as the
	 * Authorization header (the caller gives the whole value, e.g. "Bearer ...") and names each file
	 * part {@link #PART_IMAGE}.
	 */
	public String connectMultipartHeader(String url, Map<String, String> params, String method, Context context,
			List<Attachment> attachments, String bearerToken) throws IOException {
		return sendMultipart(url, params, method, bearerToken, context, attachments, PART_IMAGE, null, null, null);
	}

	/**
	 * Sends the parameters and one file given as bytes (e.g. a photo taken in the app) as
	 * multipart/form-data.
	 *
	 * @param fileField part name of the file
	 * @param fileName  file name sent with the part; its extension gives the content type
	 * @param data      the file's bytes; null sends the parameters only
	 */
	public String connectMultipart(String url, Map<String, String> params, String method, String fileField,
			String fileName, byte[] data) throws IOException {
		return sendMultipart(url, params, method, null, null, null, null, fileField, fileName, data);
	}

	/**
	 * Downloads the reply body of a GET request (e.g. an attachment) into the file.
	 */
	public void download(String url, File file) throws IOException {
		HttpURLConnection conn = open(url, "GET", null);
		try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
		} finally {
			conn.disconnect();
		}
	}

	// ------------------------------------------------------------------ internals

	private HttpURLConnection open(String url, String method, Map<String, String> headers) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(CONNECT_TIMEOUT_MS);
		conn.setReadTimeout(READ_TIMEOUT_MS);
		conn.setUseCaches(false);
		conn.setDoInput(true);
		conn.setRequestMethod(method);
		conn.setRequestProperty("Accept-Charset", CHARSET);
		if (headers != null) {
			for (Map.Entry<String, String> header : headers.entrySet()) {
				if (header.getKey() != null && header.getValue() != null) {
					conn.setRequestProperty(header.getKey(), header.getValue());
				}
			}
		}
		return conn;
	}

	private String sendMultipart(String url, Map<String, String> params, String method, String authorization,
			Context context, List<Attachment> attachments, String attachmentField,
			String bytesField, String bytesName, byte[] bytes) throws IOException {
		String httpMethod = TextUtils.isEmpty(method) ? "POST" : method.toUpperCase();
		String boundary = "----LorvoliaBoundary" + UUID.randomUUID().toString().replace("-", "");

		HttpURLConnection conn = open(url, httpMethod, null);
		try {
			if (!TextUtils.isEmpty(authorization)) {
				conn.setRequestProperty("Authorization", authorization);
			}
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
			conn.setChunkedStreamingMode(0);

			OutputStream out = conn.getOutputStream();
			try {
				if (params != null) {
					for (Map.Entry<String, String> param : params.entrySet()) {
						if (param.getKey() == null) {
							continue;
						}
						writeAscii(out, "--" + boundary + LINE_END);
						writeUtf8(out, "Content-Disposition: form-data; name=\"" + quote(param.getKey()) + "\"" + LINE_END);
						writeAscii(out, "Content-Type: text/plain; charset=" + CHARSET + LINE_END + LINE_END);
						writeUtf8(out, param.getValue() == null ? "" : param.getValue());
						writeAscii(out, LINE_END);
					}
				}
				if (attachments != null) {
					for (Attachment attachment : attachments) {
						if (attachment == null || TextUtils.isEmpty(attachment.getUri())) {
							continue;
						}
						writeAttachment(out, boundary, attachmentField, attachment, context);
					}
				}
				if (bytes != null) {
					String name = TextUtils.isEmpty(bytesName) ? "file" : bytesName;
					writeFileHead(out, boundary, bytesField, name, name);
					out.write(bytes);
					writeAscii(out, LINE_END);
				}
				writeAscii(out, "--" + boundary + "--" + LINE_END);
			} finally {
				out.close();
			}
			return readResponse(conn);
		} finally {
			conn.disconnect();
		}
	}

	/**
	 * Writes one attachment's file. The uri is a local path, a file:// uri or a content:// uri.
	 */
	private void writeAttachment(OutputStream out, String boundary, String field, Attachment attachment,
			Context context) throws IOException {
		String uri = attachment.getUri();
		InputStream in;
		String fileName;
		if (uri.startsWith("content://")) {
			if (context == null) {
				throw new FileNotFoundException(uri);
			}
			Uri contentUri = Uri.parse(uri);
			in = context.getContentResolver().openInputStream(contentUri);
			if (in == null) {
				throw new FileNotFoundException(uri);
			}
			fileName = contentUri.getLastPathSegment();
		} else {
			File file = new File(uri.startsWith("file://") ? Uri.parse(uri).getPath() : uri);
			in = new FileInputStream(file);
			fileName = file.getName();
		}
		// the content type follows the real file; the attachment's name only labels it
		String typeName = fileName;
		try {
			// the attachment's own name wins when it is a plain file name
			String name = attachment.getName();
			if (!TextUtils.isEmpty(name) && name.indexOf('/') < 0 && name.indexOf('.') > 0) {
				fileName = name;
			}
			if (TextUtils.isEmpty(fileName)) {
				fileName = "file";
			}
			writeFileHead(out, boundary, field, fileName, typeName);
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			writeAscii(out, LINE_END);
		} finally {
			in.close();
		}
	}

	/**
	 * @param typeName file name whose extension gives the part's content type
	 */
	private void writeFileHead(OutputStream out, String boundary, String field, String fileName, String typeName)
			throws IOException {
		String contentType = typeName == null ? null : URLConnection.guessContentTypeFromName(typeName);
		if (contentType == null) {
			contentType = URLConnection.guessContentTypeFromName(fileName);
		}
		if (contentType == null) {
			contentType = "application/octet-stream";
		}
		writeAscii(out, "--" + boundary + LINE_END);
		writeUtf8(out, "Content-Disposition: form-data; name=\"" + quote(field) + "\"; filename=\"" + quote(fileName)
				+ "\"" + LINE_END);
		writeAscii(out, "Content-Type: " + contentType + LINE_END);
		writeAscii(out, "Content-Transfer-Encoding: binary" + LINE_END + LINE_END);
	}

	/**
	 * Reads the whole reply body as text in the charset the reply names (UTF-8 when it names none).
	 *
	 * @throws IOException for an HTTP error status
	 */
	private String readResponse(HttpURLConnection conn) throws IOException {
		int status = conn.getResponseCode();
		if (status >= HttpURLConnection.HTTP_BAD_REQUEST) {
			InputStream err = conn.getErrorStream();
			if (err != null) {
				err.close();
			}
			throw new IOException("HTTP " + status + " from " + conn.getURL());
		}
		InputStream in = conn.getInputStream();
		try {
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1) {
				body.write(buffer, 0, n);
			}
			return body.toString(charsetOf(conn.getContentType()));
		} finally {
			in.close();
		}
	}

	private static String charsetOf(String contentType) {
		if (contentType != null) {
			for (String part : contentType.split(";")) {
				String p = part.trim();
				if (p.regionMatches(true, 0, "charset=", 0, 8)) {
					String charset = p.substring(8).trim().replace("\"", "");
					if (charset.length() > 0) {
						return charset;
					}
				}
			}
		}
		return CHARSET;
	}

	private static String encodeForm(Map<String, String> params) throws UnsupportedEncodingException {
		StringBuilder sb = new StringBuilder();
		if (params != null) {
			for (Map.Entry<String, String> param : params.entrySet()) {
				if (param.getKey() == null) {
					continue;
				}
				if (sb.length() > 0) {
					sb.append('&');
				}
				sb.append(URLEncoder.encode(param.getKey(), CHARSET)).append('=')
						.append(URLEncoder.encode(param.getValue() == null ? "" : param.getValue(), CHARSET));
			}
		}
		return sb.toString();
	}

	/**
	 * Escapes the characters that would end a quoted header value.
	 */
	private static String quote(String value) {
		return value.replace("\\", "\\\\").replace("\"", "\\\"").replace("\r", " ").replace("\n", " ");
	}

	private static void writeAscii(OutputStream out, String text) throws IOException {
		out.write(text.getBytes("US-ASCII"));
	}

	private static void writeUtf8(OutputStream out, String text) throws IOException {
		out.write(text.getBytes(CHARSET));
	}
}
