/*
 * Declares the database access for channel_data: an insert of one ChannelDataBean that replaces on
 * conflict, a read of all rows inside a transaction, and removal of all rows inside a transaction.
 */
package app.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import com.elvitia.mylibrary.model.ChannelDataBean;

import java.util.List;

@Dao
public interface ChannelDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(ChannelDataBean data);

    @Transaction
    @Query("SELECT * FROM channel_data")
    List<ChannelDataBean> getAll();

    @Transaction
    @Query("DELETE FROM channel_data")
    void delete();
}
