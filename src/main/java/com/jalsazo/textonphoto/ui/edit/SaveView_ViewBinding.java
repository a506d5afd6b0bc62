/*
 * Connects SaveView's share grid, final image and action button by view id and loads the two share
 * string arrays from resources. Both constructors end in the same binding; the one-argument form
 * searches the target view itself. unbind clears the view fields and the grid listener and may run
 * only once.
 */
package com.jalsazo.textonphoto.ui.edit;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalsazo.textonphoto.R;

/**
 * Binds the share grid (item clicks go to onItemClick), the final image and the action button,
 * then fills the share titles and packages. Both arrays follow the order of shareImages.
 */
public class SaveView_ViewBinding implements Unbinder {
  private SaveView target;

  private View gridView;

  public SaveView_ViewBinding(SaveView target) {
    this(target, target);
  }

  public SaveView_ViewBinding(final SaveView target, View source) {
    this.target = target;

    View view;
    // A missing id throws at once, with a message naming the field and the method.
    view = Utils.findRequiredView(source, R.id.gridview, "field 'mGridView' and method 'onItemClick'");
    target.mGridView = Utils.castView(view, R.id.gridview, "field 'mGridView'", GridView.class);
    // The grid is kept so unbind can remove its click listener.
    gridView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    target.mImageFinal = Utils.findRequiredViewAsType(source, R.id.image_final, "field 'mImageFinal'", ImageView.class);
    target.mActionItem = Utils.findRequiredViewAsType(source, R.id.action_item, "field 'mActionItem'", ImageButton.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // Read once at binding; unbind leaves both arrays on the target.
    target.mShareTitle = res.getStringArray(R.array.shares);
    target.mPackages = res.getStringArray(R.array.share_package);
  }

  @Override
  public void unbind() {
    SaveView target = this.target;
    // A second unbind throws, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGridView = null;
    target.mImageFinal = null;
    target.mActionItem = null;

    ((AdapterView<?>) gridView).setOnItemClickListener(null);
    gridView = null;
  }
}
