/*
 * Runs a product or coupon search and lets the user refine it, with the search box deciding which
 * fragment fills mainLayout. The activity starts on the result fragment for the "string_key"
 * extra, and closes at once if there are no extras. Focusing or editing the box swaps in the input
 * fragment. Clearing the box while that fragment shows brings back the product fragment. The
 * keyboard search action or the coupon text opens a fresh result fragment. Every swap goes through
 * switchFragment with a new instance, and the two fields keep only the most recent ones.
 */
package com.sybezo.coupon.activity.search;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.sybezo.coupon.R;
import com.sybezo.coupon.activity.BaseActivity;
import com.sybezo.coupon.fragment.search.SearchProductFragment;
import com.sybezo.coupon.fragment.search.SearchProductInputFragment;
import com.sybezo.coupon.fragment.search.SearchProductResultShowFragment;

import net.talretra.framework.app.ContentLayout;
import net.talretra.framework.util.KeyboardUtil;

/**
 * 商品，优惠券搜复用activity索结果页
 *
 */
@ContentLayout(R.layout.activity_search_product_result_layout)
public class SearchProductResultActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.searchEdit)
    EditText searchEdit;
    @BindView(R.id.searchCouponTxt)
    TextView searchCouponTxt;

    /**
     * Hold the last instance created by showResultFragment/showInputFragment. Fragments placed
     * through showFragment are not tracked here.
     */
    SearchProductResultShowFragment resultFragment;
    SearchProductInputFragment inputFragment;

    @Override
    public void onInitData() {
        super.onInitData();

        if (getIntent() != null && getIntent().getExtras() != null) {
            String keyword = getIntent().getExtras().getString("string_key");
            // The box is filled with the incoming keyword so a later search or edit starts from
            // it.
            searchEdit.setText(keyword);
            resultFragment = new SearchProductResultShowFragment();
            Bundle bundle = new Bundle();
            bundle.putString("string_key", keyword);
            resultFragment.setArguments(bundle);
            switchFragment(R.id.mainLayout, resultFragment, false);
        } else {
            finish();
        }
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();

        backBtn.setOnClickListener(this);
        searchCouponTxt.setOnClickListener(this);

        // Only gaining focus matters, and each time it creates a new input fragment from the
        // current text.
        searchEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    showInputFragment();
                }
            }
        });

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The branch is picked by what fills mainLayout right now. Typing "a" over results
                // opens an input fragment with "a". Typing on to "ab" calls updateKeyword("ab") on
                // that fragment. Deleting everything swaps in the product fragment. The
                // updateKeyword call relies on inputFragment being the fragment showing, which
                // holds when showInputFragment placed it.
                if (getSupportFragmentManager().findFragmentById(R.id.mainLayout) instanceof SearchProductInputFragment) {
                    if (!TextUtils.isEmpty(s.toString())) {
                        inputFragment.updateKeyword(s.toString());
                    } else {
                        showProductFragment();
                    }
                } else {
                    showInputFragment();
                }
            }
        });

        // Only IME_ACTION_SEARCH is consumed. Returning false for other actions leaves them to the
        // default handling.
        searchEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyboardUtil.hideSoftInput(SearchProductResultActivity.this);
                showResultFragment();
                return true;
            }
            return false;
        });
    }

    /**
     * The emptiness test trims, but the untrimmed text is sent. "   " starts nothing, while "
     * shoes " is passed with its spaces.
     */
    private void showResultFragment() {
        // An empty keyword starts no search.
        if (TextUtils.isEmpty(searchEdit.getText().toString().trim())) {
            return;
        }
        resultFragment = new SearchProductResultShowFragment();
        Bundle bundle = new Bundle();
        bundle.putString("string_key", searchEdit.getText().toString());
        resultFragment.setArguments(bundle);
        switchFragment(R.id.mainLayout, resultFragment, false);
    }

    private void showInputFragment() {
        inputFragment = new SearchProductInputFragment();
        Bundle bundle = new Bundle();
        // Unlike the result fragment, the input fragment gets trimmed text.
        bundle.putString("string_key", searchEdit.getText().toString().trim());
        inputFragment.setArguments(bundle);
        switchFragment(R.id.mainLayout, inputFragment, false);
    }

    private void showProductFragment() {
        Fragment fragment = new SearchProductFragment();
        Bundle bundle = new Bundle();
        // The product fragment receives 1 under "int_key".
        bundle.putInt("int_key", 1);
        fragment.setArguments(bundle);
        switchFragment(R.id.mainLayout, fragment, false);
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden before the coupon-text search, the same as for the keyboard
        // search action.
        switch (v.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.searchCouponTxt:
                KeyboardUtil.hideSoftInput(this);
                showResultFragment();
                break;
        }
    }

    /**
     * Lets other code put any fragment in the same container. This does not update resultFragment
     * or inputFragment.
     */
    public void showFragment(Fragment fragment) {
        switchFragment(R.id.mainLayout, fragment, false);
    }
}
