/*
 * Checks MultiTypeDelegate's registry from item type to layout, and its per-position type lookup,
 * with string length as the type.
 */
package com.chad.library.adapter.base.util;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewTypeLayoutTest {

    @Test
    public void givesEachTypeItsRegisteredLayout() {
        MultiTypeDelegate<String> delegate = new MultiTypeDelegate<String>() {
            @Override
            protected int getItemType(String data) {
                return data.length();
            }
        };
        // Before any registration, every type gives -404.
        assertEquals(-404, delegate.getLayoutId(1));
        delegate.registerItemType(1, 0x7f0b0001);
        delegate.registerItemType(2, 0x7f0b0002);
        assertEquals(0x7f0b0001, delegate.getLayoutId(1));
        assertEquals(0x7f0b0002, delegate.getLayoutId(2));
        assertEquals(-404, delegate.getLayoutId(3));

        // getItemType would throw on the null item, so the -255 expected below means the delegate
        // handles null without calling it.
        List<String> data = Arrays.asList("x", "yy", null);
        assertEquals(1, delegate.getDefItemViewType(data, 0));
        assertEquals(2, delegate.getDefItemViewType(data, 1));
        assertEquals(-255, delegate.getDefItemViewType(data, 2));
    }
}
