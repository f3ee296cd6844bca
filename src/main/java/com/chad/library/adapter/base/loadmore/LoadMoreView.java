/*
 * Keeps the footer's load-more status and turns it into the visibility of three child views whose
 * ids a subclass supplies. The caller sets the status first, then calls convert with the footer's
 * holder. convert reads the status once and passes one flag to each view through the private
 * visible helpers. A subclass supplies only the layout id and the three view ids. A load-end id of
 * 0 switches off the third view, both in convert and in isLoadEndGone.
 */
package com.chad.library.adapter.base.loadmore;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Base class for a load-more footer. It shows at most one of its three child views, depending on
 * the stored status.
 */
public abstract class LoadMoreView {
    /** 状态：1 默认，2 加载中，3 加载失败，4 加载结束。 */
    private int mLoadMoreStatus=1;
    /**
     * Read only by isLoadEndGone, and only when a load-end view id is given.
     */
    private boolean mLoadMoreEndGone=false;

    /**
     * There is no range check here. Values other than 1 to 4 are stored, but they make convert change
     * nothing.
     */
    public void setLoadMoreStatus(int mode) {
        // This only stores the value. The views change the next time convert runs with the
        // footer's holder.
        this.mLoadMoreStatus = mode;
    }

    public int getLoadMoreStatus(){
        return mLoadMoreStatus;
    }

    /**
     * 根据状态切换不同可视项目。
     */
    public void convert(BaseViewHolder holder) {
        // Any status outside 1 to 4 leaves all three views as they were.
        switch (mLoadMoreStatus) {
            case 1:
                visibleLoading(holder, false);
                visibleLoadFail(holder, false);
                visibleLoadEnd(holder, false);
                break;
            case 2:
                visibleLoading(holder, true);
                visibleLoadFail(holder, false);
                visibleLoadEnd(holder, false);
                break;
            case 3:
                visibleLoading(holder, false);
                visibleLoadFail(holder, true);
                visibleLoadEnd(holder, false);
                break;
            case 4:
                visibleLoading(holder, false);
                visibleLoadFail(holder, false);
                visibleLoadEnd(holder, true);
                break;
            default:
                break;
        }
    }

    /**
     * 返回你的加载更多布局的id。
     */
    public abstract int getLayoutId();

    /**
     * Unlike getLoadEndViewId, this id and the load-fail id are used without a zero check.
     */
    protected abstract int getLoadingViewId();

    protected abstract int getLoadFailViewId();

    /**
     * 返回0表示不显示加载结束视图。
     */
    protected abstract int getLoadEndViewId();

    /**
     * Each of the three helpers asks the subclass for its id on every call and passes the flag
     * unchanged to holder.setGone.
     */
    private void visibleLoading(BaseViewHolder holder, boolean visible) {
        holder.setGone(getLoadingViewId(), visible);
    }

    private void visibleLoadFail(BaseViewHolder holder, boolean visible) {
        holder.setGone(getLoadFailViewId(), visible);
    }

    private void visibleLoadEnd(BaseViewHolder holder, boolean visible) {
        int loadEndId = getLoadEndViewId();
        // An id of zero means there is no load-end view, so nothing is toggled.
        if (loadEndId != 0) {
            holder.setGone(loadEndId, visible);
        }
    }

    /**
     * Returns true whenever there is no load-end view (id 0). Otherwise it returns the flag, which
     * starts as false.
     */
    public final boolean isLoadEndGone() {
        if (getLoadEndViewId() == 0) {
            return true;
        }
        return mLoadMoreEndGone;
    }
}
