/*
 * Base for share helpers: it holds the activity to start from, an optional subject and content of
 * type T. Subclasses read these through the package-private getters when they build their intents.
 */
package com.sybezo.coupon.share;

import android.app.Activity;
import android.text.TextUtils;

import java.lang.ref.WeakReference;

public abstract class BaseShareHelper<T> implements ToastSupport {
  /**
   * A weak reference does not keep the activity alive, so getActivity can return null once it has
   * been collected.
   */
  private WeakReference<Activity> activityRef;
  private String subject;
  private T text;

  BaseShareHelper(Activity activity) {
    this.activityRef = new WeakReference<>(activity);
  }

  String getSubject() {
    // Null and empty subjects are both returned as "".
    return !TextUtils.isEmpty(subject) ? subject : "";
  }

  public void setSubject(String subject) {
    this.subject = subject;
  }

  T getText() {
    return text;
  }

  public void setText(T text) {
    this.text = text;
  }

  public Activity getActivity() {
    return activityRef.get();
  }
}
