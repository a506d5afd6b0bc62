/*
 * Fills DayTimeType2View's time text view and month alias array from a source view, and clears the
 * view reference on unbind.
 */
package com.jalsazo.textonphoto.ui.daytimeview;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalsazo.textonphoto.R;

public class DayTimeType2View_ViewBinding implements Unbinder {
  private DayTimeType2View target;

  public DayTimeType2View_ViewBinding(DayTimeType2View target) {
    this(target, target);
  }

  public DayTimeType2View_ViewBinding(DayTimeType2View target, View source) {
    this.target = target;

    // The lookup throws if time_text is missing or is not a TextView.
    target.mTimeView = Utils.findRequiredViewAsType(source, R.id.time_text, "field 'mTimeView'", TextView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    // The array is read from the source context's resources.
    target.mMonthAlias = res.getStringArray(R.array.month_alias);
  }

  @Override
  public void unbind() {
    DayTimeType2View target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // mMonthAlias is left in place.
    target.mTimeView = null;
  }
}
