/*
 * Contract for a view that displays user data plus a level and a count.
 */
package app.listener;

import com.elvitia.basecore.login.UserData;

public interface UserDataView {
    void showUserData(UserData userData);
    void setLevel(int level);
    void setCount(int count);
}
