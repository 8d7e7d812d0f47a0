package com.elvitia.mylibrary.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.elvitia.basecore.model.MeDataBean;

@Dao
public interface MeDao {

    /**
     * A row with the same id replaces the old one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(MeDataBean data);

    /**
     * The most recently stored row, or null when nothing is cached.
     */
    @Query("SELECT * FROM me_data ORDER BY id DESC LIMIT 1")
    MeDataBean query();
}
