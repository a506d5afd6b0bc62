// Stand-in for the device's photo library, the media provider behind MediaStore.Images (authority
// "media"), which the host serves: it indexes the image files under one folder (system property
// textonphoto.photos.dir, default stubs/photos) into an in-memory SQLite table, each sub-folder a
// bucket (album), and answers queries on the images with their projection, selection, arguments and
// sort order. Read only. The start command and the tests register it over Robolectric's FakeMediaProvider,
// which holds only the rows inserted into it and gives them no bucket ID.
package stubs.mediastore;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.net.URLConnection;
import java.util.Arrays;
import java.util.Locale;

public class FolderMediaProvider extends ContentProvider {
    public static final String DIR_PROPERTY = "textonphoto.photos.dir";
    private static final String TABLE = "images";
    private static final int IMAGES = 1;

    private final UriMatcher mMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    private SQLiteDatabase mDb;

    @Override
    public boolean onCreate() {
        // content://media/<volume>/images/media
        mMatcher.addURI(MediaStore.AUTHORITY, "*/images/media", IMAGES);
        mDb = SQLiteDatabase.create(null);
        mDb.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT,"
                + " _display_name TEXT, _size INTEGER, mime_type TEXT, bucket_id TEXT,"
                + " bucket_display_name TEXT, datetaken INTEGER, date_added INTEGER, date_modified INTEGER)");
        index(new File(System.getProperty(DIR_PROPERTY, "stubs/photos")).getAbsoluteFile());
        return true;
    }

    private void index(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files);
        for (File file : files) {
            if (file.isDirectory()) {
                index(file);
                continue;
            }
            String mimeType = URLConnection.guessContentTypeFromName(file.getName());
            if (mimeType == null || !mimeType.startsWith("image/")) {
                continue;
            }
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, file.getPath());
            values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
            values.put(MediaStore.Images.Media.SIZE, file.length());
            values.put(MediaStore.Images.Media.MIME_TYPE, mimeType);
            // As on a device, the bucket is the folder and its ID the hash of the folder's lower-case path.
            values.put(MediaStore.Images.Media.BUCKET_ID, String.valueOf(dir.getPath().toLowerCase(Locale.ROOT).hashCode()));
            values.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, dir.getName());
            values.put(MediaStore.Images.Media.DATE_TAKEN, file.lastModified());
            values.put(MediaStore.Images.Media.DATE_ADDED, file.lastModified() / 1000);
            values.put(MediaStore.Images.Media.DATE_MODIFIED, file.lastModified() / 1000);
            mDb.insert(TABLE, null, values);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (mMatcher.match(uri) != IMAGES) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        Cursor cursor = mDb.query(TABLE, projection, selection, selectionArgs, null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return mMatcher.match(uri) == IMAGES ? "vnd.android.cursor.dir/image" : null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("The photo library stand-in is read only");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("The photo library stand-in is read only");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("The photo library stand-in is read only");
    }
}
