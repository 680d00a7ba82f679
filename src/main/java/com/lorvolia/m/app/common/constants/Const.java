/*
 * Declares three distinct integer request codes, 14080 to 14082, named for a local file picker, a
 * file-storage picker and image capture.
 */
package com.lorvolia.m.app.common.constants;

public final class Const {
	public static final int REQUEST_CODE_FILE_PICKER_LOCAL = 14080;
	public static final int REQUEST_CODE_FILE_PICKER_FILE_STORAGE = 14081;
	public static final int REQUEST_CODE_IMAGE_CAPTURE = 14082;
}
