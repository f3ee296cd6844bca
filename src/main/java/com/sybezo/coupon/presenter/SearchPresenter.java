/*
 * Serves the search screen. loadHotWords fetches hot words once and shows at most ten.
 * bindSearchInput turns typing in an EditText into signed suggestion requests whose results go to
 * showRelevancy. Every request map carries appKey and version and is signed after all other keys
 * are set. Both observers are ProgressObserver instances built on getContext(), which must
 * implement RxHost.
 */
package com.sybezo.coupon.presenter;

import android.text.TextUtils;
import android.widget.EditText;

import com.sybezo.coupon.App;
import com.sybezo.coupon.BasePresenter;
import com.sybezo.coupon.contract.SearchSuggestContract;
import com.sybezo.coupon.model.search.SearchRelevancyModel;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import net.talretra.framework.rx.ProgressObserver;
import net.talretra.framework.rx.RxHost;

public class SearchPresenter extends BasePresenter<SearchSuggestContract.View> implements SearchSuggestContract
        .Presenter {

    /**
     * constructor init SearchPresenter
     *
     * @param app App
     */
    SearchPresenter(App app) {
        this.app = app;
    }

    public void loadHotWords() {
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("appKey", "YOUR_APP_KEY");
        params.put("version", "v1.0.1");
        // Only appKey and version are signed here; the TreeMap keeps the keys sorted.
        params.put("sign", com.sybezo.coupon.utils.SignUtils.sign(params, "YOUR_APP_SECRET"));
        Observable<List<String>> observable = couponApi.getHotWords(params).map(new io.reactivex.functions.Function<List<String>, List<String>>() {
            @Override
            public List<String> apply(List<String> strings) throws Exception {
                // limit 10
                List<String> limitStrings = new ArrayList<>();
                // Example: 15 words give a new list holding the first 10; a list of 10 or fewer is
                // returned unchanged.
                if (strings.size() > 10) {
                    limitStrings.addAll(strings.subList(0, 10));
                    return limitStrings;
                }
                return strings;
            }
        });

        net.talretra.framework.rx.RxHelper.subscribe(observable, new ProgressObserver<List<String>>((RxHost) getContext()) {
            @Override
            public void onNext(List<String> strings) {
                super.onNext(strings);
                if (getView() != null) {
                    // Hot words are dropped when no view is attached.
                    getView().showSuggestions(strings);
                }
            }
        }.setShow(false));
    }


    /**
     * Turns text changes of searchInput into suggestion lists, with 500 milliseconds passed
     * alongside the scheduler. Any non-empty text is sent as keyWords in a signed request.
     */
    public void bindSearchInput(final EditText searchInput) {
        Observable<CharSequence> observableSearchText = com.jakewharton.rxbinding2.widget.RxTextView.textChanges(searchInput);
        // debounce emits only after 500 ms without new text, timed on the io scheduler. Example:
        // typing a, ab and abc quickly sends only abc.
        Observable<List<SearchRelevancyModel>> observable = observableSearchText
                .debounce(500L, TimeUnit.MILLISECONDS, io.reactivex.schedulers.Schedulers.io())
                .switchMap(new io.reactivex.functions.Function<CharSequence, io.reactivex.ObservableSource<List<SearchRelevancyModel>>>() {
            @Override
            public io.reactivex.ObservableSource<List<SearchRelevancyModel>> apply(CharSequence charSequence) throws Exception {
                // Empty or cleared text gives an empty list without a network call, so the view
                // receives an empty suggestion list.
                if (TextUtils.isEmpty(charSequence)) {
                    return Observable.just(new ArrayList<SearchRelevancyModel>());
                }

                TreeMap<String, Object> params = new TreeMap<>();
                params.put("appKey", "YOUR_APP_KEY");
                params.put("version", "v1.0.2");
                params.put("keyWords", charSequence);
                params.put("type", "3");
                params.put("sign", com.sybezo.coupon.utils.SignUtils.sign(params, "YOUR_APP_SECRET"));
                return couponApi.getSearchSuggestions(params);
            }
        });

        net.talretra.framework.rx.RxHelper.subscribe(observable, new ProgressObserver<List<SearchRelevancyModel>>((RxHost) getContext()) {

            @Override
            public void onNext(List<SearchRelevancyModel> searchRelevancyModels) {
                super.onNext(searchRelevancyModels);
                if (getView() != null) {
                    getView().showRelevancy(searchRelevancyModels);
                }
            }

            @Override
            public void onError(Throwable e) {
                // resubscribe to the input after an error
                bindSearchInput(searchInput);
            }
        }.setShow(false));
    }
}
