/*
 * Fills DayTimeType1View's two text views and its month alias array from a source view, and clears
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

public class DayTimeType1View_ViewBinding implements Unbinder {
  private DayTimeType1View target;

  public DayTimeType1View_ViewBinding(DayTimeType1View target) {
    // With one argument, the view is its own lookup root.
    this(target, target);
  }

  public DayTimeType1View_ViewBinding(DayTimeType1View target, View source) {
    this.target = target;

    target.mDayView = Utils.findRequiredViewAsType(source, R.id.day_text, "field 'mDayView'", TextView.class);
    target.mTimeView = Utils.findRequiredViewAsType(source, R.id.time_text, "field 'mTimeView'", TextView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    // The array comes from the source context's resources, not from the layout.
    target.mMonthAlias = res.getStringArray(R.array.month_alias);
  }

  @Override
  public void unbind() {
    DayTimeType1View target = this.target;
    // Unbinding works only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view references are cleared; mMonthAlias keeps its array.
    target.mDayView = null;
    target.mTimeView = null;
  }
}
