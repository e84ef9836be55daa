package com.seldelix.new_notebook_two.entitys;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A note type (账本). */
@Entity
public class TypeNoteEntity {

    /**
     * Zero before insert; Room then assigns the next id, and queryAll sorts by it, so ids set the
     * list order.
     */
    @PrimaryKey(autoGenerate = true)
    private long id;
    private String typeName;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
