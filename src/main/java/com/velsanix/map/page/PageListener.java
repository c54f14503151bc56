package com.velsanix.map.page;

import androidx.fragment.app.Fragment;

/** Told by the page container of page changes and of its own life cycle. */
public interface PageListener {
    void onFragmentAttached(Fragment fragment);

    void pushFragment(Fragment fragment);

    void clearFragments();

    void onLoad();

    void onReady();

    void onPause();

    void onBack();

    void onBackPressed();

    void onDestroy();

    void onDestroyView();

    default void onDetach() {
    }
}
