package com.lorvolia.m.app.image;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

import javax.inject.Inject;

/**
 * Loads a page image from its address into an ImageView (Glide: fetched off the main thread,
 * cached, and cancelled when the view is reused for another address).
 */
public class ImageLoader {

	@Inject
	public ImageLoader() {
	}

	public void load(String url, ImageView imageView) {
		Glide.with(imageView).load(url).into(imageView);
	}
}
