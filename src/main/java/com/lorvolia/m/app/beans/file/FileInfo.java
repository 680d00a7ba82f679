package com.lorvolia.m.app.beans.file;

import okhttp3.ResponseBody;

/**
 * A file the server sent, to be kept in the app's files folder: its MIME type, whether it is kept
 * on the device, its file name, the preference key under which its version is remembered, that
 * version, and the body to read it from.
 */
public class FileInfo {

	private final String contentType;
	private final boolean isLocal;
	private final String fileName;
	private final String key;
	private final String version;
	private final ResponseBody responseBody;

	private FileInfo(Builder builder) {
		this.contentType = builder.contentType;
		this.isLocal = builder.isLocal;
		this.fileName = builder.fileName;
		this.key = builder.key;
		this.version = builder.version;
		this.responseBody = builder.responseBody;
	}

	public static Builder builder() {
		return new Builder();
	}

	public String getContentType() {
		return contentType;
	}

	public boolean isLocal() {
		return isLocal;
	}

	public String getFileName() {
		return fileName;
	}

	public String getKey() {
		return key;
	}

	public String getVersion() {
		return version;
	}

	public ResponseBody getResponseBody() {
		return responseBody;
	}

	public static class Builder {

		private String contentType;
		private boolean isLocal;
		private String fileName;
		private String key;
		private String version;
		private ResponseBody responseBody;

		public Builder contentType(String contentType) {
			this.contentType = contentType;
			return this;
		}

		public Builder isLocal(boolean isLocal) {
			this.isLocal = isLocal;
			return this;
		}

		public Builder fileName(String fileName) {
			this.fileName = fileName;
			return this;
		}

		public Builder key(String key) {
			this.key = key;
			return this;
		}

		public Builder version(String version) {
			this.version = version;
			return this;
		}

		public Builder responseBody(ResponseBody responseBody) {
			this.responseBody = responseBody;
			return this;
		}

		public FileInfo build() {
			return new FileInfo(this);
		}
	}

}
