package com.chad.library.adapter.base.b;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Base class for a load-more footer. It shows at most one of its three child views, depending on
 * the stored status.
 */
public abstract class a {
    /** 状态：1 默认，2 加载中，3 加载失败，4 加载结束。 */
    private int aCV=1;
    private boolean aCW=false;

    /**
     * There is no range check here. Values other than 1 to 4 are stored, but they make c change
     * nothing.
     */
    public void fm(int mode) {
        this.aCV = mode;
    }

    public int wj(){
        return aCV;
    }

    /**
     * 根据状态切换不同可视项目。
     */
    public void c(BaseViewHolder holder) {
        // Any status outside 1 to 4 leaves all three views as they were.
        switch (aCV) {
            case 1:
                a(holder, false);
                b(holder, false);
                c(holder, false);
                break;
            case 2:
                a(holder, true);
                b(holder, false);
                c(holder, false);
                break;
            case 3:
                a(holder, false);
                b(holder, true);
                c(holder, false);
                break;
            case 4:
                a(holder, false);
                b(holder, false);
                c(holder, true);
                break;
            default:
                break;
        }
    }

    /**
     * 返回你的加载更多布局的id。
     */
    public abstract int getLayoutId();

    protected abstract int wl();

    protected abstract int wm();

    /**
     * 返回0表示不显示加载结束视图。
     */
    protected abstract int wn();

    private void a(BaseViewHolder holder, boolean visible) {
        holder.setGone(wl(), visible);
    }

    private void b(BaseViewHolder holder, boolean visible) {
        holder.setGone(wm(), visible);
    }

    private void c(BaseViewHolder holder, boolean visible) {
        int loadEndId = wn();
        // An id of zero means there is no load-end view, so nothing is toggled.
        if (loadEndId != 0) {
            holder.setGone(loadEndId, visible);
        }
    }

    /**
     * Returns true whenever there is no load-end view (id 0). Otherwise it returns the flag, which
     * starts as false.
     */
    public final boolean wk() {
        if (wn() == 0) {
            return true;
        }
        return aCW;
    }
}
