package com.lorvolia.m.app.data.config;

import javax.inject.Inject;

/**
 * The app's configuration as the settings panel has it injected (it reads none of it yet).
 */
public class AppConfig {

    @Inject
    public AppConfig() {
    }
}
