/*
 * Fluent writer for one private SharedPreferences file. edit() opens a fresh Editor on BaseApp's
 * context, each setter stages a value, and apply() commits them together.
 */
package net.talretra.framework.util.preference;

import android.content.Context;
import android.content.SharedPreferences;

import net.talretra.framework.app.BaseApp;

/**
 * The framework's settings, kept in SharedPreferences and changed through edit() ... apply().
 */
public class Preferences {

    private static final String NAME = "framework_preferences";
    private static final String KEY_ENABLED = "enabled";

    public static Editor edit() {
        // Needs BaseApp.onCreate to have run; MODE_PRIVATE limits the file to this app.
        return new Editor(BaseApp.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE).edit());
    }

    public static final class Editor {
        private final SharedPreferences.Editor editor;

        private Editor(SharedPreferences.Editor editor) {
            this.editor = editor;
        }

        public Editor setEnabled(boolean enabled) {
            editor.putBoolean(KEY_ENABLED, enabled);
            return this;
        }

        public void apply() {
            // apply updates memory at once and writes to disk asynchronously; staged values are
            // lost if it is never called.
            editor.apply();
        }
    }
}
