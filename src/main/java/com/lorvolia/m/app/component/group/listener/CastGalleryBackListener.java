package com.lorvolia.m.app.component.group.listener;

import java.util.ArrayList;

/**
 * Receives the image paths chosen in the gallery.
 */
public interface CastGalleryBackListener {

    /**
     * 갤러리 선택 결과.
     * @param imagePaths
     */
    public abstract void onBackMap(ArrayList<String> imagePaths);
}
