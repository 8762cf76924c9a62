/*
 * Connects MemoryCleanActivity to its layout. The constructor fills seven view fields by id and
 * wires the one-key clear button to onClickClear. unbind later nulls those fields and detaches the
 * listener, and it may run only once.
 */
package com.lanlevio.phone.cleaner.speed.booster.ui;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlevio.phone.cleaner.speed.booster.R;
import com.github.premnirmal.textcounter.CounterView;

public class MemoryCleanActivity_ViewBinding implements Unbinder {
  private MemoryCleanActivity target;

  private View clearView;

  public MemoryCleanActivity_ViewBinding(MemoryCleanActivity target) {
    // Searches the whole window through its decor view, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MemoryCleanActivity_ViewBinding(final MemoryCleanActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source; the quoted text only names the member
    // in that error.
    target.mBottomLinear = Utils.findRequiredView(source, R.id.bottom_linear_layout, "field 'mBottomLinear'");
    target.mHeader = Utils.findRequiredView(source, R.id.head, "field 'mHeader'");
    target.mList = Utils.findRequiredViewAsType(source, R.id.process_list, "field 'mList'", ListView.class);
    target.mProgressBar = Utils.findRequiredView(source, R.id.progress_bar_layout, "field 'mProgressBar'");
    target.mProgressBarText = Utils.findRequiredViewAsType(source, R.id.progress_bar_text, "field 'mProgressBarText'", TextView.class);
    target.mSuffix = Utils.findRequiredViewAsType(source, R.id.suffix, "field 'mSuffix'", TextView.class);
    target.mTextCounter = Utils.findRequiredViewAsType(source, R.id.percent_number, "field 'mTextCounter'", CounterView.class);
    View view = Utils.findRequiredView(source, R.id.one_key_clear, "method 'onClickClear'");
    // Kept so unbind can remove the listener from this exact view.
    clearView = view;
    // The debouncing listener drops clicks that arrive right after one it has handled, so a quick
    // double tap starts only one clean.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClear();
      }
    });
  }

  @Override
  public void unbind() {
    MemoryCleanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind fails the check above instead of running
    // again.
    this.target = null;

    target.mBottomLinear = null;
    target.mHeader = null;
    target.mList = null;
    target.mProgressBar = null;
    target.mProgressBarText = null;
    target.mSuffix = null;
    target.mTextCounter = null;

    clearView.setOnClickListener(null);
    clearView = null;
  }
}
