package com.lorvolia.m.app.common.model;

/**
 * The enum Well known folder name.
 */
public enum WellKnownFolderName {
    /**
     * These values serve as keys into WellKnowFolderIcons.
     */
    Inbox,
    SentItems,
    Drafts,
    JunkEmail,
    DeletedItems,
    Tasks,
    Calendar,
    Contact,
    Notice,
    ALL // **** show All emails *****
}
