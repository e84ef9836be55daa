/*
 * Inflates dialog_type_note_rename and looks up its name field once, when the binding is built;
 * the root and the shared close and finish wiring come from DialogBinding.
 */
package com.seldelix.new_notebook_two.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.zcjbjz.fxm.R;

public class DialogTypeNoteRenameBinding extends DialogBinding {

    public final EditText editName;

    private DialogTypeNoteRenameBinding(View root) {
        super(root);
        // If edit_name is absent from this layout, the field stays null.
        editName = root.findViewById(R.id.edit_name);
    }

    public static DialogTypeNoteRenameBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new DialogTypeNoteRenameBinding(inflater.inflate(R.layout.dialog_type_note_rename, parent, attachToParent));
    }
}
