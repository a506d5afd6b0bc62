package com.jalsazo.textonphoto.ui.edit;

/**
 * One share target: the title shown on its button and the package of the app it sends to.
 */
public class ItemShare {
    private String mName;
    private String mPackage;

    public ItemShare(String name, String packageName) {
        mName = name;
        mPackage = packageName;
    }

    public String getName() {
        return mName;
    }

    public String getPackage() {
        return mPackage;
    }
}
