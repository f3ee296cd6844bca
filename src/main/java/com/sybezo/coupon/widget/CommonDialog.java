package com.sybezo.coupon.widget;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A dialog without a title that shows the given view, in the given theme.
 */
public class CommonDialog extends DialogFragment {

    private View contentView;

    public CommonDialog(View contentView, int themeResId) {
        this.contentView = contentView;
        setStyle(STYLE_NO_TITLE, themeResId);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return contentView;
    }
}
