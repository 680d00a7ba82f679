package com.lorvolia.m.app.beans.app;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The app's own facts as the region screen is given them; it reads none of them yet.
 */
@Singleton
public class AppInfo {

	@Inject
	public AppInfo() {
	}
}
