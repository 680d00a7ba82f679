/*
 * Data-free event; the private constructor makes INSTANCE the only object, so receivers can
 * compare by reference.
 */
package com.lorvolia.m.app.common.model;

/**
 * User leaves hint broadcast.
 */
public final class UserLeaveHintBroadcast {
    public static final UserLeaveHintBroadcast INSTANCE = new UserLeaveHintBroadcast();

    private UserLeaveHintBroadcast() {}
}
