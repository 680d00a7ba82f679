/*
 * Declares an empty class with no fields or methods.
 */
package com.lorvolia.m.app.common.maneger;

public class ImageManager {
}
