/*
 * Drives one paginated list screen by sharing a single PageRequestBuilder between a refresh path
 * and a load-more path. Each path can obtain the builder through a getter or through its observer
 * factory, and both create it from the view's request object on first use. The refresh observer
 * replaces the adapter's items, while the load-more observer appends them. Both advance the same
 * page counter only when a page comes back non-empty. The view and the host are held weakly, so
 * every callback first checks that the view still exists and skips the UI work if it does not.
 */
package com.sybezo.coupon.model;

import com.sybezo.coupon.MvpView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.ref.WeakReference;

import net.talretra.framework.rx.RxHost;
import net.talretra.framework.rx.RxObserver;
import net.talretra.framework.rx.adapter.ListAdapter;
import net.talretra.framework.rx.model.BaseModel;
import net.talretra.framework.rx.request.PageRequestBuilder;
import net.talretra.framework.util.Logger;

/**
 * @param <T> <p/> 代理模型
 */
public class IAppListProxy<T extends BaseModel>
{
    /**
     * Holds the request object and the current page for both paths. It stays null until the first
     * getter or factory call builds it from view.getRequest().
     */
    private PageRequestBuilder builder;
    /**
     * Weak references keep this proxy from holding the screen or host alive, so each use has to
     * tolerate get() returning null.
     */
    private WeakReference<IAppListView<T>> view;
    private WeakReference<RxHost> holder;
    /**
     * Optional: while it is null, page totals are simply not reported.
     */
    private TotalIndicator totalIndicator;

    public IAppListProxy(IAppListView<T> view , RxHost holder)
    {
        this.view = new WeakReference<>(view);
        this.holder = new WeakReference<>(holder);
    }

    public void setTotalIndicator(TotalIndicator totalIndicator)
    {
        this.totalIndicator = totalIndicator;
    }

    /**
     * Load-more getter: returns the existing builder unchanged, so its page counter continues
     * where the last page left off. It returns null only when no builder exists yet and the view
     * is gone; an existing builder is returned even without a view.
     */
    public PageRequestBuilder getRequireBuild()
    {
        if (builder == null)
        {
            if (view == null || view.get() == null)
            {
                return null;
            }
            builder = new PageRequestBuilder();
            builder.withObject(view.get().getRequest());
        }
        return builder;
    }

    /**
     * Refresh getter: an existing builder is rewound with withObjectFirstPage and given the view's
     * current request. Unlike getRequireBuild, it returns null whenever the view is gone, even if
     * a builder already exists.
     */
    public PageRequestBuilder getRefreshBuild()
    {
        if (builder == null)
        {
            if (view == null || view.get() == null)
            {
                return null;
            }
            builder = new PageRequestBuilder();
            builder.withObject(view.get().getRequest());
        }
        else
        {
            if (view == null || view.get() == null)
            {
                return null;
            }
            builder.withObjectFirstPage(view.get().getRequest());
        }
        return builder;
    }

    /**
     * Load-more observer: builds the builder if none exists but never rewinds it, so the next
     * request continues from the stored page.
     */
    public RxObserver<AppList<T>> createRequireListDataObserver()
    {
        if (builder == null)
        {
            builder = new PageRequestBuilder();
            builder.withObject(view.get().getRequest());
        }

        return new RxObserver<AppList<T>>(holder.get())
        {
            @Override
            protected void onBegin()
            {
                super.onBegin();

                if (view != null && view.get() != null)
                {
                    if (view.get().getRefreshLayout() != null)
                    {
                        // Pull-to-refresh is turned off while a page loads, so a refresh cannot
                        // rewind the shared builder in the middle of a load-more. onRelease and
                        // onError turn it back on.
                        view.get().getRefreshLayout().setEnabled(false);
                    }
                    // The full progress indicator appears only when there is no adapter or it
                    // holds no items; a list that already shows rows gets no progress overlay.
                    if (view.get().getAdapter() == null || view.get().getAdapter().getItemCount() == 0)
                    {
                        view.get().showProgress();
                    }
                }
            }

            @Override
            protected void onRelease()
            {
                super.onRelease();
                if (view != null && view.get() != null)
                {
                    // All three cleanup steps below, including hideProgress, run only when a
                    // refresh layout is present.
                    if (view.get().getRefreshLayout() == null)
                    {
                        return;
                    }
                    view.get().getRefreshLayout().setEnabled(true);
                    view.get().hideProgress();
                    // A delay of 0 ends the load-more state at once rather than after the layout's
                    // default delay.
                    view.get().getRefreshLayout().finishLoadMore(0);
                }
            }

            @Override
            public void onError(Throwable e)
            {
                // Repeats the onRelease cleanup, so the layout is re-enabled and progress hidden
                // on the error path as well.
                super.onError(e);
                if (view != null && view.get() != null)
                {
                    if (view.get().getRefreshLayout() == null)
                    {
                        return;
                    }
                    view.get().getRefreshLayout().setEnabled(true);
                    view.get().hideProgress();
                    view.get().getRefreshLayout().finishLoadMore(0);
                }
            }

            @Override
            public void onNext(AppList<T> list)
            {
                super.onNext(list);
                if (view != null && view.get() != null)
                {
                    if (view.get().getRefreshLayout() == null)
                    {
                        Logger.e("没有 refreshLayout");
                        return;
                    }
                    view.get().getRefreshLayout().finishLoadMore();
                    if (view.get().getAdapter() == null)
                    {
                        Logger.e("没有 Adapter");
                        return;
                    }
                    // Appending and then comparing with totalRow detects the end. Example: with
                    // totalRow 25 and pages of 10, the counts go 10, 20, 25, and the third page
                    // satisfies 25 >= 25.
                    view.get().getAdapter().appendItems(list.getList());
                    if (view.get().getAdapter().getItemCount() >= list.getTotalRow())
                    {
                        // isFirstPage is read before nextPage runs below, so it describes the page
                        // just received: false when the whole list fit on the first page, true
                        // otherwise.
                        view.get().onLoadDataEnd(!builder.isFirstPage());
                        if (view.get().getRefreshLayout() != null)
                        {
                            view.get().getRefreshLayout().setEnableLoadMore(false);
                        }
                        else
                        {
                            Logger.e("没有 getRefreshLayout");
                        }
                    }
                    if (totalIndicator != null)
                    {
                        totalIndicator.updateTotal(list.getTotalRow());
                    }
                    // The empty state is shown only when the first page returned nothing; an empty
                    // later page leaves the existing rows visible.
                    view.get().showDataFlag((builder.isFirstPage() && list.getList().isEmpty()));
                    // The page advances only on a non-empty result, so after an empty response the
                    // next load-more asks for the same page again.
                    if (!list.getList().isEmpty())
                        builder.nextPage();
                }
                else
                {
                    Logger.e("没有 View");
                }
            }
        }.setShow(false);
    }

