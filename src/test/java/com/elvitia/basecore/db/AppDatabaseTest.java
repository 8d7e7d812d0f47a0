package com.elvitia.basecore.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.elvitia.basecore.login.UserData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's database under the application: the signed-in user is stored, changed and removed. */
@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {

    @Test
    public void storesTheSignedInUser() {
        // The singleton may hold the database of an earlier test's application in this JVM.
        AppDatabase.INSTANCE = null;
        AppDatabase db = AppDatabase.getInstance();
        assertNull(db.userDao().getUserData());

        UserData user = new UserData();
        user.setUid("u100");
        user.setMobile("13800001111");
        user.setNickName("旧名字");
        db.userDao().insert(user);
        db.userDao().updateNickName("新名字");

        UserData stored = db.userDao().getUserData();
        assertEquals("u100", stored.getUid());
        assertEquals("13800001111", stored.getMobile());
        assertEquals("新名字", stored.getNickName());

        db.userDao().delete();
        assertNull(db.userDao().getUserData());
    }
}
