package com.lorvolia.m.app.camera;

// This interface represents an image of an IImageList. The list only hands images in and out,
// so no member is called on it.
public interface IImage {
}
