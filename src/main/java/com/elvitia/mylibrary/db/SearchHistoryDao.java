package com.elvitia.mylibrary.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.elvitia.mylibrary.model.SearchHistoryBean;

import java.util.List;

@Dao
public interface SearchHistoryDao {

    /**
     * A word searched before replaces its old row, so it moves to the end as the newest.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(SearchHistoryBean bean);

    /**
     * Oldest first.
     */
    @Query("SELECT * FROM search_history ORDER BY id ASC")
    List<SearchHistoryBean> getAll();

    @Delete
    void delete(SearchHistoryBean bean);

    /**
     * Removes every row.
     */
    @Query("DELETE FROM search_history")
    void delete();
}
