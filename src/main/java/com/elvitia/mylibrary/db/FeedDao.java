package com.elvitia.mylibrary.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.elvitia.basecore.model.HomeFeedsBean;

@Dao
public interface FeedDao {

    /**
     * The first page of a feed list, kept per request url; a newer page replaces the old one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(HomeFeedsBean data);

    @Query("SELECT * FROM feed_data WHERE apiUrl = :apiUrl")
    HomeFeedsBean getByUrl(String apiUrl);
}
