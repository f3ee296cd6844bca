/*
 * Routes a back press into the child fragment back stacks of the activity's top-level fragments.
 */
package net.talretra.framework.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

public class BackHandlerHelper {

    /**
     * Gives the back press to the activity's visible fragments: the first one with entries on its
     * child back stack pops one.
     *
     * @return true when a child back stack was popped, so the activity must not close
     */
    public static boolean handleBackPress(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Hidden fragments and null entries in the list are skipped.
            if (fragment != null && fragment.isVisible()) {
                FragmentManager childManager = fragment.getChildFragmentManager();
                // Only the direct child manager is checked; stacks nested deeper are not.
                if (childManager.getBackStackEntryCount() > 0) {
                    // popBackStack is asynchronous, so the pop happens on a later main-thread
                    // pass.
                    childManager.popBackStack();
                    return true;
                }
            }
        }
        return false;
    }
}
