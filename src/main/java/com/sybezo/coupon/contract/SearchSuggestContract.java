/*
 * Search suggestion contract: the view receives plain suggestion strings through one method and
 * SearchRelevancyModel entries through another, and the presenter marker declares nothing.
 */
package com.sybezo.coupon.contract;

import com.sybezo.coupon.MvpView;
import com.sybezo.coupon.model.search.SearchRelevancyModel;

import java.util.List;

/**
 * 搜索提示
 */
public interface SearchSuggestContract {

    interface View extends MvpView {

        void showSuggestions(List<String> suggestions);

        void showRelevancy(List<SearchRelevancyModel> relevancyData);
    }

    /**
     * Presenter marker; BaseView comes from BasePresenter.
     */
    interface Presenter {

    }

}
