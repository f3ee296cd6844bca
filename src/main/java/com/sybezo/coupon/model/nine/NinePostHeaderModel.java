/*
 * Holds the 9.9 header data, filled through setters rather than built from its own fields. Its
 * category list can come from the fixed list that getCategoryList builds.
 */
package com.sybezo.coupon.model.nine;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The 9.9 header: its category tabs and its navigation entries.
 */
public class NinePostHeaderModel {

    private List<CategoryBean> category;
    private List<Object> navigation;

    public List<CategoryBean> getCategory() {
        return category;
    }

    public void setCategory(List<CategoryBean> category) {
        this.category = category;
    }

    public void setNavigation(List<Object> navigation) {
        this.navigation = navigation;
    }

    /**
     * One 9.9 category; its id is sent as nineCid.
     */
    public static class CategoryBean implements Serializable {

        private int id;
        private String title;

        /**
         * Used to build the fixed tabs in code; the id and title stay as given, since no setters
         * follow.
         */
        public CategoryBean(int id, String title) {
            this.id = id;
            this.title = title;
        }

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        /**
         * The fixed 9.9 tabs, a new list on each call.
         */
        public static List<CategoryBean> getCategoryList() {
            // Ids run from 1 to 4 in list order. A caller that reorders or trims its list changes
            // only its own copy.
            List<CategoryBean> list = new ArrayList<>();
            list.add(new CategoryBean(1, "居家百货"));
            list.add(new CategoryBean(2, "美食"));
            list.add(new CategoryBean(3, "服饰"));
            list.add(new CategoryBean(4, "数码配件"));
            return list;
        }
    }
}
