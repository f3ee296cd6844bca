/*
 * Holds the full detail of one goods as parsed from the API and serves as the first, full-width
 * cell of the detail list, whose multi-type adapter reads its item type and span size. Besides the
 * plain getters, it builds the small mark drawn beside each shop score, choosing the shape and
 * colour from the sign of the matching percent field.
 */
package com.sybezo.coupon.model.good;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sybezo.coupon.callback.SpanSizeProvider;
import com.sybezo.coupon.utils.DisplayUtils;

import java.util.List;

import net.talretra.framework.rx.model.BaseModel;

/**
 * The detail of one goods: type 0 of the detail list, full width.
 */
public class GoodsDetailModel extends BaseModel implements MultiItemEntity, SpanSizeProvider {

    private String goodsId;
    private String title;
    private String dtitle;
    private String desc;
    /**
     * Banner image urls, joined by commas.
     */
    private String imgs;
    /**
     * Detail images as objects with a url each, kept apart from the comma-joined banner urls in
     * imgs.
     */
    private List<GoodsImagModel> detailImgList;
    private double actualPrice;
    private double originalPrice;
    private int couponPrice;
    private String couponLink;
    /**
     * Both in DateFormatUtils.PATTERN_PARSE.
     */
    private String couponStartTime;
    private String couponEndTime;
    private int monthSales;
    /**
     * 1 is Tmall.
     */
    private int shopType;
    private String shopName;
    private String shopLogo;
    private int shopLevel;
    private double dsrScore;
    private double shipScore;
    private double serviceScore;
    /**
     * How far each score lies above (positive) or below (negative) the trade's average, in
     * percent.
     */
    private double dsrPercent;
    private double shipPercent;
    private double servicePercent;
    /**
     * 1 when the goods has freight insurance.
     */
    private int yunfeixian;

    public String getGoodsId() {
        return goodsId;
    }

    public String getTitle() {
        return title;
    }

    public String getDtitle() {
        return dtitle;
    }

    public String getDesc() {
        return desc;
    }

    public String getImgs() {
        return imgs;
    }

    public List<GoodsImagModel> getDetailImgList() {
        return detailImgList;
    }

    public double getActualPrice() {
        return actualPrice;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public int getCouponPrice() {
        return couponPrice;
    }

    public String getCouponLink() {
        return couponLink;
    }

    public String getCouponStartTime() {
        return couponStartTime;
    }

    public String getCouponEndTime() {
        return couponEndTime;
    }

    public int getMonthSales() {
        return monthSales;
    }

    public int getShopType() {
        return shopType;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopLogo() {
        return shopLogo;
    }

    public int getShopLevel() {
        return shopLevel;
    }

    public double getDsrScore() {
        return dsrScore;
    }

    public double getShipScore() {
        return shipScore;
    }

    public double getServiceScore() {
        return serviceScore;
    }

    public double getDsrPercent() {
        return dsrPercent;
    }

    public double getShipPercent() {
        return shipPercent;
    }

    public double getServicePercent() {
        return servicePercent;
    }

    public int getYunfeixian() {
        return yunfeixian;
    }

    /**
     * The mark beside a shop score: a red triangle up when the percent is above 0, a green one
     * down below 0, a grey bar at 0. Its bounds are set (8dp square), so it can go straight into
     * setCompoundDrawables.
     */
    public Drawable getScoreMarkDrawable(Context context, double percent) {
        // Every shape is drawn in a 10 by 10 unit box, which PathShape later scales to the
        // drawable's bounds.
        Path path = new Path();
        int color;
        // Only the sign matters: 0.01 gives the up triangle, -0.01 gives the down one, and exactly
        // 0.0 gives the bar; a NaN percent fails both tests and also gets the bar.
        if (percent > 0) {
            // Points (0,10), (5,0) and (10,10) put the base along the bottom and the apex at top
            // centre.
            path.moveTo(0, 10);
            path.lineTo(5, 0);
            path.lineTo(10, 10);
            color = 0xFFD0021B;
        } else if (percent < 0) {
            // Here the base runs along the top and the apex sits at bottom centre, so the triangle
            // points down.
            path.moveTo(0, 0);
            path.lineTo(10, 0);
            path.lineTo(5, 10);
            color = 0xFF2AC064;
        } else {
            // A 10 by 2 bar across the middle, from y 4 to 6; addRect closes this contour on its
            // own.
            path.addRect(0, 4, 10, 6, Path.Direction.CW);
            color = Color.GRAY;
        }
        path.close();
        // A standard size of 10 by 10 matches the path's box, so the shape stretches to fill
        // whatever bounds are set.
        ShapeDrawable drawable = new ShapeDrawable(new PathShape(path, 10, 10));
        drawable.getPaint().setColor(color);
        // At a density of 2.0 this gives 16 pixels, so the 10-unit path is drawn at 1.6 times its
        // size.
        int size = DisplayUtils.toPx(context, 8);
        // A ShapeDrawable built this way has no intrinsic size, so these bounds are the only size
        // it gets.
        drawable.setBounds(0, 0, size, size);
        return drawable;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    /**
     * Two spans are the whole width of the two-column detail grid, which also holds one-span
     * similar goods.
     */
    @Override
    public int getSpanSize() {
        return 2;
    }
}
