package net.talretra.framework.rx.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.framework.resources.R;

import net.talretra.framework.app.BaseApp;
import net.talretra.framework.util.DensityUtils;
import net.talretra.framework.util.Logger;

/**
 * 实现自定义顶部导航栏
 * Implement a custom top navigation bar
 */
public class TitleModule extends LinearLayout {

    TextView leftTitle, centerTitle;

    ViewGroup rightArea;
    View titleArea;
    private ImageView backImage;

    private View.OnClickListener backClickListener;

    public TitleModule(Context context) {
        super(context);
        init(context);
    }

    public TitleModule(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TitleModule(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater infla = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates into this view with attachToRoot true, so the lookups below search its own
        // children.
        View v = infla.inflate(R.layout.module_layout_top_bar, this, true);
        titleArea = v.findViewById(R.id.rlTitle);

        leftTitle = v.findViewById(R.id.tvTitleLeft);
        centerTitle = v.findViewById(R.id.tvTitleCenter);
        backImage = v.findViewById(R.id.ivBack);
        rightArea = v.findViewById(R.id.toolbar_right_area);

        //默认是居中的 Defaults are centered
        setTitleGravity(2);
    }

    /**
     * 添加右侧菜单项
     * Add right side menu items
     */
    public void addMenuItem(int menuId, int iconRes, View.OnClickListener listener) {

        // menuId doubles as the view id, so a second call with the same id updates icon and
        // listener instead of adding a duplicate.
        ViewGroup menuView = rightArea.findViewById(menuId);//查找已有的菜单 Find the existing menu
        if (menuView == null) {
            //创建 Create
            menuView = (ViewGroup) LayoutInflater.from(rightArea.getContext()).inflate(R.layout.layout_menu, rightArea, false);
            ImageView menuIcon = menuView.findViewById(R.id.menu_icon);
            menuIcon.setImageResource(iconRes);
            menuView.setOnClickListener(listener);
            menuView.setId(menuId);
            rightArea.addView(menuView);//添加到右边区域
        } else {//更新ID id为menuId的 icon图标 点击事件监听
            // Update
            ImageView iv = menuView.findViewById(R.id.menu_icon);
            iv.setImageResource(iconRes);
            menuView.setOnClickListener(listener);
        }
    }

    /**
     * 添加自定义菜单View
     * Add custom menu view
     */

    public void addCustomMenu(int menuId, TextView view) {
        // The view takes menuId as its id, so an existing view with menuId is removed before the
        // new one is added. The passed view must not already have a parent, or addView throws.
        View menuView = rightArea.findViewById(menuId);//查找已有的菜单 Find the existing menu
        if (menuView != null) {
            Logger.info("右边自定义menu id:" + view.getText().toString() + "," + rightArea.getChildCount());
            rightArea.removeView(menuView);
        }
        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT
        );

        // Fills the bar's height and gets 16sp white centered text with 10dp side padding.
        view.setLayoutParams(layoutParams);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setPadding(DensityUtils.dpToPx(10), 0, DensityUtils.dpToPx(10), 0);

        view.setTextColor(BaseApp.getContext().getResources().getColor(R.color.white));
        view.setGravity(Gravity.CENTER);
        view.setId(menuId);

        Logger.info("右边自定义menu id:" + view.getText().toString() + "," + rightArea.getChildCount());
        rightArea.addView(view);
        Logger.info("右边自定义menu id:" + view.getText().toString() + "," + rightArea.getChildCount() + "," + rightArea.getLayoutParams().width);
    }

    /**
     * 清空右侧菜单项
     * Clear right side menu items
     */
    public void clearMenus() {
        Logger.info("右边自定义menu id:");
        rightArea.removeAllViews();
    }

    /**
     * 设置Title的对齐格式
     * Set the alignment of the title
     */
    public void setTitleGravity(int gravity) {

        Logger.debug("gravity:" + gravity);

        // 0 and 2 show the centered title; any other value shows the left one.
        if (gravity == 0) {
            leftTitle.setVisibility(View.GONE);
            centerTitle.setVisibility(VISIBLE);

        } else if (2 == gravity) {
            leftTitle.setVisibility(GONE);
            centerTitle.setVisibility(VISIBLE);
        } else {
            leftTitle.setVisibility(View.VISIBLE);
            centerTitle.setVisibility(View.GONE);

        }
    }

    /**
     * 添加title显示文字
     * Add title display text
     */

    public void setTitle(String title) {
        // Null or empty text leaves the current title unchanged.
        if (TextUtils.isEmpty(title)) return;
        centerTitle.setText(title);
    }

    public void setTitle(int resId) {

        // Unlike the String overload, this always sets the text.
        centerTitle.setText(resId);
    }

    /**
     * 添加返回的标志
     * Add back sign
     */
    public void setBack(String back) {

        // Null or empty text leaves the current back text unchanged.
        if (TextUtils.isEmpty(back)) return;
        leftTitle.setText(back);
    }

    public void setBack(int back) {
        leftTitle.setText(back);
    }

    /**
     * 添加左边按钮的可视性
     * Add visibility to the left button
     */
    public void setLeftButtonVisibility(boolean visible) {
        // INVISIBLE keeps the button's space; hideBackButton() uses GONE instead.
        int visibility = visible ? VISIBLE : View.INVISIBLE;
        backImage.setVisibility(visibility);
    }

    /**
     * 更新左边的图标
     * Update the icon on the left
     */

    public void setLeftImageRes(int resId) {
        backImage.setImageResource(resId);
    }

    /**
     * 左边img的背景颜色设置，传递资源id
     * Background color setting of the left img, pass the resource id
     *
     * @param colorRes 颜色资源id Color resource id
     */
    public void setLeftImageBackgroundColor(int colorRes) {
        // Expects a color resource id, not a color value.
        backImage.setBackgroundColor(this.getResources().getColor(colorRes));
    }

    /**
     * @return 返回按钮的图片
     * The back button image
     */
    public ImageView getImgBack() {
        return backImage;
    }

    /**
     * 设置左边事件的监听
     * Set the listener for left event
     */
    public void setBackOnClickListener(OnClickListener listener) {
        // The same listener serves the back image and the left title.
        this.backClickListener = listener;
        backImage.setOnClickListener(this.backClickListener);
        leftTitle.setOnClickListener(this.backClickListener);
    }

    /**
     * 设置标题区域的背景色
     * Set the background color of the title area
     */
    @Override
    public void setBackgroundColor(int color) {
        // Colors only the title area when present, leaving this layout's own background untouched.
        if (titleArea != null) {
            titleArea.setBackgroundColor(color);
        } else {
            super.setBackgroundColor(color);
        }
    }

    @Override
    public void setBackgroundResource(int resid) {
        // The resource goes on this layout and also on the title area when present.
        super.setBackgroundResource(resid);
        if (titleArea != null) {
            titleArea.setBackgroundResource(resid);
        } else {
            super.setBackgroundResource(resid);
        }
    }

    /**
     * Expects a color resource id; applies to both titles.
     */
    public void setTitleTextColor(int colorRes) {
        leftTitle.setTextColor(this.getResources().getColor(colorRes));
        centerTitle.setTextColor(this.getResources().getColor(colorRes));
    }

    public void hideBackButton() {
        backImage.setVisibility(GONE);
        // Clears only the image's listener; leftTitle still responds to clicks.
        backImage.setOnClickListener(null);
    }

}
