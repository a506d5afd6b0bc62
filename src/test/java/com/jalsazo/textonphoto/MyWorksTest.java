/*
 * Checks WorkDoneActivity, the list of saved projects. saveProject writes what the editor's save
 * would: an out_ JPEG, an optional back_ JPEG and p_<key>.json through DataInstance.SaveProject.
 * The key serves as both the file suffix and the millisecond time the row shows as its date.
 * openMyWorks opens the screen from StartActivity and polls until either the empty text shows or
 * the first row has an image, because rows and images load asynchronously. Rows are read through
 * findViewHolderForAdapterPosition, and images are compared with centre, which maps a JPEG pixel
 * to red, green or blue.
 */
package com.jalsazo.textonphoto;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.jalsazo.textonphoto.data.DataInstance;
import com.jalsazo.textonphoto.data.ProjectData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** My works: the projects the editor saved, listed, switched to a grid, shared, deleted and edited again. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyWorksTest {
    /**
     * Two project keys. NEW is the larger, so it sorts first when newest comes first, and date()
     * turns each into the text its row should show.
     */
    private static final long OLD = 1700000000000L, NEW = 1700000600000L;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        TestState.reset();
    }

    @Test
    public void listsSavedProjectsNewestFirstWithImageAndDate() throws Exception {
        // The newer project has no back_ image; its row still shows its out_ image (blue).
        saveProject(OLD, Color.RED, Color.RED);
        saveProject(NEW, Color.BLUE, null);
        WorkDoneActivity activity = openMyWorks();
        RecyclerView list = activity.findViewById(R.id.today_recyclerview);

        assertEquals(2, list.getAdapter().getItemCount());
        // Row 0 is the newer project and row 1 the older, each with its own date.
        assertEquals(date(NEW), dateOf(list, 0));
        assertEquals(date(OLD), dateOf(list, 1));
        assertEquals(Color.BLUE, centre(photoOf(list, 0)));
    }

    @Test
    public void gridTapGoesBackToTheList() throws Exception {
        saveProject(OLD, Color.RED, Color.RED);
        saveProject(NEW, Color.BLUE, null);
        WorkDoneActivity activity = openMyWorks();
        final RecyclerView list = activity.findViewById(R.id.today_recyclerview);

        // Switches to the grid. Waiting for two children with the second an ImageView that has a
        // drawable means the grid cells are bound and loaded.
        activity.findViewById(R.id.btn_view_trans).performClick();
        waitFor(() -> list.getChildCount() == 2 && list.getChildAt(1) instanceof ImageView
                && ((ImageView) list.getChildAt(1)).getDrawable() != null);
        // Row 1 of the grid shows the older project's red output.
        assertTrue(list.getLayoutManager() instanceof GridLayoutManager);
        assertEquals(Color.RED, centre((ImageView) list.getChildAt(1)));

        // A tap on a grid cell goes back to the list. GridLayoutManager extends
        // LinearLayoutManager, so the test asserts it is not a grid before asserting it is linear.
        list.getChildAt(1).performClick();
        waitFor(() -> list.findViewHolderForAdapterPosition(1) != null);
        assertFalse(list.getLayoutManager() instanceof GridLayoutManager);
        assertTrue(list.getLayoutManager() instanceof LinearLayoutManager);
        assertEquals(date(OLD), dateOf(list, 1));
    }

    @Test
    public void shareOpensTheSaveViewAndBackClosesIt() throws Exception {
        saveProject(OLD, Color.RED, null);
        WorkDoneActivity activity = openMyWorks();
        RecyclerView list = activity.findViewById(R.id.today_recyclerview);
        View saveView = activity.findViewById(R.id.save_view);

        // Share opens the save view with the final image loaded into it.
        list.getChildAt(0).findViewById(R.id.mywork_share).performClick();
        assertEquals(View.VISIBLE, saveView.getVisibility());
        assertNotNull(((ImageView) saveView.findViewById(R.id.image_final)).getDrawable());

        // Back only closes the save view; the screen does not finish.
        activity.onBackPressed();
        assertEquals(View.GONE, saveView.getVisibility());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void deleteAsksThenRemovesTheFilesAndTheRow() throws Exception {
        ProjectData older = saveProject(OLD, Color.RED, Color.RED);
        ProjectData newer = saveProject(NEW, Color.BLUE, Color.BLUE);
        WorkDoneActivity activity = openMyWorks();
        final RecyclerView list = activity.findViewById(R.id.today_recyclerview);

        // Delete first asks. The newer project's output is still on disk until the dialog button
        // confirms.
        list.getChildAt(0).findViewById(R.id.mywork_delete).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(new File(newer.getDestpath()).exists());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn).performClick();
        // Removal happens in the background, so the test waits until one row is left.
        waitFor(() -> list.getChildCount() == 1);

        // The deleted project's back_, out_ and json files are all gone, while the older project's
        // files stay.
        assertFalse(new File(newer.getSrcpath()).exists());
        assertFalse(new File(newer.getDestpath()).exists());
        assertFalse(projectFile(NEW).exists());
        assertTrue(new File(older.getSrcpath()).exists());
        assertTrue(projectFile(OLD).exists());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(date(OLD), dateOf(list, 0));
    }

    @Test
    public void aSecondDeleteOfTheSameRowDoesNothing() throws Exception {
        saveProject(OLD, Color.RED, null);
        saveProject(NEW, Color.BLUE, null);
        WorkDoneActivity activity = openMyWorks();
        final RecyclerView list = activity.findViewById(R.id.today_recyclerview);

        View delete = list.getChildAt(0).findViewById(R.id.mywork_delete);
        // Two clicks on the same delete button open two dialogs before either is answered.
        delete.performClick();
        delete.performClick();
        shadowOf(getMainLooper()).idle();
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // The second-to-last dialog is the first one shown; confirming it removes the newer row.
        dialogs.get(dialogs.size() - 2).findViewById(R.id.dialog_btn).performClick();
        shadowOf(getMainLooper()).idle();
        // Confirming the second dialog for the same, already removed row must not delete the row
        // that moved into its place: one row and the older json remain.
        dialogs.get(dialogs.size() - 1).findViewById(R.id.dialog_btn).performClick();
        waitFor(() -> list.getChildCount() == 1);
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(projectFile(OLD).exists());
    }

    @Test
    public void aRowWhoseProjectFileIsGoneKeepsNothingOfTheRowBefore() throws Exception {
        saveProject(OLD, Color.RED, null);
        saveProject(NEW, Color.BLUE, null);
        WorkDoneActivity activity = openMyWorks();
        RecyclerView list = activity.findViewById(R.id.today_recyclerview);
        // The older project's json is removed after the list has loaded.
        assertTrue(projectFile(OLD).delete());

        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(0);
        // Rebinding the holder of row 0 to position 1, whose json is gone, must clear what row 0
        // put there. The date is blank and share and edit do nothing, so no stale project data
        // from the newer row is used.
        list.getAdapter().bindViewHolder(holder, 1);
        assertEquals("", ((TextView) holder.itemView.findViewById(R.id.mywork_date)).getText().toString());
        holder.itemView.findViewById(R.id.mywork_share).performClick();
        holder.itemView.findViewById(R.id.mywork_edit).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(View.GONE, activity.findViewById(R.id.save_view).getVisibility());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void editReopensTheEditorAndSavesUnderTheSameKey() throws Exception {
        // The old output is green over a red photo: the editor renders the photo again.
        ProjectData old = saveProject(OLD, Color.GREEN, Color.RED);
        final WorkDoneActivity activity = openMyWorks();
        final RecyclerView list = activity.findViewById(R.id.today_recyclerview);
        // The list first shows the old green output.
        assertEquals(Color.GREEN, centre(photoOf(list, 0)));

        // The edit click leads to a start for result after some work. The loop drops other started
        // screens and keeps the first one aimed at EditMainActivity.
        list.getChildAt(0).findViewById(R.id.mywork_edit).performClick();
        final IntentForResult[] edit = new IntentForResult[1];
        waitFor(() -> {
            IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
            if (next != null && next.intent.getComponent().getClassName().equals(EditMainActivity.class.getName())) {
                edit[0] = next;
            }
            return edit[0] != null;
        });
        Intent intent = edit[0].intent;
        // The editor is opened with EDIT_MODE true and the project key as a string.
        assertTrue(intent.getBooleanExtra("EDIT_MODE", false));
        assertEquals(String.valueOf(OLD), intent.getStringExtra("PROJECT_KEY"));

        final EditMainActivity editor = Robolectric.buildActivity(EditMainActivity.class, intent).setup().get();
        // The editor loaded the project's back_ image as its background.
        assertNotNull(DataInstance.GetBackGroundBitmap());
        // In this mode OK ends with RESULT_OK and the editor finishes, once the save is done.
        editor.findViewById(R.id.edit_ok).performClick();
        waitFor(editor::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());

        // The json is read again with Gson. It keeps the same key, and only one json file exists,
        // so the project was overwritten, not added.
        ProjectData saved = new Gson().fromJson(new String(Files.readAllBytes(projectFile(OLD).toPath()), "UTF-8"), ProjectData.class);
        assertEquals(String.valueOf(OLD), saved.getKey());
        assertEquals(1, Configure.GetProjectDir(context).list((d, n) -> n.endsWith(".json")).length);
        // The old back_ file is replaced by a new source file, and the output path changes, so the
        // list cannot show a cached old image under the same path.
        assertFalse(new File(old.getSrcpath()).exists());
        assertTrue(new File(saved.getSrcpath()).exists());
        assertNotEquals(old.getDestpath(), saved.getDestpath());

        // Returns the editor's result to the list. It reloads, and the row now shows red, rendered
        // again from the red photo.
        shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, null);
        waitFor(() -> photoOf(list, 0).getDrawable() != null && centre(photoOf(list, 0)) == Color.RED);
        assertEquals(Color.RED, centre(photoOf(list, 0)));
    }

    @Test
    public void noProjectsShowsTheEmptyText() throws Exception {
        WorkDoneActivity activity = openMyWorks();
        // With no projects the empty text shows and the list is hidden.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_text).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.today_recyclerview).getVisibility());
    }

    /** Writes a project the way the editor's save does: out_/back_ images and p_<key>.json. */
    private ProjectData saveProject(long key, int outColor, Integer backColor) throws Exception {
        File media = Configure.GetProjectBitmapDir(context);
        ProjectData data = new ProjectData();
        // out_ always gets an image; back_ is written only when backColor is given, otherwise
        // srcpath stays unset.
        data.setDestpath(jpeg(new File(media, "out_" + key + ".jpg"), outColor));
        if (backColor != null) {
            data.setSrcpath(jpeg(new File(media, "back_" + key + ".jpg"), backColor));
        }
        // The date, text, sign and style are the current shared objects from DataInstance, as an
        // editor save would store them.
        data.setDate(DataInstance.GetDateData(context));
        data.setText(DataInstance.GetTextData(context));
        data.setSign(DataInstance.GetSignData(context));
        data.setStyle(DataInstance.GetStyleData(context));
        data.setStickers(new ArrayList<>());
        data.setKey(String.valueOf(key));
        // Written to p_<key>.json in the project folder, the same name projectFile builds.
        DataInstance.SaveProject(data, projectFile(key));
        return data;
    }

    private static String jpeg(File file, int color) throws Exception {
        // A solid 120x90 bitmap at quality 100 keeps the centre colour close to the one given.
        Bitmap bitmap = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file.getPath();
    }

    private File projectFile(long key) {
        return new File(Configure.GetProjectDir(context), "p_" + key + ".json");
    }

    /** Opens my works from the start screen and waits for the list (and its first image) or the empty text. */
    private static WorkDoneActivity openMyWorks() throws Exception {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        start.findViewById(R.id.start_mywork).performClick();
        Intent intent = shadowOf(start).getNextStartedActivity();
        assertEquals(WorkDoneActivity.class.getName(), intent.getComponent().getClassName());
        final WorkDoneActivity activity = Robolectric.buildActivity(WorkDoneActivity.class, intent).setup().get();
        final RecyclerView list = activity.findViewById(R.id.today_recyclerview);
        // Done when the empty text shows, or when row 0 exists and its image has a drawable; the
        // && binds tighter than ||.
        waitFor(() -> activity.findViewById(R.id.empty_text).getVisibility() == View.VISIBLE
                || list.getChildCount() > 0 && photoOf(list, 0).getDrawable() != null);
        return activity;
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // Tries up to 1000 times with 10 ms sleeps, about 10 s. Unlike EditSaveTest.waitFor it
        // does not assert, so the caller's next assertions fail instead; the final idle runs any
        // work posted last.
        for (int i = 0; i < 1000 && !condition.call(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(getMainLooper()).idle();
    }

    private static ImageView photoOf(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.mywork_photo);
    }

    private static String dateOf(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.mywork_date)).getText().toString();
    }

    private static String date(long key) {
        // Formats the key as milliseconds in the yyyy.MM.dd HH:mm pattern used for the expected
        // row dates, with the default time zone.
        return new SimpleDateFormat("yyyy.MM.dd HH:mm").format(new Date(key));
    }

    /** The centre pixel of the shown image, rounded to the nearest of red, green, blue (JPEG shifts it a little). */
    private static int centre(ImageView view) {
        // Only a BitmapDrawable works here; any other drawable type makes the cast throw.
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int pixel = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        int r = Color.red(pixel), g = Color.green(pixel), b = Color.blue(pixel);
        // One channel above 200 with the other two below 60 counts as that colour; for example
        // (250, 10, 8) gives RED. Any other pixel is returned as it is, so a wrong colour fails
        // the comparison with its real value.
        return r > 200 && g < 60 && b < 60 ? Color.RED : g > 200 && r < 60 && b < 60 ? Color.GREEN
                : b > 200 && r < 60 && g < 60 ? Color.BLUE : pixel;
    }
}
