/*
 * Names the app's sections; RefreshBroadcast uses these values to say which section to refresh.
 */
package com.lorvolia.m.app.common.model;

/**
 * Application Component
 */
public enum ApplicationComponent {
    Slide,
    Cast,
    Email,
    Task,
    ForumTopics,
    Messages,
    Calendar,
    Profile,
    Home,
    Files,
    Contacts,
    Group,
    Notice
}
