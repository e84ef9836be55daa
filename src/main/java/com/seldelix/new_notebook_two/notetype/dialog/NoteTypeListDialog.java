/*
 * Shows the stored account books in a full-window list and passes the user's choices to a
 * NoteTypeListener supplied by the caller. build() loads all type notes, binds them to a vertical
 * RecyclerView through NoteTypeAdapter, and hooks both row taps and each row's more icon. A row
 * tap reports the selection. The more icon opens one shared popup menu placed next to that row,
 * and its rename and delete actions are forwarded for the row held in selectedTypeNote. The dialog
 * writes nothing to the database itself, and every action closes it.
 */
package com.seldelix.new_notebook_two.notetype.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.seldelix.new_notebook_two.dao.DatabaseManager;
import com.seldelix.new_notebook_two.databinding.DialogTypeNoteBinding;
import com.seldelix.new_notebook_two.databinding.NotePopupwindowBinding;
import com.seldelix.new_notebook_two.entitys.TypeNoteEntity;
import com.seldelix.new_notebook_two.ui.mime.adapter.NoteTypeAdapter;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.util.ToastUtils;
import com.zcjbjz.fxm.R;

import java.util.List;

public class NoteTypeListDialog extends Dialog implements View.OnClickListener {

    private DialogTypeNoteBinding binding;
    private Context context;
    /**
     * Rows are kept in queryAll order, and the first entry is treated as the default book that may
     * not be deleted.
     */
    private List<TypeNoteEntity> typeNotes;
    private RecyclerView recyclerView;

    public interface NoteTypeListener {
        void onNoteTypeSelected(TypeNoteEntity typeNoteEntity);

        void onShowNewNoteTypeDialog();

        void onRenameNoteType(TypeNoteEntity typeNoteEntity);

        void onDeleteNoteType(TypeNoteEntity typeNoteEntity);
    }

    private NoteTypeListener listener;
    /**
     * Holds the row whose more icon was tapped last; the popup actions read it because one popup
     * serves every row.
     */
    private TypeNoteEntity selectedTypeNote;
    private PopupWindow popupWindow;

    public NoteTypeListDialog(@NonNull Context context) {
        super(context, R.style.NormalDialogStyle);
        this.context = context;
    }

    private void showPopupMenu(View view, TypeNoteEntity typeNote) {
        selectedTypeNote = typeNote;

        // The popup is created on first use and reused after that, so its click listener is bound
        // only once.
        if (ObjectUtils.isEmpty(popupWindow)) {
            NotePopupwindowBinding popupwindowBinding = NotePopupwindowBinding.inflate(getLayoutInflater());
            popupWindow = new PopupWindow(popupwindowBinding.getRoot(), WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);

            popupwindowBinding.setOnClickListener(v -> onPopupMenuClick(v));
        }

        // The anchor's context must be an Activity, because the screen size is read through that
        // Activity's window manager.
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) view.getContext()).getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenHeight = dm.heightPixels;
        int screenWidth = dm.widthPixels;

        // Unspecified specs give the popup's natural size before it has ever been shown.
        popupWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int popupHeight = popupWindow.getContentView().getMeasuredHeight();
        int popupWidth = popupWindow.getContentView().getMeasuredWidth();

        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];

        int viewHeight = view.getHeight();
        int yOffset = 0;
        int xOffset = 0;

        // The offsets are added to the drop-down position at the anchor's bottom-left. If the
        // popup would run past the screen bottom, it moves up by its own height plus the row
        // height, so it ends at the row's top. For example, y 1800, row height 100, popup height
        // 300 and screen height 2000 give 2200 > 2000, so yOffset is -400. Otherwise the popup is
        // shifted one more row height down.
        if (y + viewHeight + popupHeight > screenHeight) {
            yOffset = -popupHeight - viewHeight;
        } else {
            yOffset = viewHeight;
        }

        // A popup that would pass the right edge is pulled left by the overflow: x 900, width 300
        // and screen width 1080 give xOffset -120, so its right edge meets the screen edge.
        if (x + popupWidth > screenWidth) {
            xOffset = screenWidth - (x + popupWidth);
        }

        popupWindow.showAsDropDown(view, xOffset, yOffset);
    }

    /**
     * Both actions close the popup and then this dialog once they are handled.
     */
    private void onPopupMenuClick(View view) {
        switch (view.getId()) {
            case R.id.ic_cmm: // Rename
                if (listener != null) {
                    listener.onRenameNoteType(selectedTypeNote);
                }
                popupWindow.dismiss();
                dismiss();
                break;
            case R.id.ic_delete: // Delete
                // Deletion is forwarded only when a listener is set and the selected row is not
                // the first entry loaded in build(), compared with equals.
                if (listener != null && !typeNotes.get(0).equals(selectedTypeNote)) {
                    listener.onDeleteNoteType(selectedTypeNote);
                } else {
                    ToastUtils.showLong("首条默认账本不可删除！");
                }
                popupWindow.dismiss();
                dismiss();
                break;
        }
    }

    /**
     * Must be called before show(): it sets the content view, and noteRec can only be found after
     * that. The window is sized to fill the screen after setContentView.
     */
    public NoteTypeListDialog build() {
        binding = DialogTypeNoteBinding.inflate(LayoutInflater.from(getContext()), null, false);
        binding.setOnCLickListener(this);
        typeNotes = DatabaseManager.getInstance(context).getTypeNoteDao().queryAll();
        setContentView(binding.getRoot());
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(layoutParams);

        recyclerView = findViewById(R.id.noteRec);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        NoteTypeAdapter adapter = new NoteTypeAdapter(context, typeNotes, R.layout.rec_item_note);
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position, Object data) {
                if (listener != null) {
                    listener.onNoteTypeSelected((TypeNoteEntity) data);
                }
                NoteTypeListDialog.this.dismiss();
            }
        });
        adapter.setOnMoreIconClickListener(new NoteTypeAdapter.OnMoreIconClickListener() {
            @Override
            public void onMoreIconClick(TypeNoteEntity typeNote, View view) {
                showPopupMenu(view, typeNote);
            }
        });

        recyclerView.setAdapter(adapter);

        return this;
    }

    public void setNoteTypeListener(NoteTypeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        ClickUtils.applyPressedViewAlpha(v);
        switch (v.getId()) {
            case R.id.ic_close:
                dismiss();
                break;
            // The finish button creates nothing itself; it asks the listener to open the creation
            // dialog and then closes this list.
            case R.id.tv_finish:
                if (listener != null) {
                    listener.onShowNewNoteTypeDialog();
                }
                dismiss();
                break;

        }
    }
}