    /**
     * Refresh observer: the builder is rewound to the first page with fresh request data when this
     * method is called, not when the request begins.
     */
    public RxObserver<AppList<T>> createRefreshListDataObserver()
    {
        if (builder == null)
        {
            builder = new PageRequestBuilder();
            builder.withObject(view.get().getRequest());
        }
        else
        {
            builder.withObjectFirstPage(view.get().getRequest());
        }

        return new RxObserver<AppList<T>>(holder.get())
        {
            @Override
            protected void onBegin()
            {
                super.onBegin();
                if (view == null || view.get() == null)
                {
                    Logger.e("没有 View");
                    return;
                }
                if (view.get().getRefreshLayout() == null)
                {
                    Logger.e("没有 RefreshLayout");
                    return;
                }
                // Load-more is re-enabled at the start of every refresh, because reaching the end
                // of an earlier list may have switched it off.
                view.get().getRefreshLayout().setEnableLoadMore(true);
            }

            @Override
            protected void onRelease()
            {
                super.onRelease();
                if (view != null && view.get() != null)
                {
                    if (view.get().getRefreshLayout() == null)
                    {
                        Logger.e("没有 RefreshLayout");
                        return;
                    }
                    view.get().getRefreshLayout().finishRefresh(0);
                }
                else
                {
                    Logger.e("没有 View");
                }
            }

            @Override
            public void onError(Throwable e)
            {
                super.onError(e);
                if (view != null && view.get() != null)
                {
                    if (view.get().getRefreshLayout() == null)
                    {
                        Logger.e("没有 RefreshLayout");
                        return;
                    }
                    view.get().getRefreshLayout().finishRefresh(0);
                }
                else
                {
                    Logger.e("没有 View");
                }
            }

            @Override
            public void onNext(AppList<T> list)
            {
                super.onNext(list);
                // The page advances before the view check, so the counter moves even if the view
                // has gone. After a non-empty first page, the next load-more requests page two.
                if (!list.getList().isEmpty())
                {
                    builder.nextPage();
                }
                if (view != null && view.get() != null)
                {
                    if (view.get().getAdapter() == null)
                    {
                        Logger.e("没有 Adapter");
                        return;
                    }
                    if (totalIndicator != null)
                    {
                        totalIndicator.updateTotal(list.getTotalRow());
                    }
                    view.get().hideNoNetWorkView();
                    // replaceItems drops every previously appended page, so the item count below
                    // reflects only this first page.
                    view.get().getAdapter().replaceItems(list.getList());
                    // setEnableLoadMore is called on every refresh: false when the total is reached,
                    // true otherwise.
                    if (view.get().getAdapter().getItemCount() >= list.getTotalRow())
                    {
                        // Always passes true here, unlike the load-more path, which passes false
                        // when the list ends on its first page.
                        view.get().onLoadDataEnd(true);
                        if (view.get().getRefreshLayout() != null)
                        {
                            view.get().getRefreshLayout().setEnableLoadMore(false);
                        }
                        else
                        {
                            Logger.e("没有 RefreshLayout");
                        }
                    }
                    else
                    {
                        if (view.get().getRefreshLayout() != null)
                        {
                            view.get().getRefreshLayout().setEnableLoadMore(true);
                        }
                    }
                    Logger.d("data isEmpty " + list.getList().isEmpty());
                    view.get().showDataFlag(list.getList().isEmpty());
                }
                else
                {
                    Logger.e("没有 View");
                }
            }
        }.setShow(false);
    }

    /**
     * Contract the screen implements. getRefreshLayout and getAdapter may return null; each
     * callback checks them and logs or returns instead of failing.
     */
    public interface IAppListView<T> extends MvpView
    {
        Object getRequest();

        SmartRefreshLayout getRefreshLayout();

        ListAdapter<T> getAdapter();

        void showDataFlag(boolean toEmpty);

        void onLoadDataEnd(boolean isShow);

        void showProgress();

        void hideProgress();

        void hideNoNetWorkView();
    }

    /**
     * Receives the totalRow of every page that either observer accepts.
     */
    public interface TotalIndicator
    {
        void updateTotal(int count);
    }
}
