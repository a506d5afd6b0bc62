package com.jalsazo.textonphoto.data;

/**
 * The signature: TextData plus visibility (1 = shown).
 */
public class SignData extends TextData {
    private int visible = 0;

    public int getVisible() {
        return visible;
    }

    public void setVisible(int visible) {
        this.visible = visible;
    }
}
