/*
 * Fills SoftwareManageFragment's list, progress and heading fields from a given root view, and
 * clears them again on unbind, which throws if called twice.
 */
package com.lanlevio.phone.cleaner.speed.booster.ui;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlevio.phone.cleaner.speed.booster.R;

public class SoftwareManageFragment_ViewBinding implements Unbinder {
  private SoftwareManageFragment target;

  /**
   * Looks up ids only under source, and any absent id throws rather than leaving a field null.
   */
  public SoftwareManageFragment_ViewBinding(SoftwareManageFragment target, View source) {
    this.target = target;

    target.mListVIew = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListVIew'", ListView.class);
    target.mProgressBar = Utils.findRequiredView(source, R.id.progress_bar_layout, "field 'mProgressBar'");
    target.mProgressText = Utils.findRequiredViewAsType(source, R.id.progress_bar_text, "field 'mProgressText'", TextView.class);
    target.mTopText = Utils.findRequiredViewAsType(source, R.id.head_text, "field 'mTopText'", TextView.class);
  }

  @Override
  public void unbind() {
    SoftwareManageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so a repeated unbind fails the check above instead of touching the fields
    // again.
    this.target = null;

    target.mListVIew = null;
    target.mProgressBar = null;
    target.mProgressText = null;
    target.mTopText = null;
  }
}
