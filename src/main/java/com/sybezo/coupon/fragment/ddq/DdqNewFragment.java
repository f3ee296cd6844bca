/*
 * Shows the goods of one round, read from the fragment's arguments, with pull-to-refresh and
 * load-more. initData reads the round and creates the adapter, whose highlight depends on the
 * round's status text. onFirstLoad sets up the list and asks the presenter to load that round. The
 * refresh listener sends the same round back to the presenter. The later methods supply what
 * DdqListView asks for: progress toggling, the refresh layout and the adapter.
 */
package com.sybezo.coupon.fragment.ddq;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sybezo.coupon.R;
import com.sybezo.coupon.activity.goods.GoodsDetailNewActivity;
import com.sybezo.coupon.contract.DdqListView;
import com.sybezo.coupon.presenter.GoodsTitleAdapter;
import com.sybezo.coupon.presenter.DdqPresenter;
import com.sybezo.coupon.fragment.BaseMvpFragment;
import com.sybezo.coupon.model.IntentGoodsDetailBean;
import com.sybezo.coupon.model.ddq.DdqGoodsTitleModel;
import com.sybezo.coupon.widget.FeedRootRecyclerView;
import com.sybezo.coupon.widget.ItemDividerDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Map;

import net.talretra.framework.app.ContentLayout;
import net.talretra.framework.rx.adapter.ListAdapter;

@ContentLayout(R.layout.fragment_ddq_new_layout)
public class DdqNewFragment extends BaseMvpFragment<DdqPresenter> implements DdqListView {
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    FeedRootRecyclerView recyclerView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    GoodsTitleAdapter adapter;

    DdqGoodsTitleModel.RoundsListBean round;

    @Override
    protected void injectDependencies() {
        createComponent().inject(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Without arguments, the host activity is finished and setup returns early, leaving round
        // and adapter unset.
        if (getArguments() == null) {
            getHostActivity().finish();
            return;
        }
        round = (DdqGoodsTitleModel.RoundsListBean) getArguments().getSerializable("serial_key");
        adapter = new GoodsTitleAdapter(new ArrayList<>());
        // Highlighting is off when getOver() starts with either of the two prefix characters
        // tested here, and on for any other text. getOver() must not be null.
        if (round.getOver().startsWith("已") || round.getOver().startsWith("正")) {
            adapter.setHighlight(false);
        } else {
            adapter.setHighlight(true);
        }
    }

    @Override
    protected void onFirstLoad() {
        super.onFirstLoad();
        recyclerView.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        recyclerView.addItemDecoration(
                new ItemDividerDecoration(getHostActivity(), 0, (int) getResources().getDimension(R.dimen.dimen_0_5),
                        getResources().getColor(R.color.gray_979797), 0, 0)
        );
        recyclerView.setAdapter(adapter);
        // The first load asks the presenter for this round's goods only after the adapter is
        // attached.
        presenter.loadRounds(round);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        adapter.setOnItemClickListener((baseAdapter, view, position) -> onGoodsItemClick(baseAdapter, view, position));
        // Auto load-more lets onLoadMore fire on its own when the list is scrolled to its end,
        // without a pull.
        smartRefreshLayout.setEnableAutoLoadMore(true);
        // Both callbacks use the round held since initData: onLoadMore passes it to onRoundSelected, and onRefresh
        // passes it to loadRounds.
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                presenter.onRoundSelected(round);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.loadRounds(round);
            }
        });
    }

    private void onGoodsItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
        IntentGoodsDetailBean bean = new IntentGoodsDetailBean();
        // Every item in the adapter's data must be a GoodsListBean. The position indexes
        // adapter.getData() directly, since this fragment keeps no list of its own.
        bean.setId(((DdqGoodsTitleModel.GoodsListBean) adapter.getData().get(position)).getId());
        bean.setGoodsId(((DdqGoodsTitleModel.GoodsListBean) adapter.getData().get(position)).getGoodsId());
        Intent intent = new Intent(getHostActivity(), GoodsDetailNewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("serial_key", bean);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void hideNoNetWorkView() {

    }

    @Override
    public void onLoadDataEnd(boolean isEmpty) {

    }

    @Override
    public void showDataFlag(boolean isEmpty) {

    }

    @Override
    public void hideProgress() {
        // showProgress and hideProgress only toggle the progress bar's visibility.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return smartRefreshLayout;
    }

    @Override
    public ListAdapter<com.chad.library.adapter.base.entity.MultiItemEntity> getAdapter() {
        return adapter;
    }

    @Override
    public Map getRequest() {
        return null;
    }
}
