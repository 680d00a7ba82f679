package com.lorvolia.m.app.di;

/**
 * The object graph as the main screen's hand-made views are given it (MainHeaderView): the app's
 * AppComponent. They call nothing on it yet.
 */
public interface Injector {
}
