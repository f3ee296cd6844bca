/*
 * Supplies the bottom-tab entries of the home screen: a title plus a selected and an unselected
 * icon per tab. getHomeTabList pairs each title from the string array with the icons at the same
 * index.
 */
package com.sybezo.coupon.model;

import com.sybezo.coupon.App;
import com.sybezo.coupon.R;
import com.flyco.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;

public class HomeTabEntity implements CustomTabEntity {
  public String title;
  public int selectedIcon;
  public int unSelectedIcon;

  public HomeTabEntity(String title, int selectedIcon, int unSelectedIcon) {
    this.title = title;
    this.selectedIcon = selectedIcon;
    this.unSelectedIcon = unSelectedIcon;
  }

  @Override public String getTabTitle() {
    return title;
  }

  @Override public int getTabSelectedIcon() {
    return selectedIcon;
  }

  @Override public int getTabUnselectedIcon() {
    return unSelectedIcon;
  }

  /**
   * Index order must match the home_tab_title array: pick, nine-new, category, me.
   */
  private static int[] getUnSelectResourceArray() {
    return new int[] {
        R.drawable.home_pick_not_select, R.drawable.home_nine_new_not_select,
        R.drawable.home_category_not_select, R.drawable.home_me_not_select
    };
  }

  private static int[] getSelectResourceArray() {
    return new int[] {
        R.drawable.home_pick_select, R.drawable.home_nine_new_select, R.drawable.home_category_select,
        R.drawable.home_me_select
    };
  }

  public static ArrayList<CustomTabEntity> getHomeTabList() {
    ArrayList<CustomTabEntity> homeTabEntityList = new ArrayList<>();
    String[] tabTitles = App.getInstance()
        .getResources()
        .getStringArray(R.array.home_tab_title);
    // The icon arrays hold four entries, so a fifth title would throw
    // ArrayIndexOutOfBoundsException, while fewer titles use only the first icons. For example, i
    // = 0 pairs the first title with home_pick_select and home_pick_not_select. Both arrays are
    // rebuilt on each pass.
    for (int i = 0, len = tabTitles.length; i < len; i++) {
      HomeTabEntity homeTabEntity = new HomeTabEntity(tabTitles[i], getSelectResourceArray()[i],
          getUnSelectResourceArray()[i]);
      homeTabEntityList.add(homeTabEntity);
    }
    return homeTabEntityList;
  }
}
