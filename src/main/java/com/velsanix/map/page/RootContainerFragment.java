/*
 * Hosts child fragments in a white FrameLayout and switches between them. A switch hides the
 * current fragment and shows or adds the target, all through one reusable pending
 * FragmentTransaction. fragmentStack records which fragments have been added, onCreateView seeds
 * it with rootFragment, and a PageListener hears about each switch and about the end of the
 * lifecycle. lockAndGetTransaction and unlockAndCommit bracket a batch: while suspended, commits
 * and listener calls are skipped, so several switchTo calls land in one commit.
 */
package com.velsanix.map.page;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.soldalix.IndoorLocationManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class RootContainerFragment extends Fragment {
    private FrameLayout container = null;
    private PageListener listener = null;
    /**
     * While true, both commit methods and notifyListener return without acting. Only
     * lockAndGetTransaction and unlockAndCommit change it.
     */
    protected boolean suspended = false;
    /**
     * Updated by switchTo even when its commit is deferred or skipped.
     */
    protected Fragment currentFragment = null;
    /**
     * The tag under which onCreateView adds rootFragment.
     */
    private String rootTag = "RootView";

    /**
     * The fragments already added to the child manager, in the order they were added. switchTo
     * checks membership to choose between show and add. switchTo never removes entries; only
     * removeFromStack and the view lifecycle methods do.
     */
    private List<Fragment> fragmentStack = new ArrayList<>();
    /**
     * One pending transaction per instance. It stays set until a commit
     * succeeds or clearTransaction runs.
     */
    private FragmentTransaction pendingTransaction = null;
    /**
     * Root that onCreateView adds each time. Set it before the view is created, or the
     * container starts empty.
     */
    private Fragment rootFragment = null;


    public Fragment findChildByTag(String tag) {
        FragmentManager fragmentManager = getChildFragmentManager();
        return fragmentManager.findFragmentByTag(tag);
    }

    /**
     * Begins a transaction lazily and reuses it until a commit succeeds. It returns null if
     * beginTransaction throws, and callers return early on null.
     */
    public FragmentTransaction getTransaction() {
        if (this.pendingTransaction == null) {
            try {
                FragmentManager fragmentManager = getChildFragmentManager();
                this.pendingTransaction = fragmentManager.beginTransaction();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }

        return this.pendingTransaction;
    }

    public void setRootFragment(Fragment fragment) {
        this.rootFragment = fragment;
        if (rootFragment != null) {
            new StringBuilder("setRootFragment:").append(rootFragment.toString());
        }
    }

    public void setListener(PageListener listener) {
        this.listener = listener;
    }

    protected void clearTransaction() {
        this.pendingTransaction = null;
    }

    /**
     * Removes the fragment only from the list, not from the fragment manager. A fragment that is
     * not listed is ignored.
     */
    public void removeFromStack(Fragment fragment) {
        if (!fragmentStack.contains(fragment)) {
            return;
        }

        if(fragment instanceof BaseFragment2) {
            BaseFragment2 baseFragment = (BaseFragment2) fragment;
            new StringBuilder("remove from fragmentStack:").append(baseFragment.tag).append(" fragmentStackContent:").append(fragmentStack.toString());
        }

        fragmentStack.remove(fragment);
    }

    /**
     * Example: lock, switchTo(A), switchTo(B), unlock. A and B are added in one transaction,
     * committed once, and the listener hears only about B.
     */
    public FragmentTransaction lockAndGetTransaction() {
        suspended = true;
        pendingTransaction = getTransaction();

        return pendingTransaction;
    }

    public void unlockAndCommit() {
        suspended = false;
        commitTransactionAllowingStateLoss();
        notifyListener();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
    }

    /**
     * Uses commit rather than commitAllowingStateLoss, so after the state is saved it throws,
     * which is caught and printed. When the commit is skipped or fails, the transaction stays
     * pending for the next commit.
     */
    protected void commitTransaction() {
        if (!suspended && pendingTransaction != null) {
            try {
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }

                boolean isFinishing = activity.isFinishing();
                boolean isDestroyed = activity.isDestroyed();

                if (!isFinishing && !isDestroyed) {
                    pendingTransaction.commit();
                    pendingTransaction = null;
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * Trace: with the stack [root] and root current, switchTo(X) hides root, adds X into the
     * container under X's tag, commits and makes X current. A later switchTo(root) hides X and
     * shows root again. A null or already-current fragment is ignored.
     */
    public void switchTo(Fragment fragment) {
        String fragmentTag = "";
        BaseFragment2 baseFragment;
        if (fragment == null) {
            return;
        }

        boolean needSwitch = true;
        if (currentFragment == fragment) {
            needSwitch = false;
        }

        if (!needSwitch) {
            return;
        }

        // A null transaction means beginTransaction failed, so nothing changes, not even
        // currentFragment.
        FragmentTransaction transaction = getTransaction();
        if (transaction == null) {
            return;
        }

        // An empty stack means nothing has been added yet, so there is no current fragment to
        // hide.
        if (fragmentStack.size() > 0) {
            transaction.hide(currentFragment);
            if (currentFragment instanceof BaseFragment2) {
                baseFragment = (BaseFragment2) currentFragment;
                String aa = baseFragment.tag;
            }
        }

        if (fragment instanceof BaseFragment2) {
            baseFragment = (BaseFragment2) fragment;
            fragmentTag = baseFragment.tag;
        }

        if (fragmentStack.contains(fragment)) {
            transaction.show(fragment);
        } else {
            try {
                fragmentStack.add(fragment);
                // The container id must match the one onCreateView gives the FrameLayout. The
                // fragment is listed before this call, so it stays listed even if add throws.
                transaction.add(267386880, fragment, fragmentTag);
            } catch (ClassCastException ex) {
                ex.printStackTrace();
            }
        }

        // While suspended this leaves the change pending until unlockAndCommit.
        commitTransactionAllowingStateLoss();

        currentFragment = fragment;
        notifyListener();
    }

    public void commitTransactionAllowingStateLoss() {
        if (!suspended && pendingTransaction != null) {
            try {
                Activity activity = getActivity();
                if(activity == null) {
                    return;
                }

                // If the activity is finishing or destroyed, the transaction stays pending and
                // uncommitted.
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }

                pendingTransaction.commitAllowingStateLoss();
                pendingTransaction = null;
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * Passes the current fragment to the listener. It is silent while suspended, which is why
     * unlockAndCommit calls it again after unlocking.
     */
    protected void notifyListener() {
        if (suspended) {
            return;
        }

        PageListener listener = this.listener;
        if (listener != null) {
            listener.onFragmentAttached(currentFragment);
        }
    }

    public Fragment getCurrentFragment() {
        return currentFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every creation of the view starts fresh: any pending transaction is dropped and the
        // stack is emptied before the root is added again.
        super.onCreate(savedInstanceState);
        this.container = new FrameLayout(getActivity());
        this.container.setId(267386880);
        this.container.setBackgroundColor(Color.parseColor("#FFFFFF"));

        clearTransaction();
        fragmentStack.clear();
        FragmentTransaction transaction = getTransaction();
        // Without a root fragment or a transaction, the container stays empty and currentFragment
        // keeps its previous value.
        if (rootFragment == null || transaction == null) {
            return this.container;
        }

        transaction.add(267386880, rootFragment, rootTag);
        currentFragment = rootFragment;
        commitTransaction();

        // The root is listed whether or not the commit above went through.
        fragmentStack.add(currentFragment);

        return this.container;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        PageListener listener = this.listener;
        if (listener != null) {
            listener.onDestroy();
        }
    }

    @Override
    public void onDestroyView() {
        // Tearing down the view also resets the indoor location manager's last fix and empties the
        // stack, so a recreated view starts with only the root.
        IndoorLocationManager.getInstance().lastFix.reset();

        fragmentStack.clear();
        super.onDestroyView();

        PageListener listener = this.listener;
        if (listener != null) {
            listener.onDestroyView();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        PageListener listener = this.listener;
        if (listener != null) {
            listener.onDetach();
        }

        // Drop the child fragment manager reference through reflection
        try {
            // Sets the Fragment's private mChildFragmentManager field to null after detach. If the
            // field does not exist in the Fragment class in use, the exception is swallowed and
            // nothing changes.
            Field childFMField = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFMField.setAccessible(true);
            childFMField.set(this, null);
        } catch (NoSuchFieldException e) {

        } catch (IllegalAccessException e) {

        }
    }

}
