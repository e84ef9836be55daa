/*
 * Shows the chosen note type's name in tv_type and opens a newly built list dialog on each tap.
 * The activity listens to that dialog and to the rename dialog. Choosing a row sets the shown
 * name. The add and rename actions open their dialogs. Delete removes the row directly through the
 * DAO. A rename changes the shown name only if tv_type was showing the old name.
 */
package com.seldelix.new_notebook_two.ui.mime.main;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.seldelix.new_notebook_two.dao.DatabaseManager;
import com.seldelix.new_notebook_two.entitys.TypeNoteEntity;
import com.seldelix.new_notebook_two.notetype.dialog.NewNoteTypeDialog;
import com.seldelix.new_notebook_two.notetype.dialog.NoteTypeListDialog;
import com.seldelix.new_notebook_two.notetype.dialog.RenameNoteTypeDialog;
import com.zcjbjz.fxm.R;

/**
 * The launcher: shows the chosen note type; tapping it opens the list, whose actions come back here.
 */
public class MainActivity extends Activity
        implements NoteTypeListDialog.NoteTypeListener, RenameNoteTypeDialog.OnRenameListener {

    /**
     * Holds the chosen type's name; renames are spotted by comparing this text, not an id.
     */
    private TextView tvType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tvType = findViewById(R.id.tv_type);
        // A new dialog each time, since the list is read in build().
        tvType.setOnClickListener(v -> {
            NoteTypeListDialog dialog = new NoteTypeListDialog(this).build();
            dialog.setNoteTypeListener(this);
            dialog.show();
        });
    }

    @Override
    public void onNoteTypeSelected(TypeNoteEntity typeNoteEntity) {
        tvType.setText(typeNoteEntity.getTypeName());
    }

    @Override
    public void onShowNewNoteTypeDialog() {
        new NewNoteTypeDialog(this).build().show();
    }

    @Override
    public void onRenameNoteType(TypeNoteEntity typeNoteEntity) {
        RenameNoteTypeDialog dialog = new RenameNoteTypeDialog(this).build();
        dialog.setOnRenameListener(this);
        dialog.setTypeNote(typeNoteEntity);
        dialog.show();
    }

    @Override
    public void onDeleteNoteType(TypeNoteEntity typeNoteEntity) {
        // Room deletes by primary key, here on the main thread.
        DatabaseManager.getInstance(this).getTypeNoteDao().delete(typeNoteEntity);
    }

    @Override
    public void onRenamed(TypeNoteEntity typeNoteEntity, String oldName) {
        // Example: tv_type shows 旅行 and 旅行 is renamed to 出差, so oldName matches and 出差 is shown;
        // renaming 日常 instead leaves 旅行 in place.
        if (oldName.equals(tvType.getText().toString())) {
            tvType.setText(typeNoteEntity.getTypeName());
        }
    }
}
