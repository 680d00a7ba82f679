/*
 * Holds no state or behaviour; the class body is empty.
 */
package com.lorvolia.m.app.component.share.loader;

public class InstagramLoader {
}
