/*
 * Holds one page of list data from a JSON response: a total count, an untyped banner and the
 * items. The alternate serialized names let Gson fill it from several response shapes. createBy
 * converts a server list into this type one element at a time.
 */
package com.sybezo.coupon.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import net.talretra.framework.rx.model.BaseModel;

public class AppList<T extends BaseModel> {
  /**
   * Gson fills totalRow from "total", "totalRow" or "advert", whichever key is present.
   */
  @SerializedName(value = "total", alternate = {"totalRow", "advert"})
  private int totalRow;
  @SerializedName(value = "banner", alternate = "data_dim")
  private Object banner;
  @SerializedName(value = "list", alternate = "data")
  private List<T> list = new ArrayList<T>();

  public int getTotalRow() {
    return totalRow;
  }

  public void setList(List<T> list) {
    this.list = list;
  }

  public List<T> getList() {
    // Gson can set list to null when the key holds null, so it is replaced with an empty list on
    // first read.
    if (list == null) list = new ArrayList<T>();
    return list;
  }

  /**
   * Uses no state of this instance and returns a new AppList. If converter throws for any element,
   * the exception propagates and no partial result is returned.
   */
  public <S extends BaseModel> AppList<T> createBy(ServerListBean<S> serverListBean, Converter<T, S> converter)
      throws Exception {
    List<S> sList = serverListBean.getList();
    AppList<T> result = new AppList<T>();
    result.totalRow = serverListBean.getTotalRow();

    for (S bean : sList) {
      T t = converter.createBy(bean);
      result.list.add(t);
    }
    return result;
  }

  public void setTotalRow(int totalRow) {
    this.totalRow = totalRow;
  }

  public Object getBanner() {
    return banner;
  }

  public void setBanner(Object banner) {
    this.banner = banner;
  }

  public interface Converter<T, S> {
    T createBy(S s) throws Exception;
  }
}
