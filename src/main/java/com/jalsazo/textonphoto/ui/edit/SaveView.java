/*
 * Shows the saved image and a grid of share targets, and acts on the tapped target by saving a
 * copy to the save folder, opening the system share chooser, or sending the image to an app
 * package. The grid, the click handler and checkVisible all index the parallel arrays mShareTitle,
 * mPackages and shareImages by position, so they must have matching lengths. setImagePath must run
 * before any share works; after destroy, a tap shows the save error dialog.
 */
package com.jalsazo.textonphoto.ui.edit;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.jalsazo.textonphoto.Configure;
import com.jalsazo.textonphoto.R;
import com.jalsazo.textonphoto.utils.IOUtils;
import com.jalsazo.textonphoto.view.DialogBase;
import com.jalsazo.textonphoto.view.ProgressTask;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SaveView extends LinearLayout {

	@BindView(R.id.gridview)
	GridView mGridView;
	@BindView(R.id.image_final)
	ImageView mImageFinal;

	@BindView(R.id.action_item)
	ImageButton mActionItem;

	@OnItemClick(R.id.gridview)
	void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// With no path set, every tap shows the save error regardless of the target.
		if (mImagePath == null) {
			new DialogBase(getContext())
					.setBaseTitle(R.string.save_error)
					.setNormalBtn(R.string.common_ok, null).show();
		} else if (checkVisible(position)) {
			// Unusable targets are ignored; the title string, not the position, then decides which
			// share action runs.
			shareImpl(mShareTitle[position], mPackages[position]);
		}
	}

	private Activity mActivity;
	private String mImagePath;
	String[] mShareTitle;
	String[] mPackages;
	private String mEmpty;
	 /**
	  * Four icons indexed by grid position, so the grid can show at most four entries.
	  */
	 int[] shareImages;

	public SaveView(Context context) {
		super(context);
		init();
	}

	public SaveView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public SaveView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		shareImages = new int[] { R.drawable.ic_save, 
				R.drawable.ic_whatsapp,
				R.drawable.ic_facebok, 
				R.drawable.ic_more };

		inflate(getContext(), R.layout.view_save_view, this);
		ButterKnife.bind(this);

		setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));

		setOrientation(VERTICAL);

		// Read once so checkVisible and the adapter can compare titles and packages against the
		// empty marker string.
		mEmpty = getContext().getString(R.string.share_empty);
		mGridView
				.setAdapter(new ShareAdapter(getContext(), R.layout.item_share,
						R.id.item_share_text, mShareTitle));
		// Hidden until setActionBarItem supplies an icon and a handler.
		mActionItem.setVisibility(View.GONE);

		// A clickable view consumes touches, so taps do not pass through to views beneath it.
		setClickable(true);
	}

	public void setImagePath(Activity activity, String path) {
		mActivity = activity;
		mImagePath = path;
		Log.e("mImagePath", "==" + mImagePath);
		mImageFinal.setImageURI(Uri.parse(mImagePath));

	}

	public void setActionBarItem(int resId, OnClickListener click) {
		mActionItem.setImageResource(resId);
		mActionItem.setOnClickListener(click);
		mActionItem.setVisibility(View.VISIBLE);

	}

	public void destroy() {
		mActivity = null;
		mImagePath = null;
	}

	// A share target is usable when it has a title and its app is installed
	private boolean checkVisible(int position) {

		String title = mShareTitle[position];
		String packageName = mPackages[position];
		// Order matters: an empty title rules the entry out even if a package is set, while a real
		// title with the empty package returns true without asking the package manager.
		if (title.equals(mEmpty)) {
			return false;
		}
		if (packageName.equals(mEmpty)) {
			return true;
		}
		return getContext().getPackageManager().getLaunchIntentForPackage(
				packageName) != null;
	}

	private void shareImpl(String content, String packageName) {
	
		
		// The share_local, share_more and share_instagram titles select the built-in actions; any
		// other title shares to its own package.
		String strLocal = getContext().getString(R.string.share_local);
		String strmore = getContext().getString(R.string.share_more);
		String strEmpty = getContext().getString(R.string.share_empty);
		String strInstagram = getContext().getString(R.string.share_instagram);
		if (mActivity != null && mImagePath != null) {

			// Copies the file off the main thread; the result dialog appears when the task
			// finishes.
			if (strLocal.equals(content) && mActivity != null) {
				new SaveLocalTask(mActivity).execute(mImagePath);
			} else if (strmore.equals(content)) {

				try {
					// A file URI is passed to the chooser; any exception while building or
					// starting it is shown as the share error dialog.
					Uri imageUri = Uri.fromFile(new File(mImagePath));
					Intent intent = new Intent(Intent.ACTION_SEND);
					intent.setType("image/jpeg");
					intent.putExtra(Intent.EXTRA_SUBJECT,
							"com.jalsazo.textonphpto");
					intent.putExtra(
							Intent.EXTRA_TEXT,
							"https://play.google.com/store/apps/details?id="+getContext().getApplicationContext().getPackageName());
					intent.putExtra(Intent.EXTRA_STREAM, imageUri);
					ContextCompat.startActivity(getContext(), Intent.createChooser(intent,"https://play.google.com/store/apps/details?id="+getContext().getApplicationContext().getPackageName()),
							null);
				} catch (Exception e) {
					new DialogBase(getContext())
							.setBaseTitle(R.string.share_error)
							.setNormalBtn(R.string.common_ok, null).show();
				}

			} else if (strInstagram.equals(content)) {
				
				// Sends the file to a fixed package and shows a toast if no activity there accepts
				// the intent.
				if (mActivity != null) {
					Uri imageUri = Uri.fromFile(new File(mImagePath));
					Intent intent = new Intent(Intent.ACTION_SEND);
					intent.setType("text/plain");
					intent.setPackage("com.whatsapp");
					intent.putExtra(Intent.EXTRA_STREAM, imageUri);
					try {
						mActivity.startActivity(intent);
					} catch (ActivityNotFoundException ex) {
						Toast.makeText(mActivity, "Whatsapp have not been installed.", Toast.LENGTH_LONG).show();
					}
				}

				
			} else {

				// An entry whose package is the empty marker and whose title matches none of the
				// three actions does nothing.
				if (!strEmpty.equals(packageName)) {
					Intent intent = new Intent(Intent.ACTION_SEND);
					intent.setType("image/jpeg");
					try {
						Uri imageUri = Uri.fromFile(new File(mImagePath));
						intent.putExtra(Intent.EXTRA_STREAM, imageUri);
						intent.setPackage(packageName);
						// A missing target app raises ActivityNotFoundException and gets its own
						// dialog; any other failure shows the general share error.
						ContextCompat.startActivity(getContext(), intent, null);
					} catch (ActivityNotFoundException e) {
						new DialogBase(getContext())
								.setBaseTitle(R.string.share_error_not_found_app)
								.setNormalBtn(R.string.common_ok, null).show();
					} catch (Exception e) {
						new DialogBase(getContext())
								.setBaseTitle(R.string.share_error)
								.setNormalBtn(R.string.common_ok, null).show();
					}
				}
			}

		}
	}

	private class ShareAdapter extends ArrayAdapter<String> {

		ShareAdapter(Context context, int resource,
				int textViewResourceId, String[] objects) {
			super(context, resource, textViewResourceId, objects);
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses the recycled row when the grid supplies one, inflating only on first use.
			View view = convertView;
			if (view == null) {
				view = LayoutInflater.from(getContext()).inflate(
						R.layout.item_share, parent, false);
			}
			TextView tv = view.findViewById(R.id.item_share_text);
			
			ImageView image = view.findViewById(R.id.item_share_image);

			if (checkVisible(position)) {

				tv.setTextColor(ContextCompat.getColor(getContext(),
						R.color.white));
				tv.setText(mShareTitle[position]);
				image.setImageResource(shareImages[position]);
				// Usable rows stay non-clickable so the grid's item click fires; unusable rows are
				// made clickable below, so the row takes the tap itself and onItemClick never sees
				// it.
				view.setClickable(false);
				
			} else {
				// An entry with the empty title shows blank text but keeps its icon.
				if (mEmpty.equals(mShareTitle[position])) {
					tv.setText("");
				} else {
					tv.setText(mShareTitle[position]);
				}

				view.setClickable(true);
				image.setImageResource(shareImages[position]);
				tv.setTextColor(ContextCompat.getColor(getContext(),
						R.color.white));

			}
			return view;
		}
	}

	private static class SaveLocalTask extends ProgressTask {

		SaveLocalTask(Activity a) {
			super(a);
		}

		@Override
		protected String doInBackground(String... params) {
			String sourcePath = params[0];
			String path = null;
			Context c = mRef.get();
			if (c == null) {
				return null;
			}
			if (sourcePath != null) {
				File file = null;
				try {
					// Names the copy after the current time to the second, giving a 14-digit name
					// plus .jpg; two saves within the same second target the same file.
					file = new File(Configure.GetSaveDir(c), new SimpleDateFormat(
							"yyyyMMddHHmmss").format(new Date(System
							.currentTimeMillis())) + ".jpg");
					// An IOException leaves path null, which onPostExecute reports as the save
					// error.
					IOUtils.copyFile(new File(sourcePath), file);
					path = file.getPath();
				} catch (IOException e) {
				}
			}
			return path;
		}

		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
			Activity activity = mRef.get();
			if (activity == null) {
				return;
			}

			// Registers the new file with the media scanner so gallery apps list it, then shows
			// its path in the success dialog.
			if (result != null) {
				String p = (String) result;
				MediaScannerConnection.scanFile(activity, new String[] { p },
						new String[] { "image/jpeg" }, null);
				new DialogBase(activity).setBaseTitle(R.string.save_success)
						.setSub1(p).setNormalBtn(R.string.common_ok, null)
						.show();
			} else {
				new DialogBase(activity).setBaseTitle(R.string.save_error)
						.setNormalBtn(R.string.common_ok, null).show();
			}
		}
	}
}
