/*
 * Binds each TypeNoteEntity in the shared data list to one row, writing its name and wiring its
 * more icon to an optional listener. Taps on the row itself are wired by the base adapter when
 * super.onBindViewHolder runs first.
 */
package com.seldelix.new_notebook_two.ui.mime.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seldelix.new_notebook_two.entitys.TypeNoteEntity;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.zcjbjz.fxm.R;

import java.util.List;

/**
 * Rows of note types: each shows the type's name, and its more icon is reported with the row's type.
 */
public class NoteTypeAdapter extends BaseRecylerAdapter<TypeNoteEntity> {

    /**
     * Gets the row's entity and the icon view that was tapped.
     */
    public interface OnMoreIconClickListener {
        void onMoreIconClick(TypeNoteEntity typeNoteEntity, View view);
    }

    /**
     * Null until set; while it is null, taps on the icon do nothing.
     */
    private OnMoreIconClickListener onMoreIconClickListener;

    public NoteTypeAdapter(Context context, List<TypeNoteEntity> data, int layoutId) {
        super(context, data, layoutId);
    }

    public void setOnMoreIconClickListener(OnMoreIconClickListener onMoreIconClickListener) {
        this.onMoreIconClickListener = onMoreIconClickListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Calling super first keeps the base adapter's row-tap listener, which reports the
        // position and item.
        super.onBindViewHolder(holder, position);
        // The lambda captures this entity, so the icon reports the type bound here; rebinding the
        // row replaces the listener.
        TypeNoteEntity typeNote = data.get(position);
        ((TextView) holder.itemView.findViewById(R.id.tv_name)).setText(typeNote.getTypeName());
        holder.itemView.findViewById(R.id.ic_more).setOnClickListener(v -> {
            if (onMoreIconClickListener != null) {
                onMoreIconClickListener.onMoreIconClick(typeNote, v);
            }
        });
    }
}
