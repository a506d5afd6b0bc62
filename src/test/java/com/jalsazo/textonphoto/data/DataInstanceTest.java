/*
 * Tests DataInstance's cached state: the text, signature, date, style and sticker records it keeps
 * in memory and in files. Each test writes through the Set or NewDataSet calls, then calls
 * TestState.reset to drop the static caches. The Get calls that follow must therefore load from
 * disk, which shows what was actually persisted. Records are compared as fastjson strings, so
 * every bean property is checked in one comparison. The last test writes a project with
 * SaveProject, reads it back with Gson and compares both objects through fastjson.
 */
package com.jalsazo.textonphoto.data;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.jalsazo.textonphoto.Configure;
import com.jalsazo.textonphoto.TestState;
import com.jalsazo.textonphoto.ui.edit.EditConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class DataInstanceTest {
    private Context context;

    @Before
    public void setUp() throws Exception {
        TestState.reset();
        context = RuntimeEnvironment.getApplication();
    }

    /** Gives every TextData property a value that differs from its default. */
    private static <T extends TextData> T fill(T data, int seed) {
        // The seed is added to each number, so records filled with different seeds also differ
        // from each other; for example, seed 1 gives size 40+1=41 and x -12-1=-13.
        data.setText("t" + seed);
        data.setFont("Serif");
        data.setSize(40 + seed);
        data.setColor(0xFF102030 + seed);
        data.setAlpha(100 + seed);
        data.setAlign(2);
        data.setShadowcolor(0xFF00FF00 + seed);
        data.setShadowradius(3.5f + seed);
        data.setShadowx(1.5f + seed);
        data.setShadowy(2.5f + seed);
        data.setLinespacing(1.25f + seed);
        data.setLetterspacing(0.5f + seed);
        data.setDegree(30 + seed);
        data.setX(-12 - seed);
        data.setY(34 + seed);
        return data;
    }

    private static StickerData sticker(String text) {
        StickerData data = new StickerData();
        data.setText(text);
        return data;
    }

    /**
     * Renders each sticker as text:visible, for example "a:0" for a hidden sticker a, so order and
     * visibility are checked in one list comparison.
     */
    private static List<String> texts(List<StickerData> stickers) {
        List<String> out = new ArrayList<>();
        for (StickerData s : stickers) {
            out.add(s.getText() + ":" + s.getVisible());
        }
        return out;
    }

    /**
     * Serialises all five records in a fixed order; after a reset, the Get calls reload from the
     * files, so calling this then shows what was saved.
     */
    private String state() {
        return JSON.toJSONString(Arrays.asList(DataInstance.GetTextData(context), DataInstance.GetSignData(context),
                DataInstance.GetDateData(context), DataInstance.GetStyleData(context), DataInstance.GetStickDatas(context)));
    }

    /**
     * Saves non-default values in all five records, drops the caches, and expects the reloaded
     * state to serialise identically.
     */
    @Test
    public void fiveStateFilesSurviveSaveAndFreshLoad() throws Exception {
        DataInstance.SetTextData(context, fill(new TextData(), 1));
        SignData sign = fill(new SignData(), 2);
        sign.setVisible(1);
        DataInstance.SetSignData(context, sign);
        DateData date = fill(new DateData(), 3);
        date.setVisible(1);
        date.setStyle(7);
        date.setValue(new DateValue(new int[]{2001, 11, 24, 2, 23, 59}));
        DataInstance.SetDateData(context, date);
        StyleData style = new StyleData();
        style.setStyle(5);
        style.setColor(0xFF336699);
        style.setAlpha(77);
        style.setBlur(1);
        style.setAspect(1.5f);
        DataInstance.SetStyleData(context, style);
        DataInstance.SetStickerDatas(context, Arrays.asList(fill(new StickerData(), 4), fill(new StickerData(), 5)));
        // Captured before the reset, while the values still come from the in-memory cache.
        String saved = state();

        TestState.reset();
        assertEquals(saved, state());
        // The state files stay out of the project folder, where every .json is read as a project.
        assertEquals(5, Configure.GetTextDir(context).list().length);
        // Only files are counted, so a subfolder inside the project folder would not fail this
        // check.
        assertEquals(0, Configure.GetProjectDir(context).listFiles(File::isFile).length);
    }

    /**
     * NewDataSet resets the text content and placement but keeps the text styling. It resets the
     * style to style 0 in the given colour while keeping its aspect, and sets the date to now. The
     * signature and the stickers are left unchanged.
     */
    @Test
    public void newDataSetResetsTextDateStyleAndKeepsTheRest() throws Exception {
        TextData text = fill(new TextData(), 1);
        DataInstance.SetTextData(context, text);
        DateData date = new DateData();
        date.setValue(new DateValue(new int[]{2001, 1, 2, 3, 4, 5}));
        DataInstance.SetDateData(context, date);
        StyleData style = DataInstance.GetStyleData(context);
        style.setStyle(5);
        style.setAlpha(9);
        style.setBlur(1);
        style.setAspect(1.5f);
        SignData sign = fill(new SignData(), 2);
        DataInstance.SetSignData(context, sign);
        DataInstance.SetStickerDatas(context, Arrays.asList(sticker("kept")));
        String signJson = JSON.toJSONString(sign);

        DataInstance.NewDataSet(context, 0xFF123456);
        TestState.reset();

        TextData t = DataInstance.GetTextData(context);
        // These return to their defaults: empty text, letter spacing 0, line spacing 1, alpha 255,
        // and degree, x and y all 0.
        assertEquals(Arrays.asList("", 0f, 1f, 255, 0, 0, 0),
                Arrays.<Object>asList(t.getText(), t.getLetterspacing(), t.getLinespacing(), t.getAlpha(), t.getDegree(), t.getX(), t.getY()));
        // These are kept from fill with seed 1: size 40+1=41, colour 0xFF102030+1=0xFF102031,
        // shadow radius 3.5+1=4.5, shadow x 1.5+1=2.5 and shadow y 2.5+1=3.5.
        assertEquals(Arrays.<Object>asList("Serif", 41, 0xFF102031, 2, 0xFF00FF01, 4.5f, 2.5f, 3.5f),
                Arrays.<Object>asList(t.getFont(), t.getSize(), t.getColor(), t.getAlign(), t.getShadowcolor(),
                        t.getShadowradius(), t.getShadowx(), t.getShadowy()));
        StyleData s = DataInstance.GetStyleData(context);
        // The style alpha is not a fixed number but whatever EditConfig gives for style 0, and the
        // 1.5 aspect set above survives the reset.
        assertEquals(Arrays.<Object>asList(0xFF123456, 0, EditConfig.GetStyleAlpha(0), 0, 1.5f),
                Arrays.<Object>asList(s.getColor(), s.getStyle(), s.getAlpha(), s.getBlur(), s.getAspect()));
        // Only the year is compared with the clock, so the test does not depend on the exact
        // moment NewDataSet ran.
        assertEquals(Calendar.getInstance().get(Calendar.YEAR), DataInstance.GetDateData(context).getValue().getYear());
        assertEquals(signJson, JSON.toJSONString(DataInstance.GetSignData(context)));
        // A sticker created without setVisible reads back as visible 1.
        assertEquals(Arrays.asList("kept:1"), texts(DataInstance.GetStickDatas(context)));
    }

    /**
     * With old stickers a, b and "" and new stickers b, c (hidden) and "", the new stickers come
     * first in their own order with their own visibility. Old b is dropped because a new sticker
     * has the same text. Old a and old "" stay at the end, hidden, so an empty text is not treated
     * as a duplicate.
     */
    @Test
    public void setStickerDatasHidesOldDropsSameTextAndPutsNewFirst() throws Exception {
        DataInstance.SetStickerDatas(context, Arrays.asList(sticker("a"), sticker("b"), sticker("")));
        List<StickerData> live = DataInstance.GetStickDatas(context);
        StickerData hidden = sticker("c");
        hidden.setVisible(0);

        DataInstance.SetStickerDatas(context, Arrays.asList(sticker("b"), hidden, sticker("")));

        List<String> expected = Arrays.asList("b:1", "c:0", ":1", "a:0", ":0");
        // The same list instance is returned before and after the update, so the list is changed
        // in place and any holder of the earlier reference sees the new order.
        assertSame(live, DataInstance.GetStickDatas(context));
        assertEquals(expected, texts(live));
        // After the caches are dropped, the same order and visibility load back from the file.
        TestState.reset();
        assertEquals(expected, texts(DataInstance.GetStickDatas(context)));
    }

    @Test
    public void projectWrittenBySaveProjectIsReadBackByGson() throws Exception {
        ProjectData project = new ProjectData();
        project.setSrcpath("/x/back_1.jpg");
        project.setDestpath("/x/out_1.jpg");
        project.setKey("1700000000000");
        DateData date = fill(new DateData(), 1);
        date.setVisible(1);
        date.setStyle(4);
        date.setValue(new DateValue(new int[]{2020, 0, 5, 1, 13, 7}));
        project.setDate(date);
        project.setText(fill(new TextData(), 2));
        SignData sign = fill(new SignData(), 3);
        sign.setVisible(1);
        project.setSign(sign);
        StyleData style = new StyleData();
        style.setStyle(3);
        style.setColor(0xFF445566);
        style.setAlpha(128);
        style.setBlur(1);
        style.setAspect(0.75f);
        project.setStyle(style);
        StickerData stickerData = fill(new StickerData(), 4);
        stickerData.setVisible(0);
        project.setStickers(Arrays.asList(stickerData, fill(new StickerData(), 5)));
        File file = new File(Configure.GetProjectDir(context), "p_1700000000000.json");

        DataInstance.SaveProject(project, file);
        // Gson maps the file straight onto ProjectData, so the file's field names and types must
        // fit the bean. Serialising both objects with fastjson then compares every property,
        // including the nested records and the sticker list.
        ProjectData read = new Gson().fromJson(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8), ProjectData.class);

        assertEquals(JSON.toJSONString(project), JSON.toJSONString(read));
    }
}
