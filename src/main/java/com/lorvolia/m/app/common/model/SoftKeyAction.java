/*
 * Lists soft-keyboard actions; Next is the only one.
 */
package com.lorvolia.m.app.common.model;

public enum SoftKeyAction {
    Next
}
