// Stand-in for the uCrop library's UCrop builder: starts the local UCropActivity.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class UCrop {
    /**
     * Unlike uCrop, whose request and error codes are 69 and 96, this stub uses 9931 for the
     * request and Activity.RESULT_FIRST_USER (1) for the error result.
     */
    public static final int REQUEST_CROP = 9931;
    public static final int RESULT_ERROR = Activity.RESULT_FIRST_USER;

    static final String EXTRA_INPUT_URI = "crop.InputUri";
    static final String EXTRA_OUTPUT_URI = "crop.OutputUri";
    static final String EXTRA_ERROR = "crop.Error";
    static final String EXTRA_ASPECT_RATIO_X = "crop.AspectRatioX";
    static final String EXTRA_ASPECT_RATIO_Y = "crop.AspectRatioY";
    static final String EXTRA_MAX_SIZE_X = "crop.MaxSizeX";
    static final String EXTRA_MAX_SIZE_Y = "crop.MaxSizeY";
    static final String EXTRA_COMPRESSION_QUALITY = "crop.CompressionQuality";

    private final Intent mIntent = new Intent();

    private UCrop(Uri source, Uri destination) {
        mIntent.putExtra(EXTRA_INPUT_URI, source);
        mIntent.putExtra(EXTRA_OUTPUT_URI, destination);
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    public UCrop withAspectRatio(float x, float y) {
        mIntent.putExtra(EXTRA_ASPECT_RATIO_X, x);
        mIntent.putExtra(EXTRA_ASPECT_RATIO_Y, y);
        return this;
    }

    public UCrop withMaxResultSize(int width, int height) {
        mIntent.putExtra(EXTRA_MAX_SIZE_X, width);
        mIntent.putExtra(EXTRA_MAX_SIZE_Y, height);
        return this;
    }

    /**
     * Only the compression quality is carried into the intent, while uCrop copies every option set
     * on Options.
     */
    public UCrop withOptions(Options options) {
        mIntent.putExtra(EXTRA_COMPRESSION_QUALITY, options.mCompressionQuality);
        return this;
    }

    public void start(Activity activity) {
        mIntent.setClass(activity, UCropActivity.class);
        activity.startActivityForResult(mIntent, REQUEST_CROP);
    }

    public static Uri getOutput(Intent result) {
        return result.getParcelableExtra(EXTRA_OUTPUT_URI);
    }

    public static Throwable getError(Intent result) {
        return (Throwable) result.getSerializableExtra(EXTRA_ERROR);
    }

    public static class Options {
        int mCompressionQuality = 90;

        /** The stand-in shows no toolbar. */
        public void setToolbarColor(int color) {
        }

        /** The stand-in shows no toolbar. */
        public void setToolbarTitle(String title) {
        }

        public void setCompressionQuality(int quality) {
            mCompressionQuality = quality;
        }
    }
}
