/*
 * Shares plain text through the system chooser, titled with the app name, using the subject and
 * text set on the base helper. Empty text shows a failure toast instead.
 */
package com.sybezo.coupon.share;

import android.app.Activity;
import android.content.Intent;

import com.sybezo.coupon.App;
import com.sybezo.coupon.R;

public class TextShareHelper extends BaseShareHelper<String> {
  public TextShareHelper(Activity activity) {
    super(activity);
  }

  /**
   * setText must be called first: hasText calls length on the text and would throw on null. If the
   * activity has been collected, nothing is started and no toast is shown.
   */
  public void share() {
    if (hasText()) {
      Intent mIntent = new Intent();
      mIntent.setAction(Intent.ACTION_SEND);
      mIntent.putExtra(Intent.EXTRA_SUBJECT, getSubject());
      mIntent.setType(getType());
      mIntent.putExtra(Intent.EXTRA_TEXT, getText());

      // NEW_TASK is set on the inner intent, not on the chooser intent that is actually started.
      mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      if (getActivity() != null) {
        getActivity().startActivity(
            Intent.createChooser(mIntent, getActivity().getResources().getString(R.string.app_name)));
      }
    } else {
      showToast(App.getContext().getResources().getString(R.string.share_content_fail));
    }
  }

  public boolean hasText() {
    return getText().length() != 0;
  }

  public String getType() {
    return "text/plain";
  }
}
