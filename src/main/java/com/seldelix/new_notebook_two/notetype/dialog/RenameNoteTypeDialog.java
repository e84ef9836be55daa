/*
 * Lets the user rename one account book and carries the new name over to the flowing-water records
 * filed under it. Calls must run in the order build(), setTypeNote(), show(). build() creates the
 * binding that setTypeNote() writes the current name into. setTypeNote() then captures the old
 * name and the records whose title type equals it. On finish, the trimmed name is checked against
 * the database; each captured record and the type row are then updated, and the listener gets the
 * entity along with its old name.
 */
package com.seldelix.new_notebook_two.notetype.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ClickUtils;
import com.seldelix.new_notebook_two.dao.DatabaseManager;
import com.seldelix.new_notebook_two.databinding.DialogTypeNoteRenameBinding;
import com.seldelix.new_notebook_two.entitys.FlowingWaterEntity;
import com.seldelix.new_notebook_two.entitys.TypeNoteEntity;
import com.viterbi.common.util.ToastUtils;
import com.zcjbjz.fxm.R;

import java.util.List;

public class RenameNoteTypeDialog extends Dialog implements View.OnClickListener {

    private DialogTypeNoteRenameBinding binding;
    private Context context;
    /**
     * Holds the records fetched in setTypeNote() by the old name; the finish handler rewrites the
     * title type of each one.
     */
    private List<FlowingWaterEntity> flowingWaters;

    public interface OnRenameListener {
        void onRenamed(TypeNoteEntity typeNoteEntity, String oldName);
    }

    private OnRenameListener listener;
    private TypeNoteEntity typeNote;
    /**
     * Holds the name from before editing, because the type entity itself is changed in place on
     * save.
     */
    private String oldName;

    public RenameNoteTypeDialog(@NonNull Context context) {
        super(context, R.style.NormalDialogStyle);
        this.context = context;
    }

    /**
     * Exact, case-sensitive match against every stored type; only the row of typeNote, found by its
     * key, is skipped, so renaming to its current name passes.
     */
    private boolean isNameTaken(String name) {
        // Reads the table fresh on each check, and depends on typeNote having been set by
        // setTypeNote().
        List<TypeNoteEntity> typeNotes = DatabaseManager.getInstance(context).getTypeNoteDao().queryAll();
        for (TypeNoteEntity typeNote : typeNotes) {
            if (typeNote.getTypeName().equals(name) && typeNote.getId() != this.typeNote.getId()) {
                return true;
            }
        }
        return false;
    }

    public void setTypeNote(TypeNoteEntity typeNote) {
        this.typeNote = typeNote;
        this.oldName = typeNote.getTypeName();
        flowingWaters = DatabaseManager.getInstance(context).getFlowingWaterDao().queryByTitleType(oldName);
        binding.editName.setText(this.oldName);
    }

    public RenameNoteTypeDialog build() {
        binding = DialogTypeNoteRenameBinding.inflate(LayoutInflater.from(getContext()), null, false);
        binding.setOnCLickListener(this);
        setContentView(binding.getRoot());
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(layoutParams);

        return this;
    }

    public void setOnRenameListener(OnRenameListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        ClickUtils.applyPressedViewAlpha(v);
        switch (v.getId()) {
            case R.id.ic_close:
                dismiss();
                break;
            case R.id.tv_finish:
                // Leading and trailing spaces are removed before the checks and before saving, so
                // an entry of only spaces is rejected as empty.
                String newName = binding.editName.getText().toString().trim();

                if (newName.isEmpty()) {
                    ToastUtils.showLong("账本名不能为空");
                    return;
                }

                if (isNameTaken(newName)) {
                    ToastUtils.showLong("账本名已存在，请输入不同的名称");
                    return;
                }

                // Each captured record is updated with its own call, and the type row is updated
                // after them. The entity is changed in place, so the caller's object also carries
                // the new name.
                if (typeNote != null) {
                    typeNote.setTypeName(newName);
                    // 需要去修改在这个note Type 的流水！
                    for(FlowingWaterEntity flowingWater: flowingWaters){
                        flowingWater.setTitleType(newName);
                        DatabaseManager.getInstance(context).getFlowingWaterDao().update(flowingWater);
                    }
                    DatabaseManager.getInstance(context).getTypeNoteDao().update(typeNote);
                    if (listener != null) {
                        listener.onRenamed(typeNote, oldName); // 传递旧名称
                    }
                }

                // 直接关闭对话框
                dismiss();
                break;
        }
    }
}
