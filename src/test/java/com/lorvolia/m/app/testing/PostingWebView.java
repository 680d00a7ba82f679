package com.lorvolia.m.app.testing;

import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Robolectric's WebView shadow records the URL given to loadUrl but nothing of postUrl, and a
 * WebView under Robolectric loads nothing: this shadow also keeps the URL and the body of the last
 * postUrl, so a test sees what page the app asked for, and every load in order ("GET url",
 * "POST url body"; loads()). Use with
 * {@code @Config(shadows = PostingWebView.class)}.
 */
@Implements(WebView.class)
public class PostingWebView extends ShadowWebView {

	private String lastPostedUrl;
	private byte[] lastPostData;

	private final List<String> loads = new ArrayList<>();

	@Implementation
	protected void postUrl(String url, byte[] postData) {
		lastPostedUrl = url;
		lastPostData = postData;
		loads.add("POST " + url + " " + getLastPostedData());
	}

	@Override
	@Implementation
	protected void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
		super.loadUrl(url, additionalHttpHeaders);
		loads.add("GET " + url);
	}

	/** Every page and script the WebView was asked to load, oldest first. */
	public List<String> loads() {
		return loads;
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
