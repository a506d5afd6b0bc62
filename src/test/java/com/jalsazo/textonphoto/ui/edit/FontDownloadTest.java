/*
 * Drives the font panel on the signature screen to download a repo-2 font, first from an empty
 * bucket folder and then from the default one. The system property textonphoto.storage.dir points
 * downloads at another bucket folder, and it is cleared after each test so it cannot carry over.
 * waitDownload polls because the copy runs on a real thread while its callbacks are posted to the
 * main looper, which runs only when idled. After success, the font file matches the source in size
 * and loads as a typeface, and selecting it sets the signature's font and the font name shown.
 */
package com.jalsazo.textonphoto.ui.edit;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jalsazo.textonphoto.Configure;
import com.jalsazo.textonphoto.R;
import com.jalsazo.textonphoto.SignatureActivity;
import com.jalsazo.textonphoto.TestState;
import com.jalsazo.textonphoto.data.DataInstance;
import com.jalsazo.textonphoto.fontutil.TypefaceProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;

import static com.jalsazo.textonphoto.OverlayScreensTest.tile;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** A repo-2 font in the font panel downloads through the storage stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FontDownloadTest {
    /**
     * The file name used both in the app's font folder and in the default bucket folder
     * stubs/firebase-storage/fonts; the download's size is compared against the bucket copy.
     */
    static final String FONT = "DejaVuSerif-Bold.ttf";

    @Before
    public void setUp() throws Exception {
        TestState.reset();
    }

    @After
    public void tearDown() {
        System.clearProperty("textonphoto.storage.dir");
    }

    /** Runs the main looper while the copy thread works, until the progress bar is no longer shown. */
    static void waitDownload(View progress) throws Exception {
        // Allows at most 1000 rounds of 10 ms, about 10 s, before the assertion below fails the
        // test.
        for (int i = 0; i < 1000 && progress.isShown(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        assertFalse(progress.isShown());
    }

    @Test
    public void downloadFailsThenLandsAndIsUsable() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        SignatureActivity a = Robolectric.buildActivity(SignatureActivity.class).setup().get();
        a.findViewById(R.id.sign_switch).performClick();
        a.findViewById(R.id.sign_font).performClick();
        shadowOf(getMainLooper()).idle();
        View panel = a.findViewById(R.id.popup_frame);
        ItemFont item = tile(panel, "DejaVu Serif Bold");
        View frame = item.findViewById(R.id.item_font_download_frame);
        View button = item.findViewById(R.id.item_font_download_image);
        View progress = item.findViewById(R.id.item_font_download_progress);
        File own = new File(Configure.GetFontDir(ctx), FONT);
        // The download frame is shown while the font is not yet on disk.
        assertEquals(View.VISIBLE, frame.getVisibility());

        // A bucket without the object: the download fails and the button comes back.
        System.setProperty("textonphoto.storage.dir", Files.createTempDirectory("bucket").toString());
        button.performClick();
        // The progress bar is checked right after the click, before any looper idle, so the item
        // must switch to progress synchronously.
        assertTrue(progress.isShown());
        waitDownload(progress);
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals(View.VISIBLE, frame.getVisibility());
        // A failed download leaves no file behind, and the button can be clicked again.
        assertFalse(own.exists());

        // Clearing the property returns downloads to the default bucket folder, which holds the
        // font.
        System.clearProperty("textonphoto.storage.dir");
        button.performClick();
        waitDownload(progress);
        // A hidden frame means the item now treats the font as downloaded.
        assertEquals(View.GONE, frame.getVisibility());
        assertEquals(new File("stubs/firebase-storage/fonts", FONT).length(), own.length());
        assertNotNull(TypefaceProvider.GetTypeFace(ctx, FONT));

        // The font is chosen through the item's select button and stored in the signature data,
        // which also updates the font name shown on the screen.
        item.findViewById(R.id.item_font_select_btn).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(FONT, DataInstance.GetSignData(ctx).getFont());
        assertEquals("DejaVu Serif Bold", ((TextView) a.findViewById(R.id.sign_font_name)).getText().toString());
    }
}
