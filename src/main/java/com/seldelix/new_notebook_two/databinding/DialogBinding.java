package com.seldelix.new_notebook_two.databinding;

import android.view.View;

import com.zcjbjz.fxm.R;

/**
 * The part the dialog bindings share: the root, and the click variable set on ic_close and tv_finish.
 * Bindings are hand-written, as the data binding compiler runs only in the Android Gradle plugin.
 */
abstract class DialogBinding {

    private final View root;

    DialogBinding(View root) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }

    public void setOnCLickListener(View.OnClickListener onCLickListener) {
        root.findViewById(R.id.ic_close).setOnClickListener(onCLickListener);
        root.findViewById(R.id.tv_finish).setOnClickListener(onCLickListener);
    }
}
