/*
 * Configures the toolbar view of an activity or fragment: a TitleModule found by R.id.toolbar.
 * Callers fill a Builder with title text, back icon and listener, colors and backgrounds, then
 * pass it to build. build looks up the view, applies each setting and keeps the result for
 * getTitleModule. When no toolbar is found, build logs and throws instead.
 */
package net.talretra.framework.rx.view;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.framework.resources.R;

import java.util.ArrayList;
import java.util.List;

import net.talretra.framework.activity.RxAppCompatActivity;
import net.talretra.framework.fragment.RxBaseFragment;
import net.talretra.framework.util.Logger;

/**
 * 顶部导航栏管理类
 */
public class TitleManager {

    /**
     * Null until a build succeeds.
     */
    private TitleModule titleModule;

    /**
     * If the builder throws, the exception propagates and the earlier titleModule is kept.
     */
    public TitleManager build(Builder builder) throws Exception {
        this.titleModule = builder.build();
        return this;
    }

    public TitleModule getTitleModule() {
        return titleModule;
    }

    /**
     * When menuView is set, it is added as a custom view and the icon and listener are ignored;
     * otherwise an icon item is created or updated.
     */
    public static final class MenuItem {
        int menuId;
        int iconRes;
        TextView menuView;
        View.OnClickListener listener;
    }

    public static final class Builder {

        private RxAppCompatActivity activity;
        private RxBaseFragment fragment;
        private boolean transparent = false;

        private int backgroundRes;
        private int leftImageBgColor;
        private int titleTextColor;

        private boolean hideBack = false;

        /**
         * TitleModule.setTitleGravity shows the centered title for 0 or 2 and the left title for
         * any other value.
         */
        private int gravity = 2;

        /**
         * When empty, build clears every right-side menu view.
         */
        private List<MenuItem> menuItems = new ArrayList<>();

        public Builder() {

        }

        public final Builder setActivity(RxAppCompatActivity act) {
            this.activity = act;
            return this;
        }

        //设置标题文字 Set title text
        private String titleText;

        public final Builder setTitleText(String txt) {
            this.titleText = txt;
            return this;
        }

        //左边返回操作相关的设置 Related settings for left back operation
        private String backText;
        private int backIconRes;
        private View.OnClickListener backListener;

        public final Builder setBackIcon(int resid, View.OnClickListener listener) {
            this.backIconRes = resid;
            this.backListener = listener;
            return this;
        }

        /**
         * The fragment is checked after the activity, so it wins when both are set. With neither
         * set, object is void.class, whose class is Class, so the message reads "topBar is null at
         * Class".
         */
        private TitleModule build() throws Exception {

            TitleModule titleBar = null;
            Object object = void.class;

            if (activity != null) {
                titleBar = activity.findViewById(R.id.toolbar);
                object = activity;
            }

            if (fragment != null) {
                titleBar = fragment.findViewById(R.id.toolbar);
                object = fragment;
            }

            if (titleBar == null) {
                Logger.error("topBar is null at " + object.getClass().getSimpleName());
                throw new Exception("topBar is null at " + object.getClass().getSimpleName());
            }

            // TitleModule ignores empty strings here, so an unset title or back text leaves the
            // previous text in place.
            titleBar.setTitle(titleText);
            titleBar.setBack(backText);

            // With no listener given, back presses go to onBackPressed below.
            if (backListener == null) {
                //未设置返回监听时，默认退栈
                backListener = this::onBackPressed;
            }

            // Items whose id already exists are updated or replaced. A non-empty list does not
            // remove older menus that are absent from it.
            if (menuItems.size() != 0) {
                Logger.info("右边自定义menu size:" + menuItems.size());
                for (MenuItem item : menuItems) {
                    Logger.info("右边自定义menu id:" + item.menuId);
                    if (item.menuView != null) {
                        Logger.info("右边自定义menu id:" + item.menuId);
                        titleBar.addCustomMenu(item.menuId, item.menuView);
                    } else {
                        titleBar.addMenuItem(item.menuId, item.iconRes, item.listener);
                    }
                }
            } else {
                titleBar.clearMenus();
            }

            Logger.info("topBar is not null at " + object.getClass().getSimpleName());

            titleBar.setTitleGravity(gravity);

            int backRes;
            // Zero means no icon was set, so the default back selector is used.
            if (backIconRes == 0) {
                backRes = R.drawable.selector_icon_back;
            } else {
                backRes = backIconRes;
            }

            // The listener is put on both the back image and the left title.
            titleBar.setBackOnClickListener(backListener);

            titleBar.getImgBack().setImageResource(backRes);

            // This runs after the listener is set; hideBackButton clears only the image's
            // listener, so the left title still responds.
            if (hideBack) {
                titleBar.getImgBack().setVisibility(View.GONE);
                titleBar.hideBackButton();
            }

            // Applied before the background resource, so a later backgroundRes replaces the
            // transparency.
            if (transparent) {
                titleBar.setBackgroundColor(Color.parseColor("#00000000"));
            }

            // In these checks, zero or below means the value was never set.
            if (backgroundRes > 0) {
                titleBar.setBackgroundResource(backgroundRes);
            }

            // The value is a color resource id; TitleModule resolves it to a color.
            if (leftImageBgColor > 0) {
                titleBar.setLeftImageBackgroundColor(leftImageBgColor);
            }

            if (titleTextColor > 0) {
                titleBar.setTitleTextColor(titleTextColor);
            }

            return titleBar;
        }

        /**
         * The fragment's host activity is preferred. If there is no activity, for example when the
         * fragment is detached, nothing happens.
         */
        private void onBackPressed(View v) {
            Activity act = null;
            if (activity != null) {
                act = activity;
            }

            if (fragment != null) {
                act = fragment.getActivity();
            }
            if (act != null) {
                Logger.info("activity onBackPressed");
                act.onBackPressed();
            }
        }

        public Builder setBackgroundRes(int backgroundRes) {
            this.backgroundRes = backgroundRes;
            return this;
        }

        /**
         * Takes a color resource id, not a color value.
         */
        public Builder setLeftImageBackground(int colorRes) {
            this.leftImageBgColor = colorRes;
            return this;
        }

        public Builder setTitleTextColorRes(int colorRes) {
            this.titleTextColor = colorRes;
            return this;
        }

    }

    public enum TitleMode {
        HOME_PAGE, DEF_PAGE, FROM_HOME_PAGE, HIDE
    }
}
