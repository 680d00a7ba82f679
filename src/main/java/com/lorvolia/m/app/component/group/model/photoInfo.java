package com.lorvolia.m.app.component.group.model;

/**
 * One album (MediaStore bucket) in the photo folder list: id is the bucket id, pathName its
 * display name and albumImage the path of its cover image. count is the number of images seen in
 * the bucket; the first image counts as one and each further image adds one.
 */
public class photoInfo {
    private String id = "";
    private String pathName = "";
    private String albumImage = "";
    public int count = 1;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPathName() {
        return pathName;
    }

    public void setPathName(String pathName) {
        this.pathName = pathName;
    }

    public String getAlbumImage() {
        return albumImage;
    }

    public void setAlbumImage(String albumImage) {
        this.albumImage = albumImage;
    }
}
