/*
 * Declares the database access for home_data: an insert of one HomeDataBean that replaces on
 * conflict, a lookup of the row with a given channelId, and deletion of the row matching a bean.
 */
package app.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import com.elvitia.basecore.model.HomeDataBean;

@Dao
public interface HomeDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(HomeDataBean data);

    @Transaction
    @Query("SELECT * FROM home_data where channelId = :channelId")
    HomeDataBean findByChannelId(String channelId);

    @Delete
    void delete(HomeDataBean data);
}
