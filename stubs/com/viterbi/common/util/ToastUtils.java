/* Stand-in for the maker's base library, which no registry serves: only the members the app calls. */
package com.viterbi.common.util;

import android.widget.Toast;

import com.blankj.utilcode.util.Utils;

public final class ToastUtils {

    private ToastUtils() {
    }

    /** Shows a long toast in the application's context. */
    public static void showLong(String text) {
        Toast.makeText(Utils.getApp(), text, Toast.LENGTH_LONG).show();
    }
}
