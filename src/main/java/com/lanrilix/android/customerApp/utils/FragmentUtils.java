/*
 * Wraps one fragment transaction: it replaces the contents of fragment_container, can record the
 * change on the back stack, then commits.
 */
package com.lanrilix.android.customerApp.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.lanrilix.android.customerApp.R;

/** Puts a screen's fragment into its fragment_container. */
public final class FragmentUtils {

    private FragmentUtils() {
    }

    public static void showFragment(Fragment fragment, String tag, FragmentActivity activity, boolean addToBackStack,
                                    boolean allowStateLoss) {
        // replace removes any fragment now in the container before adding this one under the tag.
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        if (allowStateLoss) {
            // Unlike commit, this does not throw after the activity has saved its state, but the
            // change can be lost on restore.
            transaction.commitAllowingStateLoss();
        } else {
            transaction.commit();
        }
    }
}
