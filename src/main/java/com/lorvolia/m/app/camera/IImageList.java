package com.lorvolia.m.app.camera;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Parcelable;

import java.io.IOException;
import java.util.HashMap;

// This interface represents a list of IImage's.
public interface IImageList extends Parcelable {
    // Open the list.
    public void open(ContentResolver resolver);

    // Close the list. This is the opposite of open().
    public void close();

    // Release all the references.
    public void deactivate();

    // Return the number of images in this list.
    public int getCount();

    /**
     * Returns true when the list holds no images.
     */
    public boolean isEmpty();
    // Return the IImage object at the given position.
    public IImage getImageAt(int i);

    // Return the index of the given image in the list.
    public int getImageIndex(IImage image);

    // Return the IImage object which has the given URI.
    public IImage getImageForUri(Uri uri);

    // This makes sure the thumbnail of the given image has been
    // created.
    public void checkThumbnail(int i) throws IOException;

    // Remove the image from the list.
    public boolean removeImage(IImage image);

    /**
     * Position-based counterpart of removeImage; the boolean reports the outcome of the removal.
     */
    public boolean removeImageAt(int i);

    public HashMap<String, String> getBucketIds();
}
