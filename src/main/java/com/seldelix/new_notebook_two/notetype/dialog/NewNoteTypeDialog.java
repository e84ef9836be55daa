/*
 * Builds a full-window dialog where the user types a name for a new account book and saves it as a
 * type-note row. build() inflates the layout, routes clicks to this dialog and loads every
 * existing type note once. onClick then checks the trimmed name against that loaded list before it
 * inserts the row and closes. build() must run before show(), because it sets the content view and
 * fills the list that the duplicate check reads.
 */
package com.seldelix.new_notebook_two.notetype.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ClickUtils;
import com.seldelix.new_notebook_two.dao.DatabaseManager;
import com.seldelix.new_notebook_two.databinding.DialogTypeNoteNewBinding;
import com.seldelix.new_notebook_two.entitys.TypeNoteEntity;
import com.viterbi.common.util.ToastUtils;
import com.zcjbjz.fxm.R;

import java.util.List;

public class NewNoteTypeDialog extends Dialog implements View.OnClickListener {

    private DialogTypeNoteNewBinding binding;
    private Context context;
    private List<TypeNoteEntity> existingTypeNotes;

    public NewNoteTypeDialog(@NonNull Context context) {
        super(context, R.style.NormalDialogStyle);
        this.context = context;
    }

    /**
     * Exact, case-sensitive comparison against the list taken in build(), so "Food" and "food"
     * count as different names.
     */
    private boolean isNameTaken(String name) {
        for (TypeNoteEntity typeNote : existingTypeNotes) {
            if (typeNote.getTypeName().equals(name)) {
                return true;
            }
        }
        return false;
    }

    private void insertTypeNote(String name) {
        TypeNoteEntity typeNoteEntity = new TypeNoteEntity();
        typeNoteEntity.setTypeName(name);
        // Only the name is set, so any other fields keep the entity's defaults when the row is
        // inserted.
        DatabaseManager.getInstance(context).getTypeNoteDao().insert(typeNoteEntity);
        Toast.makeText(context, "账本已成功添加", Toast.LENGTH_SHORT).show();
    }

    public NewNoteTypeDialog build() {
        binding = DialogTypeNoteNewBinding.inflate(LayoutInflater.from(getContext()), null, false);
        binding.setOnCLickListener(this);

        // 从数据库获取所有现有账本
        existingTypeNotes = DatabaseManager.getInstance(context).getTypeNoteDao().queryAll();

        setContentView(binding.getRoot());
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(layoutParams);

        return this;
    }

    @Override
    public void onClick(View v) {
        ClickUtils.applyPressedViewAlpha(v);
        switch (v.getId()) {
            case R.id.ic_close:
                dismiss();
                break;
            case R.id.tv_finish:
                // Trimming turns input of only spaces into an empty string, which the next check
                // rejects; "  Food " is checked and stored as "Food".
                String typeName = binding.editName.getText().toString().trim();

                if (typeName.isEmpty()) {
                    ToastUtils.showLong("账本名不能为空");
                    return;
                }

                if (isNameTaken(typeName)) {
                    ToastUtils.showLong("账本名已存在，请输入不同的名称");
                    return;
                }

                // Reached only after both checks pass, so the dialog stays open while the user
                // corrects an empty or duplicate name.
                insertTypeNote(typeName);
                dismiss();
                break;
        }
    }
}
