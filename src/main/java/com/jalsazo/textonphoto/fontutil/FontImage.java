package com.jalsazo.textonphoto.fontutil;

/**
 * A font tile's preview image. Only the drawable id is read.
 */
public class FontImage {
    private int thubmimage;

    public FontImage(int type, String name, int thubmimage) {
        this.thubmimage = thubmimage;
    }

    public int getThubmimage() {
        return thubmimage;
    }
}
