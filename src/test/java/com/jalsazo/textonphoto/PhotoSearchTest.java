/*
 * Exercises the photo search screen, opened from the start screen, against a PhotoSearchServer
 * that serves files from stubs/photosearch. setUp points Configure's static search and translation
 * URLs at that server before any activity opens, and tearDown stops it. Each test types a word, or
 * picks a menu entry, and then waits. awaitTask and awaitItems poll the main looper with short
 * sleeps until the busy dialog closes or the list holds exactly the expected number of items.
 */
package com.jalsazo.textonphoto;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalsazo.textonphoto.data.DataInstance;
import com.jalsazo.textonphoto.view.DialogPhotoEdit;
import com.yalantis.ucrop.UCropActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

import stubs.photosearch.PhotoSearchServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 6: the photo search, from the start screen, against the stand-in services. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoSearchTest {
    /**
     * A new server is started for each test; serviceDownUsesTheCachedAnswer stops it partway
     * through.
     */
    private PhotoSearchServer mServer;

    @Before
    public void setUp() throws Exception {
        TestState.reset();
        mServer = PhotoSearchServer.start(new File("stubs/photosearch"));
        // These URL fields are static, so they must be set before open() builds the search
        // activity.
        Configure.UNSPLASH_URL = mServer.getUrl();
        Configure.PAPAGO_URL = mServer.getTranslationUrl();
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void typedWordShowsItsResults() throws Exception {
        SearchPhotoActivity activity = open();
        search(activity, "sea");
        RecyclerView list = awaitItems(activity, 5);
        // The search menu is hidden once results are shown, and the first row's profile label
        // matches the first result served for the word.
        assertEquals(View.GONE, activity.findViewById(R.id.search_menu).getVisibility());
        assertEquals("Anna Kim", ((TextView) list.getChildAt(0).findViewById(R.id.profiletext)).getText().toString());
    }

    @Test
    public void koreanWordSearchesTheTranslation() throws Exception {
        SearchPhotoActivity activity = open();
        search(activity, "바다");
        awaitItems(activity, 5);
        // The Korean word is searched through its translation, so the cached answer is stored
        // under the name of the translated word, sea_1.json.
        assertTrue(new File(Configure.GetUnsplashJsonDir(activity), "sea_1.json").exists());
    }

    @Test
    public void popularFromTheMenu() throws Exception {
        SearchPhotoActivity activity = open();
        shadowOf((ListView) activity.findViewById(R.id.search_menu_list)).performItemClick(0);
        // The first menu entry loads a page of 30 photos, ranked with the most liked first.
        RecyclerView list = awaitItems(activity, 30);
        // The most liked photo of the catalogue comes first.
        assertEquals("Lucas Martin", ((TextView) list.getChildAt(0).findViewById(R.id.profiletext)).getText().toString());
    }

    @Test
    public void nextPageOnReachingTheEnd() throws Exception {
        SearchPhotoActivity activity = open();
        shadowOf((ListView) activity.findViewById(R.id.search_menu_list)).performItemClick(1);
        RecyclerView list = awaitItems(activity, 30);
        list.smoothScrollToPosition(29);
        // Ten seconds of looper time let the scroll reach the end and start loading the next page,
        // which brings the list to 40.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
        awaitItems(activity, 40);
    }

    @Test
    public void wordWithNoResultsShowsTheNoImageText() throws Exception {
        SearchPhotoActivity activity = open();
        search(activity, "zebra");
        // No items are expected here, so the test waits for the busy dialog to close instead of
        // counting items.
        awaitTask();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.noimage_textview).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.search_recyclerview).getVisibility());
    }

    @Test
    public void pickedPhotoIsDownloadedCroppedAndEdited() throws Exception {
        SearchPhotoActivity activity = open();
        search(activity, "sea");
        awaitItems(activity, 5).findViewHolderForAdapterPosition(0).itemView.performClick();
        awaitTask();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // After the download, the edit dialog offers crop ratios.
        assertTrue(dialog instanceof DialogPhotoEdit);
        // 4:5 of the 180x120 photo.
        shadowOf((ListView) dialog.findViewById(R.id.dialog_listview)).performItemClick(1);
        // The crop runs in UCropActivity, and its result is passed back by hand, after which the
        // search screen starts the editor.
        Intent cropIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        Activity crop = Robolectric.buildActivity(UCropActivity.class, cropIntent).setup().get();
        shadowOf(activity).receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        Robolectric.buildActivity(EditMainActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        Bitmap background = DataInstance.GetBackGroundBitmap();
        // A 4:5 crop of the full 120 pixel height gives a width of 120 * 4 / 5 = 96.
        assertEquals(96, background.getWidth());
        assertEquals(120, background.getHeight());
    }

    @Test
    public void serviceDownUsesTheCachedAnswer() throws Exception {
        search(open(), "sea");
        awaitTask();
        mServer.stop();
        SearchPhotoActivity fresh = open();
        search(fresh, "sea");
        // With the server stopped, the first search's stored answer still yields 5 items.
        awaitItems(fresh, 5);
        // Past its 24 hours the cached answer is still used while the service fails.
        File cache = new File(Configure.GetUnsplashJsonDir(fresh), "sea_1.json");
        // 25 hours in milliseconds, one hour past the cache's 24-hour age.
        assertTrue(cache.setLastModified(System.currentTimeMillis() - 25 * 3600 * 1000L));
        SearchPhotoActivity stale = open();
        search(stale, "sea");
        awaitItems(stale, 5);
    }

    private SearchPhotoActivity open() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        start.findViewById(R.id.start_search).performClick();
        Intent intent = shadowOf(start).getNextStartedActivity();
        // The search activity is built from the intent that the start screen's search button
        // started, so its extras arrive as in the app.
        return Robolectric.buildActivity(SearchPhotoActivity.class, intent).setup().get();
    }

    private static void search(SearchPhotoActivity activity, String word) {
        EditText edit = activity.findViewById(R.id.search_edit);
        edit.setText(word);
        // The keyboard's search action starts the search, as it does when the user confirms the
        // word.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** Runs the main looper until the busy dialog of the search or download task has closed. */
    private static void awaitTask() throws InterruptedException {
        // The task's work completes while this thread sleeps, so the looper is idled between
        // sleeps, for at most 1000 rounds of about 10 ms each.
        for (int i = 0; i < 1000; i++) {
            shadowOf(getMainLooper()).idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            // The wait ends as soon as the latest dialog is not a showing ProgressDialog, which
            // also covers the case where no dialog has opened.
            if (!(dialog instanceof ProgressDialog) || !dialog.isShowing()) {
                return;
            }
            Thread.sleep(10);
        }
    }

    private static RecyclerView awaitItems(SearchPhotoActivity activity, int count) throws InterruptedException {
        RecyclerView list = activity.findViewById(R.id.search_recyclerview);
        // The loop waits for an exact count, so a page that adds more items than expected fails
        // the assertion.
        for (int i = 0; i < 1000 && list.getAdapter().getItemCount() != count; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(count, list.getAdapter().getItemCount());
        return list;
    }
}
