/*
 * Runs the editor's whole save path on a real JPEG. saveOnPhoto opens EditMainActivity on a file
 * URI as the gallery does, taps the text, types and presses OK, then waits for the save view. The
 * tests then inspect the project files written and use the rows of the save grid. The photo field
 * is set inside saveOnPhoto so a test can compare the saved copy against the original. The save
 * work finishes off the main thread and reports back through the main looper, so waitFor polls and
 * idles the looper; save and waitFor are package-visible for use by other tests.
 */
package com.jalsazo.textonphoto;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.jalsazo.textonphoto.data.DataInstance;
import com.jalsazo.textonphoto.data.ProjectData;
import com.jalsazo.textonphoto.data.StickerData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.Callable;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** OK saves the project and shows the save view; its rows save to the gallery or share. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditSaveTest {
    /**
     * The application context, set in setUp before any data is touched.
     */
    private Context c;
    /**
     * The source JPEG written by saveOnPhoto, read back to compare bytes.
     */
    private File photo;

    @Before
    public void setUp() throws Exception {
        TestState.reset();
        c = RuntimeEnvironment.getApplication();
    }

    @Test
    public void textTypedAndSaved() throws Exception {
        // Sign, date and two stickers (one visible, one hidden) are set before the editor opens,
        // so the saved project shows which of them are kept.
        DataInstance.GetSignData(c).setText("Signed");
        DataInstance.GetSignData(c).setVisible(1);
        DataInstance.GetDateData(c).setVisible(1);
        StickerData shown = new StickerData();
        shown.setText("A");
        shown.setVisible(1);
        StickerData hidden = new StickerData();
        hidden.setText("B");
        hidden.setVisible(0);
        DataInstance.SetStickerDatas(c, Arrays.asList(shown, hidden));
        saveOnPhoto();

        // Exactly one project file is written for one save.
        File[] projects = Configure.GetProjectDir(c).listFiles(File::isFile);
        assertEquals(1, projects.length);
        ProjectData p = DataInstance.LoadProjectData(c, projects[0].getPath());
        // The project file name is built from the saved key as p_<key>.json.
        assertEquals("p_" + p.getKey() + ".json", projects[0].getName());
        assertEquals("Hello", p.getText().getText());
        // A 400x300 photo gives an aspect of 400/300 = 1.33.
        assertEquals(4 / 3f, p.getStyle().getAspect(), 0.01);
        assertEquals("Signed", p.getSign().getText());
        assertEquals(1, p.getDate().getVisible());
        // Only the visible sticker "A" is stored; the hidden "B" is dropped.
        assertEquals(1, p.getStickers().size());
        assertEquals("A", p.getStickers().get(0).getText());
        assertEquals("back_" + p.getKey() + ".jpg", new File(p.getSrcpath()).getName());
        // The back_ file is a byte-for-byte copy of the source photo, not a re-encoded image.
        assertArrayEquals(Files.readAllBytes(photo.toPath()), Files.readAllBytes(new File(p.getSrcpath()).toPath()));
        assertEquals("out_" + p.getKey() + ".jpg", new File(p.getDestpath()).getName());
        Bitmap out = BitmapFactory.decodeFile(p.getDestpath());
        // The rendered out_ image keeps the 4:3 shape within 0.02.
        assertEquals(4 / 3f, out.getWidth() / (float) out.getHeight(), 0.02);
    }

    @Test
    public void saveToGalleryCopiesImage() throws Exception {
        EditMainActivity edit = saveOnPhoto();
        // Row 0 saves the output image to the gallery folder.
        clickRow(edit, 0);
        final File saveDir = Configure.GetSaveDir(c);
        // The copy is made in the background, so the test waits until the save folder holds one
        // file.
        waitFor(() -> saveDir.list().length == 1);
        File out = Configure.GetProjectBitmapDir(c).listFiles((d, n) -> n.startsWith("out_"))[0];
        // The gallery file has the same bytes as the project's out_ image.
        assertArrayEquals(Files.readAllBytes(out.toPath()), Files.readAllBytes(saveDir.listFiles()[0].toPath()));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void shareRowsNeedTheirApp() throws Exception {
        EditMainActivity edit = saveOnPhoto();
        // Row 3 starts a system chooser. Its wrapped send intent carries a stream URI that points
        // at the out_ file.
        clickRow(edit, 3);
        Intent chooser = shadowOf(edit).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().contains("/out_"));

        // Rows 1 and 2 start nothing while no matching app can be launched.
        clickRow(edit, 1);
        clickRow(edit, 2);
        assertNull(shadowOf(edit).getNextStartedActivity());
        // Registers a launcher activity for the package that row 1 asks for, so the package
        // manager can resolve it.
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "com.whatsapp";
        app.activityInfo.name = "com.whatsapp.Main";
        shadowOf(c.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.whatsapp"), app);
        clickRow(edit, 1);
        // With that launcher entry present, row 1 starts an intent aimed at that package.
        assertEquals("com.whatsapp", shadowOf(edit).getNextStartedActivity().getPackage());
    }

    /** Opens the editor on a photo as the gallery does, taps the text, types and presses OK. */
    private EditMainActivity saveOnPhoto() throws Exception {
        // A solid green 400x300 JPEG at quality 90 in the cache folder serves as the picked photo.
        photo = new File(c.getCacheDir(), "photo.jpg");
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Starts a fresh data set with black as the colour argument before the editor reads it.
        DataInstance.NewDataSet(c, Color.BLACK);
        // A file URI with MODE_EXTRA_KEY false is how the gallery opens the editor.
        Intent intent = new Intent(c, EditMainActivity.class).setData(Uri.fromFile(photo))
                .putExtra(EditMainActivity.MODE_EXTRA_KEY, false);
        EditMainActivity edit = Robolectric.buildActivity(EditMainActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        // A dialog may appear when the editor opens. If one is showing, its dialog_color_btn is
        // pressed so the test can go on; with none, nothing is clicked.
        Dialog keepStickers = ShadowDialog.getLatestDialog();
        if (keepStickers != null && keepStickers.isShowing()) {
            keepStickers.findViewById(R.id.dialog_color_btn).performClick();
            shadowOf(getMainLooper()).idle();
        }
        EditText text = edit.findViewById(R.id.editframe_edittext);
        long now = SystemClock.uptimeMillis();
        // Down and up at (20, 20) are sent through dispatch as a tap on the text.
        text.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 20, 0));
        text.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 20, 20, 0));
        // Robolectric's Activity.getCurrentFocus only returns what a test sets.
        shadowOf(edit).setCurrentFocus(text.hasFocus() ? text : null);
        text.setText("Hello");
        // Pressing OK and waiting for the save view is shared with other tests through save.
        save(edit);
        return edit;
    }

    static void save(EditMainActivity edit) throws Exception {
        edit.findViewById(R.id.edit_ok).performClick();
        View saveView = edit.findViewById(R.id.save_view);
        waitFor(() -> saveView.getVisibility() == View.VISIBLE);
    }

    private static void clickRow(EditMainActivity edit, int row) {
        GridView grid = edit.findViewById(R.id.gridview);
        // The row number is passed as both position and id, and the child at that index as the
        // clicked view.
        grid.performItemClick(grid.getChildAt(row), row, row);
        shadowOf(getMainLooper()).idle();
    }

    /** The save tasks run on a background thread and report on the main thread. */
    static void waitFor(Callable<Boolean> done) throws Exception {
        // Tries up to 200 times, about 10 s, idling the looper before each 50 ms sleep. The last
        // assert fails the test if the condition never came true.
        for (int i = 0; i < 200 && !done.call(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(done.call());
    }
}
