/*
 * Reads flowing-water rows filed under an exact note-type name, and writes back a changed row,
 * which Room matches by its primary key.
 */
package com.seldelix.new_notebook_two.dao;

import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.Update;

import com.seldelix.new_notebook_two.entitys.FlowingWaterEntity;

import java.util.List;

@Dao
public interface FlowingWaterDao {

    @Query("SELECT * FROM FlowingWaterEntity WHERE titleType = :titleType")
    List<FlowingWaterEntity> queryByTitleType(String titleType);

    @Update
    void update(FlowingWaterEntity flowingWaterEntity);
}
