/*
 * Drives EditMainActivity under Robolectric with native graphics by sending it real touch events
 * and Back presses, then checks its views and the data held by DataInstance. Every test starts
 * with TestState.reset() and opens the editor through EditMenusTest.open, reusing that class's
 * tap, clickText and idle helpers. Robolectric's activity reports current focus only as the test
 * sets it, so tapText and back copy the focused view into the shadow after each step; the editor's
 * Back handling then sees the same focus the window has. The tests cover stored text, a clamped
 * drag, selection scaling, the sign/time/sticker screens, and the order in which Back closes
 * things.
 */
package com.jalsazo.textonphoto;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.jalsazo.textonphoto.data.DataInstance;
import com.jalsazo.textonphoto.data.SignData;
import com.jalsazo.textonphoto.data.StickerData;
import com.jalsazo.textonphoto.data.TextData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import static com.jalsazo.textonphoto.EditMenusTest.clickText;
import static com.jalsazo.textonphoto.EditMenusTest.idle;
import static com.jalsazo.textonphoto.EditMenusTest.open;
import static com.jalsazo.textonphoto.EditMenusTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The editor's text, the screens it opens, and Back / leaving. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditNavigationTest {

    @Before
    public void setUp() throws Exception {
        // Runs before each test so that data written by an earlier test is not seen by this one.
        TestState.reset();
    }

    /**
     * Builds one event at the current uptime with meta state 0 and sends it through
     * dispatchTouchEvent, so the view's touch listeners run as for a real finger. It then recycles
     * the event and idles the main looper, so posted work is done before the next step.
     */
    private static void touch(View v, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
        v.dispatchTouchEvent(e);
        // A recycled event goes back to the pool and must not be touched again.
        e.recycle();
        idle();
    }

    /** A tap on the text focuses it (Robolectric's activity reports focus only as the test sets it). */
    private static void tapText(EditMainActivity a) {
        touch(a.mEditText, MotionEvent.ACTION_DOWN, 10, 10);
        touch(a.mEditText, MotionEvent.ACTION_UP, 10, 10);
        // Fails right here if the tap did not give the text focus, rather than later in a
        // confusing place.
        assertTrue(a.mEditText.hasFocus());
        shadowOf(a).setCurrentFocus(a.mEditText);
    }

    /** Presses Back; Robolectric's activity reports as current focus only what the test sets, so it follows the window. */
    private static void back(EditMainActivity a) {
        a.onBackPressed();
        idle();
        // Back may move or clear focus, so the window's current focus (null if none) is copied
        // into the shadow; without this the next Back would still see the old focused view.
        shadowOf(a).setCurrentFocus(a.getWindow().getCurrentFocus());
    }

    @Test
    public void typedTextIsStoredAndADragIsPulledBackInsideTheFrame() throws Exception {
        EditMainActivity a = open(false).get();
        tapText(a);
        // A click on the text while editing keeps it open; the Done button ends the editing.
        a.mEditText.performClick();
        idle();
        assertTrue(a.mEditText.hasFocus());
        // Focus is still on the text here, so setText stands for typing while editing.
        a.mEditText.setText("Hello");
        a.findViewById(R.id.edit_text_ok).performClick();
        // Done ends editing: the text loses focus and its content is stored.
        assertFalse(a.mEditText.hasFocus());
        // Keeps the shadow in step now that focus has left the text.
        shadowOf(a).setCurrentFocus(a.getWindow().getCurrentFocus());
        TextData data = DataInstance.GetTextData(a);
        assertEquals("Hello", data.getText());

        // A drag from x=10 to x=2000 moves the text about 1990 px right, far past the photo frame.
        touch(a.mEditText, MotionEvent.ACTION_DOWN, 10, 10);
        touch(a.mEditText, MotionEvent.ACTION_MOVE, 2000, 10);
        touch(a.mEditText, MotionEvent.ACTION_UP, 2000, 10);
        // The right edge is layout right plus translation. It must land at the image width plus
        // the padding (within 1 px), so only the padding may stick out: for example, width 1000
        // and padding 20 give a right edge of 1020.
        int padding = a.getResources().getDimensionPixelSize(R.dimen.edittext_padding);
        float right = a.mEditText.getRight() + a.mEditText.getTranslationX();
        assertEquals(a.mEditImageView.getWidth() + padding, right, 1f);
        // The stored x is the translation cut to an int, so the saved position matches what is
        // shown.
        assertEquals((int) a.mEditText.getTranslationX(), data.getX());
    }

    @Test
    public void biggerAndSmallerScaleTheSelection() throws Exception {
        EditMainActivity a = open(false).get();
        a.mEditText.setText("Hello");
        // Selects characters 1 up to 3, "el" in "Hello".
        a.mEditText.setSelection(1, 3);
        // Calls the selection action-mode callback directly with a fake menu item and no mode, as
        // a press on the bigger item would.
        a.mEditText.getCustomSelectionActionModeCallback()
                .onActionItemClicked(null, new RoboMenuItem(R.id.edittext_actionmenu_sizebig));
        Spanned text = a.mEditText.getText();
        RelativeSizeSpan[] spans = text.getSpans(0, text.length(), RelativeSizeSpan.class);
        // Exactly one span, with factor 1.6, covering only [1, 3); the rest of the text keeps its
        // size.
        assertEquals(1, spans.length);
        assertEquals(1.6f, spans[0].getSizeChange(), 0f);
        assertEquals(1, text.getSpanStart(spans[0]));
        assertEquals(3, text.getSpanEnd(spans[0]));
    }

    @Test
    public void signTimeAndStickerOpenTheirScreensAndShowOnReturn() throws Exception {
        // The controller is kept so the test can take the activity through its lifecycle later.
        ActivityController<EditMainActivity> c = open(false);
        EditMainActivity a = c.get();
        tap(a.mMenuEdit, a.getString(R.string.edit_menu_sign));
        // The sign screen is only started, not run; the next lines write the data it would leave
        // behind.
        assertEquals(SignatureActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        SignData sign = DataInstance.GetSignData(a);
        sign.setVisible(1);
        sign.setText("Jo");
        // Acts as a return from the started screen: pause, stop, restart, start, resume. The
        // editor then reads the sign data again and shows it.
        c.pause().stop().restart().start().resume().postResume();
        idle();
        assertEquals(View.VISIBLE, a.mSignText.getVisibility());
        assertEquals("Jo", a.mSignText.getText().toString());

        tap(a.mMenuEdit, a.getString(R.string.edit_menu_time));
        assertEquals(TimeDateActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        DataInstance.GetDateData(a).setVisible(1);
        // Moves the menu forward twice before the sticker row is tapped.
        a.mMenuEdit.findViewById(R.id.indicator_next).performClick();
        a.mMenuEdit.findViewById(R.id.indicator_next).performClick();
        idle();
        tap(a.mMenuEdit, a.getString(R.string.edit_menu_sticker));
        assertEquals(StickerActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // A sticker added to the list stands for one chosen on the sticker screen.
        StickerData sticker = new StickerData();
        sticker.setText("Hi");
        DataInstance.GetStickDatas(a).add(sticker);
        c.pause().stop().restart().start().resume().postResume();
        idle();
        assertEquals(View.VISIBLE, a.mDayTimeView.getVisibility());
        // The first child of the sticker frame is the TextView for the sticker just added.
        assertEquals("Hi", ((TextView) a.mStickerFrame.getChildAt(0)).getText().toString());
    }

    @Test
    public void backClosesViewAllThenDetailMenuThenKeyboardThenAsksAndLeavingGoesHome() throws Exception {
        EditMainActivity a = open(false).get();
        // OK starts the save. The loop polls up to 100 times with 50 ms sleeps, about 5 s in all,
        // until the save view shows.
        a.mEditOK.performClick();
        for (int i = 0; i < 100 && a.mSaveView.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            idle();
        }
        // The first Back only hides the save view.
        back(a);
        assertEquals(View.GONE, a.mSaveView.getVisibility());

        tapText(a);
        // With the text focused, the style row opens the detail menu; view-all then puts one child
        // in the view-all frame and hides the detail menu.
        tap(a.mMenuEdit, a.getString(R.string.edit_menu_style));
        clickText(a.mDetailFrame, a.getString(R.string.common_viewall));
        assertEquals(1, a.mViewAllFrame.getChildCount());
        assertFalse(a.mDetailFrame.isShown());

        // Back steps out one level at a time: view-all first, then the detail menu, and the text
        // keeps its focus.
        back(a);
        assertEquals(0, a.mViewAllFrame.getChildCount());
        assertTrue(a.mDetailFrame.isShown());
        back(a);
        assertFalse(a.mDetailFrame.isShown());
        assertTrue(a.mEditText.hasFocus());
        // the OK button is back and drawn
        Bitmap ok = Bitmap.createBitmap(a.mEditOK.getWidth(), a.mEditOK.getHeight(), Bitmap.Config.ARGB_8888);
        a.mEditOK.draw(new Canvas(ok));
        assertEquals(255, Color.alpha(ok.getPixel(ok.getWidth() / 2, ok.getHeight() / 2)));
        back(a);
        // This Back only ends editing. The latest dialog must not be showing, so no exit question
        // appears yet.
        assertFalse(a.mEditText.hasFocus());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // With nothing left open, Back asks before leaving.
        back(a);
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        // Pressing no on the exit dialog leads to the start screen.
        exit.findViewById(R.id.no).performClick();
        Intent home = shadowOf(a).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), home.getComponent().getClassName());
        // The flags must be exactly CLEAR_TOP | SINGLE_TOP, so the start screen is reached with
        // the screens above it cleared rather than stacking a new copy.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, home.getFlags());
    }
}
