/*
 * Search start page: a tag list of hot words and a list of input suggestions, both filled by
 * SearchPresenter through the two View methods. initView binds the views and the suggestion
 * adapter. initListeners then wires the keyboard search action, suggestion taps and the
 * presenter's watch on the search box. onFirstLoad asks the presenter for hot words. Every way of
 * starting a search ends in openSearchResult, which opens SearchProductResultActivity with the
 * keyword under "string_key".
 */
package com.sybezo.coupon.fragment.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sybezo.coupon.R;
import com.sybezo.coupon.activity.search.SearchProductResultActivity;
import com.sybezo.coupon.adapter.SearchRelevancyAdapter;
import com.sybezo.coupon.contract.SearchSuggestContract;
import com.sybezo.coupon.fragment.BaseMvpFragment;
import com.sybezo.coupon.model.search.SearchRelevancyModel;
import com.sybezo.coupon.presenter.SearchPresenter;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import net.talretra.framework.app.ContentLayout;
import net.talretra.framework.util.KeyboardUtil;

/**
 * 搜索：热词和输入联想。Inside SearchProductResultActivity ("int_key" = 1) the activity's own
 * search box is used, so this fragment's search bar is hidden there.
 */
@ContentLayout(R.layout.fragment_search_product_layout)
public class SearchProductFragment extends BaseMvpFragment<SearchPresenter> implements SearchSuggestContract.View {

    /*搜索栏*/
    LinearLayout searchLayout;
    /**
     * Read when the keyboard's search action fires, and handed to presenter.bindSearchInput.
     */
    EditText searchEdit;
    /*热词*/
    TagFlowLayout hotTagLayout;
    /*联想*/
    RecyclerView relevancyRecyclerView;

    SearchRelevancyAdapter relevancyAdapter;

    @Override
    protected void injectDependencies() {
        // Fills presenter. initListeners and onFirstLoad both call it, so it has to be set before
        // they run.
        createComponent().inject(this);
    }

    @Override
    protected void initView() {
        super.initView();
        searchLayout = findViewById(R.id.searchLayout);
        searchEdit = findViewById(R.id.searchEdit);
        hotTagLayout = findViewById(R.id.hotTagLayout);
        relevancyRecyclerView = findViewById(R.id.relevancyRecyclerView);

        // With no arguments, or any other int_key value (getInt gives 0 when the key is absent),
        // the bar stays visible.
        if (getArguments() != null && getArguments().getInt("int_key") == 1) {
            searchLayout.setVisibility(View.GONE);
        }
        relevancyAdapter = new SearchRelevancyAdapter(R.layout.item_search_relevancy_layout, new ArrayList<>());
        relevancyRecyclerView.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        relevancyAdapter.bindToRecyclerView(relevancyRecyclerView);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        searchEdit.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard's search action is handled here. Returning false leaves every
            // other action to its default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyboardUtil.hideSoftInput(getHostActivity());
                // The text is trimmed, so a box holding only spaces counts as empty and opens
                // nothing.
                openSearchResult(searchEdit.getText().toString().trim());
                return true;
            }
            return false;
        });
        relevancyAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> onRelevancyClick(baseQuickAdapter, view, position));
        // Needs searchEdit bound in initView and presenter injected first.
        presenter.bindSearchInput(searchEdit);
    }

    @Override
    protected void onFirstLoad() {
        super.onFirstLoad();
        presenter.loadHotWords();
    }

    private void onRelevancyClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // getItem returns the suggestion at the tapped position, and getKw gives its keyword.
        openSearchResult(relevancyAdapter.getItem(position).getKw());
    }

    /**
     * An empty keyword opens nothing.
     */
    private void openSearchResult(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        Intent intent = new Intent(getHostActivity(), SearchProductResultActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("string_key", keyword);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 热词，点击即搜索
     */
    @Override
    public void showSuggestions(List<String> suggestions) {
        // The inflater comes from the host activity, so the tags are inflated with the activity's
        // theme.
        LayoutInflater inflater = LayoutInflater.from(getHostActivity());
        // A new adapter replaces any earlier hot-word list each time the presenter calls this.
        hotTagLayout.setAdapter(new TagAdapter<String>(suggestions) {
            @Override
            public View getView(FlowLayout parent, int position, String word) {
                View mView = inflater.inflate(R.layout.item_common_product_tag_flow_layout, null);
                TextView routeTxt = mView.findViewById(R.id.routeTxt);
                // setTextSize(float) takes the value in sp.
                routeTxt.setTextSize(13);
                routeTxt.setTextColor(getResources().getColor(R.color.black_2e2d34));
                routeTxt.setBackgroundResource(R.drawable.shape_common_big_xml);
                routeTxt.setText(word);
                // Each tag's listener holds its own word, so a tap searches for that tag's text.
                routeTxt.setOnClickListener(v -> openSearchResult(word));
                return mView;
            }
        });
    }

    /**
     * 输入联想；没有联想时（比如输入框为空）显示热词
     */
    @Override
    public void showRelevancy(List<SearchRelevancyModel> relevancyData) {
        // relevancyData must not be null, because isEmpty is called on it directly.
        relevancyAdapter.setNewData(relevancyData);
        // An empty list hides the suggestion view, leaving the hot words as the visible content.
        relevancyRecyclerView.setVisibility(relevancyData.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
