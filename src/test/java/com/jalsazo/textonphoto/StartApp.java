/*
 * Runs the start screen under Robolectric with native graphics, prints every visible non-empty
 * text on it and saves a PNG image of its window. The start method first points the app's media
 * content provider and its photo-search and translation URLs at a local server started from the
 * stubs/photosearch folder. It then builds the activity, drains the main looper, walks the view
 * tree with collectTexts and renders the tree with screenshot.
 */
package com.jalsazo.textonphoto;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/**
 * The start command: runs StartActivity under Robolectric, prints the texts on the screen and
 * writes a screenshot to target/start.png. (`mvn -q test -Dtest=StartApp`)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The device's photo library (stand-in) for the gallery.
        Robolectric.setupContentProvider(stubs.mediastore.FolderMediaProvider.class, android.provider.MediaStore.AUTHORITY);
        // The photo-search and translation services (stand-in) for the photo search.
        stubs.photosearch.PhotoSearchServer photoSearch = stubs.photosearch.PhotoSearchServer.start(new File("stubs/photosearch"));
        // These static URLs are set before the activity is built, so anything it reads from them
        // during setup points at the local server.
        Configure.UNSPLASH_URL = photoSearch.getUrl();
        Configure.PAPAGO_URL = photoSearch.getTranslationUrl();
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        // setup() runs create, start and resume, and idling then runs the tasks those steps posted
        // to the main looper, so the screen is complete before its texts are read.
        shadowOf(getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("Screen texts:" + texts);
        File shot = screenshot(root, "start.png");
        System.out.println("Screenshot: " + shot.getAbsolutePath());
        // Fails only when no visible TextView on the screen holds any text.
        assertTrue(texts.length() > 0);
    }

    /**
     * Walks the tree depth-first in child order; a view that is INVISIBLE or GONE is skipped
     * together with all of its children, even children marked VISIBLE. Each hit goes on its own
     * indented line, so a screen with no text leaves out empty.
     */
    static void collectTexts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), out);
            }
        }
    }

    static File screenshot(View root, String name) throws Exception {
        // The bitmap takes the laid-out size of the decor view; a width or height of zero would
        // make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative, so the file lands under target in the process's working directory,
        // and mkdirs creates that folder when it is absent.
        File file = new File("target", name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The quality value of 100 has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
