package com.sybezo.coupon.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

/**
 * A dialog along the bottom of the screen, as wide as the screen, listing the rows of the given
 * adapter. Clicks on the rows are the adapter's business.
 */
public class BottomDialog extends Dialog {

    public BottomDialog(Context context, RecyclerView.Adapter<?> adapter) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        recyclerView.setBackgroundColor(Color.WHITE);
        setContentView(recyclerView);

        Window window = getWindow();
        // The dialog theme's framed background would inset the list from the screen's edges.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
