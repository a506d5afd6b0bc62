/*
 * Exercises PhotoActivity against FolderMediaProvider, registered under the MediaStore authority.
 * The provider lists photos grouped into albums by folder, read from the folder named by
 * DIR_PROPERTY when that is set. Each test reaches the gallery from StartActivity. cropPhoto taps
 * a grid cell, picks a ratio in the dialog, and creates UCropActivity from the intent the gallery
 * started. The crop's result is fed back with receiveResult, after which the gallery may start the
 * editor. tearDown clears the property so a temporary folder from one test is not used by the
 * next.
 */
package com.jalsazo.textonphoto;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalsazo.textonphoto.data.DataInstance;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import stubs.mediastore.FolderMediaProvider;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The gallery (issue 5): albums, the photo grid, the crop and the editor it opens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryPhotoTest {
    /**
     * JUnit creates this folder before each test and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder mTemp = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        TestState.reset();
    }

    @After
    public void tearDown() {
        // Clears the folder setting so later tests go back to the provider's usual source.
        System.clearProperty(FolderMediaProvider.DIR_PROPERTY);
    }

    /** Registers the photo library and opens the gallery from the start screen. */
    private static PhotoActivity openGallery() {
        // The provider must be registered before the gallery queries it during setup.
        Robolectric.setupContentProvider(FolderMediaProvider.class, MediaStore.AUTHORITY);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        start.findViewById(R.id.start_gallery).performClick();
        // The gallery is built from the intent the start screen issued, so it gets the same extras
        // the app would send.
        Intent intent = shadowOf(start).getNextStartedActivity();
        return Robolectric.buildActivity(PhotoActivity.class, intent).setup().get();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static GridView grid(PhotoActivity activity) {
        // Both the grid frame and the album-list frame hold a view with id list, so the lookup is
        // scoped to the grid frame.
        return activity.findViewById(R.id.photo_grid_frame).findViewById(R.id.list);
    }

    private static void chooseAlbum(PhotoActivity activity, String name) {
        click(activity, R.id.album_btn);
        // Opening the album button shows this list; rows are album names.
        ListView albums = activity.findViewById(R.id.photo_list_frame).findViewById(R.id.list);
        for (int i = 0; i < albums.getCount(); i++) {
            // Every row equal to name is clicked; the view argument is null since only position
            // and id are used.
            if (name.equals(albums.getItemAtPosition(i))) albums.performItemClick(null, i, 0);
        }
        shadowOf(getMainLooper()).idle();
    }

    /** Taps the grid cell of the file, picks a ratio row and runs the crop it starts; returns the crop. */
    private static Activity cropPhoto(PhotoActivity activity, String fileName, int ratioRow) {
        GridView grid = grid(activity);
        for (int i = 0; i < grid.getCount(); i++) {
            // Grid items are cursor rows. A cell is matched by the end of its DATA path, so a file
            // name picks the cell.
            Cursor row = (Cursor) grid.getItemAtPosition(i);
            if (row.getString(row.getColumnIndex(MediaStore.Images.Media.DATA)).endsWith(fileName)) {
                grid.performItemClick(null, i, 0);
            }
        }
        shadowOf(getMainLooper()).idle();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_listview)).performItemClick(null, ratioRow, 0);
        Intent cropIntent = shadowOf(activity).getNextStartedActivity();
        // Only create() is run. The result code and intent the crop has set by the end of it are
        // what get returned.
        Activity crop = Robolectric.buildActivity(UCropActivity.class, cropIntent).create().get();
        // Hands the crop's result to the gallery against the intent it started, as
        // onActivityResult would.
        shadowOf(activity).receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        return crop;
    }

    @Test
    public void photoFromAlbumCroppedAt4to5OpensTheEditor() throws Exception {
        PhotoActivity gallery = openGallery();
        chooseAlbum(gallery, "Pictures");
        // Row 1 of the ratio dialog is the 4:5 crop.
        cropPhoto(gallery, "beach.jpg", 1);
        Intent editIntent = shadowOf(gallery).getNextStartedActivity();
        // The editor intent carries MODE_EXTRA_KEY as false; the default of true makes a missing
        // extra fail the check.
        assertFalse(editIntent.getBooleanExtra(EditMainActivity.MODE_EXTRA_KEY, true));
        EditMainActivity editor = Robolectric.buildActivity(EditMainActivity.class, editIntent).setup().get();
        // beach.jpg is 480x270: its centre at 4:5 is 216x270, with the dark square in the middle.
        Bitmap background = DataInstance.GetBackGroundBitmap();
        // Cropping 4:5 from a height of 270 gives 270 * 4 / 5 = 216 wide, and (108, 135) is the
        // exact centre of 216x270.
        assertEquals(216, background.getWidth());
        assertEquals(270, background.getHeight());
        int centre = background.getPixel(108, 135);
        // The centre must be clearly blue and hardly red, which shows the crop was taken from the
        // middle.
        assertTrue(Color.blue(centre) > 0x50 && Color.red(centre) < 0x40);
        // The stored style aspect is 0.8, and the editor frame is laid out to that shape within
        // 0.01.
        assertEquals(0.8f, DataInstance.GetStyleData(editor).getAspect(), 0.001f);
        View frame = editor.findViewById(R.id.editframe_root);
        assertEquals(0.8, (double) frame.getWidth() / frame.getHeight(), 0.01);
    }

    @Test
    public void albumsSwitchAndGoBackToAllPhotos() {
        PhotoActivity gallery = openGallery();
        TextView albumName = gallery.findViewById(R.id.album_name);
        View list = gallery.findViewById(R.id.photo_list_frame);
        // All albums together hold 4 photos before any album is chosen.
        assertEquals(4, grid(gallery).getCount());

        chooseAlbum(gallery, "Camera");
        assertEquals("Camera", albumName.getText().toString());
        // Camera has 2 of them, and choosing it closes the list.
        assertEquals(2, grid(gallery).getCount());
        assertEquals(View.GONE, list.getVisibility());

        // A tap on the space below the list closes it and keeps the album.
        click(gallery, R.id.album_btn);
        click(gallery, R.id.space_view);
        assertEquals(View.GONE, list.getVisibility());
        assertEquals("Camera", albumName.getText().toString());

        click(gallery, R.id.album_btn);
        // A tap on the list's root instead of a row switches back to all photos, and the count
        // returns to 4.
        click(gallery, R.id.listview_root);
        assertEquals(gallery.getString(R.string.photo_all), albumName.getText().toString());
        assertEquals(4, grid(gallery).getCount());

        // Back closes the list first, then the screen.
        click(gallery, R.id.album_btn);
        click(gallery, R.id.back_btn);
        assertEquals(View.GONE, list.getVisibility());
        assertFalse(gallery.isFinishing());
        click(gallery, R.id.back_btn);
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void gifsAreLeftOutAndAMissingSourceGivesACropErrorAndNoEditor() throws Exception {
        // One JPEG sits in folder Trip and one file starting with the GIF header sits in folder
        // Anim. The property then points the provider at the temporary root.
        File photo = new File(mTemp.newFolder("Trip"), "a.jpg");
        Files.copy(new File("stubs/photos/Camera/IMG_0001.jpg").toPath(), photo.toPath());
        try (FileOutputStream gif = new FileOutputStream(new File(mTemp.newFolder("Anim"), "b.gif"))) {
            gif.write("GIF89a".getBytes("US-ASCII"));
        }
        System.setProperty(FolderMediaProvider.DIR_PROPERTY, mTemp.getRoot().getPath());
        PhotoActivity gallery = openGallery();
        ListView albums = gallery.findViewById(R.id.photo_list_frame).findViewById(R.id.list);
        // Only Trip is listed and the grid holds one photo, so the GIF and its folder are left
        // out.
        assertEquals(1, albums.getCount());
        assertEquals("Trip", albums.getItemAtPosition(0));
        assertEquals(1, grid(gallery).getCount());

        // The photo is deleted after it was listed, so the crop starts from a source that is gone.
        assertTrue(photo.delete());
        Activity crop = cropPhoto(gallery, "a.jpg", 0);
        // The crop returns RESULT_ERROR with an error attached, and the gallery starts no editor.
        assertEquals(UCrop.RESULT_ERROR, shadowOf(crop).getResultCode());
        assertNotNull(UCrop.getError(shadowOf(crop).getResultIntent()));
        assertNull(shadowOf(gallery).getNextStartedActivity());
    }
}
