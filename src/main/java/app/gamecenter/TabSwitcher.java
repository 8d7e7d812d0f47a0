/*
 * Each method plays one numbered sound through the GameAudioManager singleton and does nothing
 * else.
 */
package app.gamecenter;

import app.game.GameAudioManager;

public class TabSwitcher {
    public static void selectSecondTab(){
        GameAudioManager.getInstance().playSound(2);
    }

    public static void selectFirstTab(){
        GameAudioManager.getInstance().playSound(1);
    }
}
