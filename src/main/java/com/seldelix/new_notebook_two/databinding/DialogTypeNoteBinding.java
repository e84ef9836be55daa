/*
 * Inflates dialog_type_note and wraps its root; it looks up no views of its own beyond the root
 * and the close and finish wiring it shares.
 */
package com.seldelix.new_notebook_two.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zcjbjz.fxm.R;

public class DialogTypeNoteBinding extends DialogBinding {

    private DialogTypeNoteBinding(View root) {
        super(root);
    }

    public static DialogTypeNoteBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new DialogTypeNoteBinding(inflater.inflate(R.layout.dialog_type_note, parent, attachToParent));
    }
}
