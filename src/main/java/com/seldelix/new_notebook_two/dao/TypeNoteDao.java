package com.seldelix.new_notebook_two.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.seldelix.new_notebook_two.entitys.TypeNoteEntity;

import java.util.List;

@Dao
public interface TypeNoteDao {

    /** In the order they were added, so the first is the default type. */
    @Query("SELECT * FROM TypeNoteEntity ORDER BY id")
    List<TypeNoteEntity> queryAll();

    @Insert
    void insert(TypeNoteEntity typeNoteEntity);

    @Update
    void update(TypeNoteEntity typeNoteEntity);

    @Delete
    void delete(TypeNoteEntity typeNoteEntity);
}
