/*
 * Fills DayTimeType3View's two text views and its month alias array from a source view, and clears
 * the view references on unbind.
 */
package com.jalsazo.textonphoto.ui.daytimeview;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalsazo.textonphoto.R;

public class DayTimeType3View_ViewBinding implements Unbinder {
  private DayTimeType3View target;

  public DayTimeType3View_ViewBinding(DayTimeType3View target) {
    // With one argument, the view is its own lookup root.
    this(target, target);
  }

  public DayTimeType3View_ViewBinding(DayTimeType3View target, View source) {
    this.target = target;

    target.mDayView = Utils.findRequiredViewAsType(source, R.id.day_text, "field 'mDayView'", TextView.class);
    // Each lookup throws if its id is missing or is not a TextView.
    target.mTimeView = Utils.findRequiredViewAsType(source, R.id.time_text, "field 'mTimeView'", TextView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mMonthAlias = res.getStringArray(R.array.month_alias);
  }

  @Override
  public void unbind() {
    DayTimeType3View target = this.target;
    // Unbinding works only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the views are cleared; mMonthAlias keeps its array.
    target.mDayView = null;
    target.mTimeView = null;
  }
}
