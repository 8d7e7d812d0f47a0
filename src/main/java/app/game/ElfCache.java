/*
 * Keeps the equipped elves in a process-wide singleton map, keyed by string in insertion order and
 * capped by the static maxSize. add, remove and reset run under the instance lock and keep a
 * static changed flag that callers read through hasChanged. setMaxSize and reset also empty the
 * map.
 */
package app.game;

import com.velrelor.shanhai.game.model.ElfBean;

import java.util.LinkedHashMap;

/**
 * 精灵缓存
 */
public class ElfCache {
    public volatile static ElfCache instance;
    public static int maxSize = 4;
    public static boolean changed = false;
    public LinkedHashMap<String, ElfBean> elves = new LinkedHashMap<>();

    public static ElfCache getInstance() {
        if (instance == null) {
            synchronized (ElfCache.class) {
                if (instance == null) {
                    instance = new ElfCache();
                }
            }
        }
        return instance;
    }

    /**
     * 装备一个精灵
     */
    public synchronized boolean add(String key, ElfBean value) {
        // A key already present keeps its existing elf, yet still returns true and sets changed.
        // Only a new key is checked against maxSize, so with maxSize 4 and four entries a fifth
        // key returns false and nothing is marked changed.
        if (elves.containsKey(key)) {
            // 已存在时保留原有精灵
            ElfBean removeValue = elves.get(key);
        } else {
            if (size() >= maxSize) {
                return false;
            }
            elves.put(key, value);
        }
        changed = true;
        return true;
    }

    public synchronized boolean contains(String key) {
        return elves.containsKey(key);
    }

    public synchronized boolean hasChanged() {
        return changed;
    }

    public synchronized void reset() {
        changed = false;
        clearAll();
    }

    public synchronized void remove(String antique) {
        elves.remove(antique);
        changed = true;
    }

    public void setMaxSize(int size) {
        maxSize = size;
        clearAll();
    }

    public final void clearAll() {
        elves.clear();
    }

    public LinkedHashMap<String, ElfBean> getElves() {
        return elves;
    }

    public int size() {
        return elves.size();
    }
}
