/*
 * Shows MultiItemEntity rows in two layouts chosen by item type. Type 0 rows are
 * DdqGoodsTitleModel.RoundsListBean entries: their round and over texts are bound and their
 * container is tagged with the row position. Type 1 rows only have their width set from the screen
 * width.
 */
package com.sybezo.coupon.adapter;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sybezo.coupon.R;
import com.sybezo.coupon.model.ddq.DdqGoodsTitleModel;
import net.talretra.framework.util.DensityUtils;
import net.talretra.framework.util.ScreenUtil;

import java.util.List;

/**
 * Title adapter
 */
public class DdqTitleAdapter
    extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

  private final int emptyType = -1;


  public DdqTitleAdapter(List<MultiItemEntity> data) {
    super(data);
    //为这个类型绑定布局
    addItemType(0, R.layout.item_ddq_new_layout);
    addItemType(1, R.layout.item_ddq_new_other_layout);
    itemMargin = DensityUtils.dpToPx(2 * 40);
    spanCount = 1;
    columnCount = 1;
  }

  private int spanCount;
  private int columnCount;
  /**
   * Java runs field initializers before the constructor body, so this 0 is overwritten by the
   * constructor's dpToPx(2 * 40), even though the declaration sits below the constructor.
   */
  private int itemMargin = 0;

  @Override
  protected void convert(BaseViewHolder holder,
      MultiItemEntity item) {
    // Rows where getItemViewType() returns 1 only get a width. Any other row is cast to RoundsListBean and
    // throws if it is another type.
    if (holder.getItemViewType() == 1) {
      ConstraintLayout layout = holder.getView(R.id.layout);
      RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) layout.getLayoutParams();
      // This uses integer math. If the screen is 1080 px wide and dpToPx(-1) returns -3, the width
      // is 540 - (-3 / 2) = 540 - (-1) = 541.
      layoutParams.width =
          ScreenUtil.getScreenWidth() / 2 - DensityUtils.dpToPx(-1) / 2;
      layout.setLayoutParams(layoutParams);
    } else {
      // The tag holds helper.getLayoutPosition() as a boxed Integer.
      holder.getView(R.id.containLayout).setTag(holder.getLayoutPosition());
      DdqGoodsTitleModel.RoundsListBean round = (DdqGoodsTitleModel.RoundsListBean) item;
      holder.setText(R.id.titleTxt, round.getRound());
      holder.setText(R.id.titleMsgTxt, round.getOver());
    }
  }
}
