/*
 * Checks the colour-background path from the start screen, through the editor, to a saved project.
 * The test clicks the colour button, picks the fourth colour in the dialog grid and then the
 * second ratio in the list that follows. It checks the mode flags on the launch intent and builds
 * the editor from that intent. It then checks that both the editor frame and the saved bitmap are
 * 4:5 and that a corner of the saved image matches the chosen colour.
 */
package com.jalsazo.textonphoto;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.jalsazo.textonphoto.data.DataInstance;
import com.jalsazo.textonphoto.data.ProjectData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Home → colour background: a colour, then a ratio, opens the editor at that ratio in that colour. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartColorTest {

    @Before
    public void setUp() throws Exception {
        // App caches are static and survive from one test to the next, so they are cleared before
        // each test.
        TestState.reset();
    }

    @Test
    public void colourBackgroundOpensEditorAtRatio() throws Exception {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        start.findViewById(R.id.start_color).performClick();
        shadowOf(getMainLooper()).idle();
        GridView colours = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_grid);
        // The expected colour is read from the grid's adapter before the click, so the test does
        // not depend on a fixed colour value.
        int orange = (Integer) colours.getAdapter().getItem(3);
        colours.performItemClick(null, 3, 0);
        // Idling after each click lets the next dialog be shown before getLatestDialog looks it
        // up.
        shadowOf(getMainLooper()).idle();
        ListView ratios = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_listview);
        ratios.performItemClick(null, 1, 0); // 4:5
        shadowOf(getMainLooper()).idle();
        // Robolectric does not really launch the editor; the intent is taken from the shadow and
        // passed to a separately built EditMainActivity.
        Intent intent = shadowOf(start).getNextStartedActivity();
        assertEquals(EditMainActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra(EditMainActivity.MODE_EXTRA_KEY_COLOR, false));
        assertFalse(intent.getBooleanExtra(EditMainActivity.MODE_EXTRA_KEY, true));

        EditMainActivity edit = Robolectric.buildActivity(EditMainActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        View frame = edit.findViewById(R.id.editframe_root);
        // A 4:5 ratio gives 4/5 = 0.8; the 0.01 tolerance absorbs rounding to whole pixel sizes.
        assertEquals(0.8, frame.getWidth() / (double) frame.getHeight(), 0.01);

        EditSaveTest.save(edit);
        // The first file is used on the assumption that the fresh test folder holds only this one
        // project.
        File[] projects = Configure.GetProjectDir(edit).listFiles(File::isFile);
        ProjectData project = DataInstance.LoadProjectData(edit, projects[0].getPath());
        // A colour background has no source photo, so the source path is null even though exactly
        // one rendered bitmap was written.
        assertNull(project.getSrcpath());
        assertEquals(1, Configure.GetProjectBitmapDir(edit).list().length);
        Bitmap out = BitmapFactory.decodeFile(project.getDestpath());
        assertEquals(0.8, out.getWidth() / (double) out.getHeight(), 0.01);
        // A pixel near the corner is compared channel by channel, each channel allowed a
        // difference of up to 8, rather than checking the exact ARGB value.
        int corner = out.getPixel(2, 2);
        assertEquals(Color.red(orange), Color.red(corner), 8);
        assertEquals(Color.green(orange), Color.green(corner), 8);
        assertEquals(Color.blue(orange), Color.blue(corner), 8);
    }
}
