/*
 * Declares the Room access to forum drafts in table dm_forum_drafts: saving a draft, deleting one
 * by id, and listing one owner's drafts with the oldest timestamp first.
 */
package drafts;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import com.elvitia.main_forum.image.model.DraftsItemBean;

import java.util.List;

@Dao
public interface DraftsDao {

    /**
     * With REPLACE, a draft that conflicts with an existing row overwrites it instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(DraftsItemBean draft);

    @Transaction
    @Query("DELETE FROM dm_forum_drafts WHERE id = :id")
    void deleteById(String id);

    @Transaction
    @Query("SELECT * FROM dm_forum_drafts WHERE ownerId = :ownerId  ORDER BY timestamp ASC")
    List<DraftsItemBean> getDraftsByOwner(String ownerId);
}
