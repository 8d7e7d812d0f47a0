/*
 * Room data-access contract for the user_data table. Inserting replaces a conflicting row,
 * getUserData reads one row, and the update and delete statements affect every row.
 */
package app.storage;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import com.elvitia.basecore.login.UserData;

@Dao
public interface UserDataDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertUserData(UserData userData);

    /**
     * The name that the login screen and the profile view models call.
     */
    default void insert(UserData userData) {
        insertUserData(userData);
    }


    @Query("SELECT * FROM user_data")
    UserData getUserData();


    /**
     * There is no WHERE clause, so every row in user_data gets the new avatar.
     */
    @Query("UPDATE user_data SET avatar=:avatar")
    void updateAvatar(String avatar);

    @Query("UPDATE user_data SET nickName=:nickName")
    void updateNickName(String nickName);

    @Transaction
    @Query("DELETE FROM user_data")
    void delete();
}
