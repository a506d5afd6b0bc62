/*
 * Tests TypefaceProvider's font list and font loading against the bundled font catalogue asset.
 * The list test builds the expected order from that catalogue: normally a Default entry followed
 * by the en fonts, and under a Korean locale the kr fonts followed by the en fonts. The other
 * tests use the first listed font of each repo value. Fonts of repo 0 and 1 count as present from
 * the start, while a repo-2 font counts as downloaded only once its file exists in the font
 * folder. A file there that fails to load as a font is deleted.
 */
package com.jalsazo.textonphoto.fontutil;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.jalsazo.textonphoto.Configure;
import com.jalsazo.textonphoto.TestState;
import com.jalsazo.textonphoto.utils.StreamUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Native graphics, so that fonts are really loaded and a broken font file really fails. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TypefaceProviderTest {
    private Context context;

    @Before
    public void setUp() throws Exception {
        TestState.reset();
        context = RuntimeEnvironment.getApplication();
    }

    private static List<String> files(List<JsonData.Data> list) {
        List<String> out = new ArrayList<>();
        for (JsonData.Data data : list) {
            out.add(data.getFile());
        }
        return out;
    }

    /**
     * Searches the list for the current locale and throws when no font has the given repo, so a
     * catalogue without a repo-2 font fails these tests with a clear message instead of a null.
     */
    private JsonData.Data first(int repo) {
        for (JsonData.Data data : TypefaceProvider.GetListAllFont(context)) {
            if (data.getRepo() == repo) {
                return data;
            }
        }
        throw new AssertionError("no font of repo " + repo);
    }

    @Test
    public void listIsKrThenEnForKoreanAndDefaultThenEnOtherwise() throws Exception {
        InputStream is = context.getAssets().open("font/fontlicenselist.json");
        JsonData.Font catalogue = JSON.parseObject(StreamUtils.readStream(is), JsonData.Font.class);
        is.close();

        // In the default locale, Default leads the list and the kr entries are left out.
        List<String> other = new ArrayList<>();
        other.add("Default");
        other.addAll(files(catalogue.getEn()));
        assertEquals(other, files(TypefaceProvider.GetListAllFont(context)));

        // The language is read on every call: a change rebuilds the list.
        RuntimeEnvironment.setQualifiers("ko");
        // Under ko there is no Default entry, and the kr fonts come first.
        List<String> korean = files(catalogue.getKr());
        korean.addAll(files(catalogue.getEn()));
        List<String> shown = files(TypefaceProvider.GetListAllFont(context));
        assertEquals(korean, shown);
        // The Korean list must hold no duplicate file names.
        assertEquals(shown.size(), new HashSet<>(shown).size());
        assertEquals("DejaVu Serif Italic", TypefaceProvider.GetTypefaceName(context, "font/DejaVuSerif-Italic.ttf"));
    }

    /**
     * A repo-2 font has no typeface and is not downloaded until a file with its name exists in
     * GetFontDir. Here the file's bytes come from a bundled repo-1 font, so any valid font under
     * that name is accepted.
     */
    @Test
    public void repo2FontIsDownloadedOnceItsFileExistsAndEachRepoGivesATypeface() throws Exception {
        JsonData.Data downloadable = first(2);
        File file = new File(Configure.GetFontDir(context), downloadable.getFile());
        assertFalse(TypefaceProvider.IsDownLoaded(context, downloadable.getFile()));
        assertNull(TypefaceProvider.GetTypeFace(context, downloadable.getFile()));
        assertTrue(TypefaceProvider.IsDownLoaded(context, first(0).getFile()));
        assertTrue(TypefaceProvider.IsDownLoaded(context, first(1).getFile()));

        // The repo-1 file name works as an asset path, since it opens through getAssets.
        InputStream is = context.getAssets().open(first(1).getFile());
        Files.copy(is, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        is.close();

        assertTrue(TypefaceProvider.IsDownLoaded(context, downloadable.getFile()));
        for (int repo = 0; repo <= 2; repo++) {
            assertNotNull("repo " + repo, TypefaceProvider.GetTypeFace(context, first(repo).getFile()));
        }
        // An unknown name gives null rather than throwing.
        assertNull(TypefaceProvider.GetTypeFace(context, "no such font"));
    }

    @Test
    public void brokenDownloadedFontFileIsDeleted() throws Exception {
        JsonData.Data downloadable = first(2);
        File file = new File(Configure.GetFontDir(context), downloadable.getFile());
        FileOutputStream out = new FileOutputStream(file);
        out.write("not a font".getBytes("UTF-8"));
        out.close();
        assertTrue(TypefaceProvider.IsDownLoaded(context, downloadable.getFile()));

        assertNull(TypefaceProvider.GetTypeFace(context, downloadable.getFile()));
        assertFalse(file.exists());
        assertFalse(TypefaceProvider.IsDownLoaded(context, downloadable.getFile()));
    }
}
