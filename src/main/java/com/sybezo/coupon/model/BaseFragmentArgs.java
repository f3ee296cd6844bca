/*
 * Describes one fragment page: its class, a title resource, an icon resource and a bundle of
 * arguments. getFragmentInstance creates the fragment by reflection and hands it the collected
 * arguments.
 */
package com.sybezo.coupon.model;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.sybezo.coupon.R;
import com.sybezo.coupon.fragment.BaseFragment;

import java.io.Serializable;

public class BaseFragmentArgs implements Serializable {
  private static final long serialVersionUID = 1L;
  public int name;
  public int drawable;
  /**
   * Transient, so it comes back null after Java deserialization; addBundle creates a new one if
   * needed.
   */
  private transient Bundle bundle;
  private Class<? extends BaseFragment> fragment;

  public BaseFragmentArgs(Class<? extends BaseFragment> fragment, int nameId, int drawableId) {
    this.fragment = fragment;
    // A zero resource id falls back to the app name and the launcher icon.
    this.name = nameId == 0 ? R.string.app_name : nameId;
    this.drawable = drawableId == 0 ? R.mipmap.ic_launcher : drawableId;
    addBundle(new Bundle());
  }

  public Bundle getBundle() {
    return bundle;
  }

  public BaseFragmentArgs addBundle(Bundle bundle) {
    if (this.bundle == null) this.bundle = new Bundle();
    this.bundle.putAll(bundle);
    return this;
  }

  public Class<? extends BaseFragment> getFragment() {
    return fragment;
  }

  /**
   * The class needs a public no-argument constructor. If creation fails, the stack trace is
   * printed and null is returned, so callers must check for null.
   */
  public Fragment getFragmentInstance() {
    Fragment fragment = null;
    try {
      fragment = this.fragment.newInstance();
      fragment.setArguments(bundle);
    } catch (Exception e) {
      e.printStackTrace();
    }

    return fragment;
  }
}
