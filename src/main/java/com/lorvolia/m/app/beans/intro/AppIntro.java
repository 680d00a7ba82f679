package com.lorvolia.m.app.beans.intro;

/**
 * One intro image or video of the server's intro list (Prefs APP_INTRO_LIST): where it shows
 * (dispLoc WC intro, GB duty free), how long (dispTime ms), its file and its display window
 * (yyyyMMddHHmmss).
 */
public class AppIntro {

	private String dispLoc;
	private long dispTime;
	private String fileUrl;
	private String postStartDtime;
	private String postEndDtime;

	public String getDispLoc() {
		return dispLoc;
	}

	public void setDispLoc(String dispLoc) {
		this.dispLoc = dispLoc;
	}

	public long getDispTime() {
		return dispTime;
	}

	public void setDispTime(long dispTime) {
		this.dispTime = dispTime;
	}

	public String getFileUrl() {
		return fileUrl;
	}

	public void setFileUrl(String fileUrl) {
		this.fileUrl = fileUrl;
	}

	public String getPostStartDtime() {
		return postStartDtime;
	}

	public void setPostStartDtime(String postStartDtime) {
		this.postStartDtime = postStartDtime;
	}

	public String getPostEndDtime() {
		return postEndDtime;
	}

	public void setPostEndDtime(String postEndDtime) {
		this.postEndDtime = postEndDtime;
	}

}
