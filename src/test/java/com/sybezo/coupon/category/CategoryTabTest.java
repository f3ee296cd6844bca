/*
 * Checks MainActivity's category tab against the categories in the data file. The tab reuses the
 * category list already in App, so the test waits for the home tab to load it before switching to
 * the third tab. Each category in the column is tapped in turn, and the sub-categories shown in
 * the grid must match the data in order. A tap on a sub-category must start
 * GoodsCategorySubActivity with that sub-category as its extra.
 */
package com.sybezo.coupon.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sybezo.coupon.App;
import com.sybezo.coupon.AppTestSupport;
import com.sybezo.coupon.R;
import com.sybezo.coupon.activity.MainActivity;
import com.sybezo.coupon.activity.goods.GoodsCategorySubActivity;
import com.sybezo.coupon.model.category.CategoryModel;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * MainActivity's category tab: the stand-in's categories in the column, each one's
 * sub-categories in the grid, a sub-category tap opening its goods list.
 */
@RunWith(RobolectricTestRunner.class)
public class CategoryTabTest {

    /** The sub-category names the grid shows (the image and title rows have none). */
    private static List<String> shownSubCategories(RecyclerView grid) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Image and title rows have no subCategoryTxt, so findViewById returns null and those
            // rows are skipped. Only rows that are laid out are read.
            TextView name = grid.getChildAt(i).findViewById(R.id.subCategoryTxt);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    @Test
    public void tabShowsEachCategorysSubCategoriesAndOpensOne() throws Exception {
        AppTestSupport.useApiStandIn();
        JsonArray categories = new Gson().fromJson(new InputStreamReader(getClass().getResourceAsStream("/coupon-data.json"),
                StandardCharsets.UTF_8), JsonObject.class).getAsJsonArray("categories");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the splash did not run: the tab takes the list the home tab loaded
        assertTrue(AppTestSupport.waitFor(() -> App.getInstance().getCategories() != null, 10000));
        // Index 2 is the category tab, and the fragment at index 2 of the fragment manager is
        // taken to be its fragment.
        main.selectTab(2);
        View tab = main.getSupportFragmentManager().getFragments().get(2).getView();
        // The tab layout's first child holds the category views, one per category, in the same
        // order as the data.
        ViewGroup column = (ViewGroup) ((ViewGroup) tab.findViewById(R.id.tabLayout)).getChildAt(0);
        RecyclerView grid = tab.findViewById(R.id.recyclerView);

        assertEquals(categories.size(), column.getChildCount());
        // Going from last to first leaves the first category selected, which the sub-category tap
        // at the end relies on.
        for (int i = categories.size() - 1; i >= 0; i--) {
            JsonObject category = categories.get(i).getAsJsonObject();
            assertEquals(category.get("cname").getAsString(), ((TextView) column.getChildAt(i)).getText().toString());
            column.getChildAt(i).performClick();
            // The condition never holds, so this only waits for the grid to redraw after the tap.
            AppTestSupport.waitFor(() -> false, 100);
            List<String> expected = new ArrayList<>();
            for (JsonElement sub : category.getAsJsonArray("subcategories")) {
                expected.add(sub.getAsJsonObject().get("subcname").getAsString());
            }
            // Compared as a list, so the grid must keep the data's order.
            assertEquals(expected, shownSubCategories(grid));
        }

        // the first category is shown now: its third sub-category, 103 (after the image and title rows)
        AppTestSupport.waitOutTapGuard();
        // Two rows come before the sub-categories, so the third sub-category (index 2) is child 2
        // + 2 = 4.
        grid.getChildAt(2 + 2).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(GoodsCategorySubActivity.class.getName(), intent.getComponent().getClassName());
        // The started activity receives the tapped sub-category as a Serializable extra under
        // "serial_key".
        assertEquals(103, ((CategoryModel.SubcategoriesBean) intent.getSerializableExtra("serial_key")).getSubcid());
    }
}
