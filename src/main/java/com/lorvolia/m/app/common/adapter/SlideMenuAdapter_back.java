/*
 * Declares an empty public class with no fields or methods.
 */
package com.lorvolia.m.app.common.adapter;

public class SlideMenuAdapter_back {}
