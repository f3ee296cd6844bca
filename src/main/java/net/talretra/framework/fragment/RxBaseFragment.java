/*
 * Fragment base that binds ButterKnife views against the root view from onCreateView and unbinds
 * them when that view is destroyed. Subclasses call bindViews from onCreateView and return its
 * result. findViewById then searches the same root.
 */
package net.talretra.framework.fragment;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import net.talretra.framework.activity.RxAppCompatActivity;

/**
 * Fragment base: bindViews keeps the root view and binds the fragment's views to it; they are
 * unbound in onDestroyView.
 */
public class RxBaseFragment extends Fragment {

    private View root;
    private Unbinder viewUnbinder;

    /**
     * @return the root, for onCreateView to return
     */
    protected View bindViews(LayoutInflater inflater, View root, Bundle savedInstanceState) {
        this.root = root;
        viewUnbinder = ButterKnife.bind(this, root);
        return root;
    }

    /**
     * The host must be an RxAppCompatActivity; null while detached.
     */
    public RxAppCompatActivity getHostActivity() {
        // The cast throws ClassCastException if the host activity is of another type.
        return (RxAppCompatActivity) getActivity();
    }

    /**
     * Looks in the root given to bindViews; null before bindViews.
     */
    public <T extends View> T findViewById(@IdRes int id) {
        return root != null ? root.findViewById(id) : null;
    }

    @Override
    public void onDestroyView() {
        // Null when bindViews never ran. It is nulled after unbinding, so a second onDestroyView
        // does not unbind again.
        if (viewUnbinder != null) {
            viewUnbinder.unbind();
            viewUnbinder = null;
        }
        super.onDestroyView();
    }
}
