/*
 * Builds one Room database, notebook.db, holding the note-type and flowing-water tables, on the
 * first getInstance call and returns that same instance afterwards; both DAOs come from it.
 */
package com.seldelix.new_notebook_two.dao;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.seldelix.new_notebook_two.entitys.FlowingWaterEntity;
import com.seldelix.new_notebook_two.entitys.TypeNoteEntity;

/** The dialogs query it on the main thread. */
@Database(entities = {TypeNoteEntity.class, FlowingWaterEntity.class}, version = 1, exportSchema = false)
public abstract class DatabaseManager extends RoomDatabase {

    private static DatabaseManager instance;

    // Synchronized, so two threads cannot each build a database on the first call.
    public static synchronized DatabaseManager getInstance(Context context) {
        if (instance == null) {
            // Built from the application context, so the singleton does not hold on to the
            // activity that first asked for it.
            instance = Room.databaseBuilder(context.getApplicationContext(), DatabaseManager.class, "notebook.db")
                    .allowMainThreadQueries()
                    .build();
        }
        return instance;
    }

    public abstract TypeNoteDao getTypeNoteDao();

    public abstract FlowingWaterDao getFlowingWaterDao();
}
