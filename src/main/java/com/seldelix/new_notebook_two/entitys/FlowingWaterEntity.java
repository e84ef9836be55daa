package com.seldelix.new_notebook_two.entitys;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A flowing-water entry, filed under the name of its note type. */
@Entity
public class FlowingWaterEntity {

    @PrimaryKey(autoGenerate = true)
    private long id;
    private String titleType;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitleType() {
        return titleType;
    }

    public void setTitleType(String titleType) {
        this.titleType = titleType;
    }
}
