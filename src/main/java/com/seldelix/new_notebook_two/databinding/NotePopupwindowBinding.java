/*
 * Inflates note_popupwindow with no parent and wraps its root for use as a popup's content,
 * routing taps on its two icons to one listener.
 */
package com.seldelix.new_notebook_two.databinding;

import android.view.LayoutInflater;
import android.view.View;

import com.zcjbjz.fxm.R;

/** Hand-written, like the dialog bindings. */
public class NotePopupwindowBinding {

    private final View root;

    private NotePopupwindowBinding(View root) {
        this.root = root;
    }

    public static NotePopupwindowBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's layout params from XML are not applied, so whoever shows
        // the view decides its size.
        return new NotePopupwindowBinding(inflater.inflate(R.layout.note_popupwindow, null, false));
    }

    public View getRoot() {
        return root;
    }

    /**
     * One listener gets taps on both icons, so it must tell ic_cmm from ic_delete by the view it
     * receives.
     */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        root.findViewById(R.id.ic_cmm).setOnClickListener(onClickListener);
        root.findViewById(R.id.ic_delete).setOnClickListener(onClickListener);
    }
}
