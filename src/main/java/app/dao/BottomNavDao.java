/*
 * Declares the database access for the bottom_nav table: an insert of one BottomNavBean that
 * replaces on conflict, a read of every row, and removal of all rows.
 */
package app.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import com.elvitia.basecore.model.BottomNavBean;

import java.util.List;

@Dao
public interface BottomNavDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(BottomNavBean data);

    @Query("SELECT * FROM bottom_nav")
    List<BottomNavBean> getAll();

    @Transaction
    @Query("DELETE FROM bottom_nav")
    void delete();
}
