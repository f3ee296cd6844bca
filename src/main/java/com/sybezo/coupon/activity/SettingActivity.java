/*
 * Settings screen with a styled title bar whose back icon finishes the activity, and a row that
 * clears the image cache. The cache size label is filled once in onInitData and refreshed after
 * each clear that succeeds. The clear runs as an Rx stream through RxHelper.
 */
package com.sybezo.coupon.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.sybezo.coupon.App;
import com.sybezo.coupon.R;
import com.sybezo.coupon.utils.ImageCacheManager;

import net.talretra.framework.app.ContentLayout;
import net.talretra.framework.rx.BaseObserver;
import net.talretra.framework.rx.RxHelper;
import net.talretra.framework.rx.view.TitleManager;
import net.talretra.framework.util.ClickUtils;
import net.talretra.framework.util.ToastUtils;

/**
 * 设置页
 */
@ContentLayout(R.layout.activity_setting_layout)
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.modifyLayout)
    RelativeLayout modifyLayout;
    @BindView(R.id.logoutBtn)
    Button logoutBtn;
    @BindView(R.id.cacheSizeTxt)
    TextView cacheSizeTxt;
    @BindView(R.id.cacheLayout)
    RelativeLayout cacheLayout;

    @Override
    protected TitleManager.Builder buildTitleBar(TitleManager.Builder builder) {
        // The back icon calls finish directly rather than going through onBackPressed.
        builder.setBackgroundRes(R.drawable.shape_search_title_bg_xml);
        builder.setLeftImageBackground(R.color.transparent_color);
        // 标题栏返回按钮与标题
        return builder.setBackIcon(R.drawable.back_white_icon, this::onBackClicked)
                .setTitleText(this.getResources().getString(R.string.setting)).setTitleTextColorRes(R.color.colorWhite);
    }

    private void onBackClicked(View view) {
        this.finish();
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        modifyLayout.setOnClickListener(this);
        logoutBtn.setOnClickListener(this);
        cacheLayout.setOnClickListener(this);
    }

    @Override
    public void onInitData() {
        super.onInitData();
        // Views are bound by now, because BaseActivity binds them before calling onInitData.
        cacheSizeTxt.setText(ImageCacheManager.getInstance().getCacheSize(this));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            // Only the cache row has an action; clicks on the other two registered views reach the
            // default branch.
            case R.id.cacheLayout:
                confirmClearCache();
                break;
            default:
                break;
        }
    }

    private void confirmClearCache() {
        // Returns without clearing when ClickUtils.isBlocked reports true.
        if (ClickUtils.isBlocked()) {
            return;
        }
        // The stream emits a single true, which map hands to clearCacheData; the observer gets
        // this activity through BaseObserver's constructor.
        RxHelper.subscribe(io.reactivex.Observable.just(true)
                .map(this::clearCacheData), new BaseObserver<Boolean>(this) {
            @Override
            public void onNext(Boolean cleared) {
                super.onNext(cleared);
                ToastUtils.makeText(App.getInstance(), SettingActivity.this.getResources().getString(R.string.clear_success)).show();
                // Re-reads the size after the clear so the label shows the new value.
                cacheSizeTxt.setText(ImageCacheManager.getInstance().getCacheSize(SettingActivity.this));
            }
        });
    }

    /**
     * The argument is ignored and the result is always true, so onNext only runs if clearAllCache
     * did not throw.
     */
    private Boolean clearCacheData(Boolean confirmed) throws Exception {
        ImageCacheManager.getInstance().clearAllCache(this);
        return true;
    }

}
