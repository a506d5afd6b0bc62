package com.jalsazo.textonphoto.view;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import java.lang.ref.WeakReference;

/**
 * Background task that shows a busy dialog on its activity from onPreExecute to onPostExecute.
 * The activity and the dialog are held only weakly.
 */
public abstract class ProgressTask extends AsyncTask<String, Void, Object> {

    protected WeakReference<Activity> mRef;
    private WeakReference<Dialog> mDialog;

    public ProgressTask(Activity activity) {
        mRef = new WeakReference<Activity>(activity);
    }

    @Override
    protected void onPreExecute() {
        Activity activity = mRef.get();
        if (activity != null) {
            mDialog = new WeakReference<Dialog>(ProgressDialog.show(activity, null, null, true));
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        Dialog dialog = mDialog == null ? null : mDialog.get();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
