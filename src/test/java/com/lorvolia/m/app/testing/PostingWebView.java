package com.lorvolia.m.app.testing;

import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

import java.nio.charset.StandardCharsets;

/**
 * Robolectric's WebView shadow records the URL given to loadUrl but nothing of postUrl, and a
 * WebView under Robolectric loads nothing: this shadow also keeps the URL and the body of the last
 * postUrl, so a test sees what page the app asked for. Use with
 * {@code @Config(shadows = PostingWebView.class)}.
 */
@Implements(WebView.class)
public class PostingWebView extends ShadowWebView {

	private String lastPostedUrl;
	private byte[] lastPostData;

	@Implementation
	protected void postUrl(String url, byte[] postData) {
		lastPostedUrl = url;
		lastPostData = postData;
	}

	public String getLastPostedUrl() {
		return lastPostedUrl;
	}

	public String getLastPostedData() {
		return lastPostData == null ? null : new String(lastPostData, StandardCharsets.UTF_8);
	}

	public static PostingWebView of(WebView view) {
		return Shadow.extract(view);
	}
}
