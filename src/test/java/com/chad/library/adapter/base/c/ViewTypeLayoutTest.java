package com.chad.library.adapter.base.c;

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
        a<String> delegate = new a<String>() {
            @Override
            protected int aP(String data) {
                return data.length();
            }
        };
        assertEquals(-404, delegate.fg(1));
        delegate.registerItemType(1, 0x7f0b0001);
        delegate.registerItemType(2, 0x7f0b0002);
        assertEquals(0x7f0b0001, delegate.fg(1));
        assertEquals(0x7f0b0002, delegate.fg(2));
        assertEquals(-404, delegate.fg(3));

        List<String> data = Arrays.asList("x", "yy", null);
        assertEquals(1, delegate.b(data, 0));
        assertEquals(2, delegate.b(data, 1));
        assertEquals(-255, delegate.b(data, 2));
    }
}
