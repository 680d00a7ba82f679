package com.lorvolia.m.app;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
