/*
 * Runs the same refresh and load-more paging flow as IAppListProxy, but with a
 * KeyPageRequestBuilder fed by the view's request Map. Each page's totalRow and banner are also
 * passed to the adapter before its items are added. The setNeedReInitParams switch lets load-more
 * pick up changed request parameters while keeping the current page. The refresh observer also
 * hides progress itself, on success in onNext and on error in onError. The load-more progress
 * check treats an adapter holding one item with load-more enabled the same as an empty one.
 */
package com.sybezo.coupon.model;

import com.sybezo.coupon.MvpView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.ref.WeakReference;
import java.util.Map;

import net.talretra.framework.rx.RxHost;
import net.talretra.framework.rx.RxObserver;
import net.talretra.framework.rx.adapter.ListAdapter;
import net.talretra.framework.rx.key.request.KeyPageRequestBuilder;
import net.talretra.framework.rx.model.BaseModel;
import net.talretra.framework.util.Logger;

/**
 * @param <T> <p/> 代理模型-用于 Key 分页请求的代理
 */
public class IKeyAppListProxy<T extends BaseModel>
{
    /**
     * Shared page state for both paths; it is created lazily from view.getRequest() by whichever
     * getter or factory runs first.
     */
    private KeyPageRequestBuilder builder;
    /**
     * Defaults to false and is read only by getRequireBuild; both refresh paths reload the
     * parameters regardless.
     */
    private boolean isNeedReInitParams;        //是否重新加载请求参数

    private WeakReference<IAppListView<T>>    view;
    private WeakReference<RxHost>             holder;
    private IKeyAppListProxy.TotalIndicator   totalIndicator;

    public IKeyAppListProxy(IKeyAppListProxy.IAppListView<T> view , RxHost holder)
    {
        this.view = new WeakReference<>(view);
        this.holder = new WeakReference<>(holder);
    }

    public void setTotalIndicator(IKeyAppListProxy.TotalIndicator totalIndicator)
    {
        this.totalIndicator = totalIndicator;
    }

    /**
     * Used for load-more. Returns null only when no builder exists yet and the view is gone.
     * Otherwise the page is kept, and the parameters are reloaded only when isNeedReInitParams is
     * set and the view is still there.
     */
    public KeyPageRequestBuilder getRequireBuild()
    {
        if (builder == null)
        {
            if (view == null || view.get() == null)
            {
                return null;
            }
            builder = new KeyPageRequestBuilder();
            builder.withMap(view.get().getRequest());
        } else if (isNeedReInitParams && view != null && view.get() != null){
            builder.currentPageWithMap(view.get().getRequest());
        }
        return builder;
    }
    /**
     * Returns this so the call can be chained after construction; the return type is the raw
     * class.
     */
    public IKeyAppListProxy setNeedReInitParams(boolean isNeedReInitParams){
        this.isNeedReInitParams = isNeedReInitParams;
        return this;
    }

    /**
     * Refresh getter: an existing builder is reset with firstPageWithMap using the current request
     * Map. It returns null whenever the view is gone, even if a builder exists.
     */
    public KeyPageRequestBuilder getRefreshBuild()
    {
        if (builder == null)
        {
            if (view == null || view.get() == null)
            {
                return null;
            }
            builder = new KeyPageRequestBuilder();
            builder.withMap(view.get().getRequest());
        }
        else
        {
            if (view == null || view.get() == null)
            {
                return null;
            }
            builder.firstPageWithMap(view.get().getRequest());
        }
        return builder;
    }

