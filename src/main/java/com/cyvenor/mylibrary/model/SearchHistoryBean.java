/*
 * Room entity for table search_history, one row per search string, implementing JsonInterface.
 */
package com.cyvenor.mylibrary.model;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import com.cyvenor.json.JsonInterface;

@Entity(tableName = "search_history", indices = {@Index(value = "searchHistory", unique = true)})
public class SearchHistoryBean implements JsonInterface {

    @PrimaryKey(autoGenerate = true)
    public int id;

    // The unique index allows each search text only once in the table; the field defaults to a
    // non-null string to meet @NonNull.
    @NonNull
    @ColumnInfo(name = "searchHistory")
    public String searchHistory = "";


    public int getId() {
        return id;
    }

    public String getSearchHistory() {
        return searchHistory;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSearchHistory(String searchHistory) {
        this.searchHistory = searchHistory;
    }
}
