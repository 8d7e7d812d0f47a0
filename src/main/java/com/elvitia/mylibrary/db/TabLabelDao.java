/*
 * Room reads these annotations to save, list and remove the tab labels of one module at a time.
 */
package com.elvitia.mylibrary.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.elvitia.basecore.model.MyTabLabelBean;

import java.util.List;

@Dao
public interface TabLabelDao {

    /**
     * On a key conflict the stored label is replaced instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(MyTabLabelBean label);

    /**
     * The labels of one module in the order they were saved.
     */
    @Query("SELECT * FROM my_tab_label WHERE moduleId = :moduleId ORDER BY timestamp ASC, rowid ASC")
    List<MyTabLabelBean> queryByModuleId(int moduleId);

    @Query("DELETE FROM my_tab_label WHERE moduleId = :moduleId")
    void deleteByModuleId(int moduleId);
}
