/*
 * Room entity for the search_history table, where each row is one search term.
 */
package com.elvitia.mylibrary.model;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import com.velrelor.json.JsonInterface;

@Entity(tableName = "search_history", indices = {
        @Index(value = {"searchHistory"}, unique = true)
})
public class SearchHistoryBean implements JsonInterface {

    // An id of 0, the int default, lets Room assign the next key on insert.
    @PrimaryKey(autoGenerate = true)
    int id;

    // The unique index on this column makes inserting a term that is already stored a conflict,
    // which the insert's conflict strategy must resolve. The "" default keeps the column non-null
    // before a term is set.
    @ColumnInfo(name = "searchHistory")
    @NonNull
    String searchHistory = "";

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
