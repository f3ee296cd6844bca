/*
 * Describes a top category and the sub-categories listed under it, as parsed from the API. The
 * name and picture can be replaced afterwards through their setters, while the id and the
 * sub-category list stay as parsed.
 */
package com.sybezo.coupon.model.category;

import java.io.Serializable;
import java.util.List;

import net.talretra.framework.rx.model.BaseModel;

/**
 * One top category with its sub-categories. Lists of it travel in bundles, so Gson's ArrayList
 * and Serializable members are relied on.
 */
public class CategoryModel extends BaseModel {

    /**
     * Categories with a negative cid get no tab.
     */
    private int cid;
    private String cname;
    private String cpic;
    private List<SubcategoriesBean> subcategories;

    public int getCid() {
        return cid;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getCpic() {
        return cpic;
    }

    public void setCpic(String cpic) {
        this.cpic = cpic;
    }

    /**
     * Returns the stored list itself, so a change made through it changes this model; the list is
     * null when the response carried no sub-categories.
     */
    public List<SubcategoriesBean> getSubcategories() {
        return subcategories;
    }

    /**
     * Must stay Serializable, with serializable fields only, because it sits inside the lists of
     * CategoryModel that are put into bundles.
     */
    public static class SubcategoriesBean implements Serializable {

        private int subcid;
        private String subcname;
        private String scpic;

        public int getSubcid() {
            return subcid;
        }

        public String getSubcname() {
            return subcname;
        }

        public String getScpic() {
            return scpic;
        }
    }
}
