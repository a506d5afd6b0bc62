package com.jalsazo.textonphoto.data;

/**
 * One sticker: TextData plus visibility (1 = shown). A new sticker is shown. Equality stays identity,
 * since the lists find stickers by their view tags.
 */
public class StickerData extends TextData {
    private int visible = 1;

    public int getVisible() {
        return visible;
    }

    public void setVisible(int visible) {
        this.visible = visible;
    }
}
