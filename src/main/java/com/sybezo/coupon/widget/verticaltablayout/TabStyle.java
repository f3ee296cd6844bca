package com.sybezo.coupon.widget.verticaltablayout;

import android.content.Context;

/**
 * The looks of one tab: its icon and its title.
 */
public class TabStyle {

    /**
     * A tab's icon; a built one with nothing set means no icon.
     */
    public static class TabIcon {

        private TabIcon() {
        }

        public static class Builder {

            public TabIcon build() {
                return new TabIcon();
            }
        }
    }

    /**
     * A tab's text with its colours when selected and when not.
     */
    public static class TabTitle {

        private String content;
        private int colorSelected;
        private int colorNormal;

        private TabTitle() {
        }

        public String getContent() {
            return content;
        }

        public int getColorSelected() {
            return colorSelected;
        }

        public int getColorNormal() {
            return colorNormal;
        }

        public static class Builder {

            private final TabTitle title = new TabTitle();

            /**
             * The context is the caller's; the colours have no theme default to read from it.
             */
            public Builder(Context context) {
            }

            public Builder setContent(String content) {
                title.content = content;
                return this;
            }

            public Builder setTextColor(int colorSelected, int colorNormal) {
                title.colorSelected = colorSelected;
                title.colorNormal = colorNormal;
                return this;
            }

            public TabTitle build() {
                return title;
            }
        }
    }
}