    /**
     * Load-more observer: creates the builder if needed but does not rewind it, and ignores
     * isNeedReInitParams.
     */
    public RxObserver<AppList<T>> createRequireListDataObserver()
    {
        if (builder == null)
        {
            builder = new KeyPageRequestBuilder();
            builder.withMap(view.get().getRequest());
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
                        // Pull-to-refresh stays disabled until onRelease or onError, so a refresh
                        // cannot rewind the shared builder during a load-more.
                        view.get().getRefreshLayout().setEnabled(false);
                    }
                    // Because && binds tighter than ||, progress shows when there is no adapter,
                    // when it is empty, or when it holds exactly one item and isLoadMoreEnabled is
                    // true.
                    if (view.get().getAdapter() == null || view.get().getAdapter().getItemCount() == 0
                            || view.get().getAdapter().getItemCount() ==1 &&
                            view.get().getAdapter().isLoadMoreEnabled()
                            )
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
                    if (view.get().getRefreshLayout() == null)
                    {
                        return;
                    }
                    view.get().getRefreshLayout().setEnabled(true);
                    view.get().hideProgress();
                    // finishLoadMore(0) ends the load-more state without delay; this and the two
                    // steps above are skipped when there is no refresh layout.
                    view.get().getRefreshLayout().finishLoadMore(0);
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
                    // The adapter receives totalRow and the banner before the items are appended,
                    // so those values are already set when the new rows arrive.
                    view.get().getAdapter().onPageChanged(list.getTotalRow());//保存分页参数
                    view.get().getAdapter().onItemClick(list.getBanner());//保存顶部轮播图
                    view.get().getAdapter().appendItems(list.getList());
                    // Example: with totalRow 30 and 10 items per page, the third append gives 30
                    // >= 30, and this branch ends load-more.
                    if (view.get().getAdapter().getItemCount() >= list.getTotalRow())
                    {
                        // Logs totalRow and the adapter's item count at error level each time the
                        // end of the list is reached.
                        Logger.e("没有 getRefreshLayout"+list.getTotalRow()+","+view.get().getAdapter()
                                .getItemCount());
                        // isFirstPage is read before nextPage below, so false means the whole list
                        // arrived on the first page.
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
                    // The empty state is shown only for an empty first page; an empty later page
                    // keeps the rows already shown.
                    view.get().showDataFlag((builder.isFirstPage() && list.getList().isEmpty()));
                    if (!list.getList().isEmpty())
                        builder.nextPage();//页码
                }
                else
                {
                    Logger.e("没有 View");
                }
            }
        }.setShow(false);
    }

    /**
     * Refresh observer: the builder is reset to the first page with a fresh Map at creation time,
     * before the request is subscribed.
     */
    public RxObserver<AppList<T>> createRefreshListDataObserver()
    {
        if (builder == null)
        {
            builder = new KeyPageRequestBuilder();
            builder.withMap(view.get().getRequest());
        }
        else
        {
            builder.firstPageWithMap(view.get().getRequest());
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
                // Clears any earlier end-of-list state so that load-more works again on the
                // refreshed list.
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
                    // Unlike onRelease on this path, the error path also hides progress.
                    view.get().hideProgress();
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
                // The page advances before the view check, so a non-empty first page moves the
                // counter to page two even if the view is gone.
                if (!list.getList().isEmpty())
                {
                    builder.nextPage();//页码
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
                    // The totals and banner are handed over before replaceItems, matching the
                    // order used on the load-more path.
                    view.get().getAdapter().onPageChanged(list.getTotalRow());//保存分页参数
                    view.get().hideNoNetWorkView();
                    view.get().getAdapter().onItemClick(list.getBanner());//保存顶部轮播图
                    // Replaces all earlier pages, so the count checked next covers this first page
                    // only.
                    view.get().getAdapter().replaceItems(list.getList());
                    if (view.get().getAdapter().getItemCount() >= list.getTotalRow())
                    {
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
                    // Hides progress on success, since this observer's onRelease only finishes the
                    // refresh animation.
                    view.get().hideProgress();
                }
                else
                {
                    Logger.e("没有 View");
                }
            }
        }.setShow(false);
    }

    /**
     * getRequest returns a raw Map that the builder copies its parameters from on creation and on
     * every rewind.
     */
    public interface IAppListView<T> extends MvpView
    {
        Map getRequest();

        SmartRefreshLayout getRefreshLayout();

        ListAdapter<T> getAdapter();

        void showDataFlag(boolean toEmpty);

        void onLoadDataEnd(boolean isShow);

        void showProgress();

        void hideProgress();

        void hideNoNetWorkView();
    }

    public interface TotalIndicator
    {
        void updateTotal(int count);
    }
}
