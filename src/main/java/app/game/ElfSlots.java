/*
 * Keeps a singleton list of elf slots in which null marks an empty slot, holding at least four
 * entries after construction and after each fillSlots. fillSlots replaces the contents in list
 * order and pads with nulls, so three elves give those three followed by one null.
 */
package app.game;

import com.velrelor.shanhai.game.model.ElfBean;
import com.elvitia.mylibrary.model.AntiqueInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 精灵槽布局管理
 */
public class ElfSlots {

    public static final int slotCount = 4;

    public volatile static ElfSlots instance;
    public List<ElfBean> slots;
    public AntiqueInfo[] antiques = new AntiqueInfo[6];

    public ElfSlots() {
        this.slots = new ArrayList<>();
        this.slots.add(null);
        this.slots.add(null);
        this.slots.add(null);
        this.slots.add(null);
    }

    public static ElfSlots getInstance() {
        if (instance == null) {
            synchronized (ElfSlots.class) {
                if (instance == null) {
                    instance = new ElfSlots();
                }
            }
        }
        return instance;
    }

    public synchronized List<ElfBean> getSlots() {
        return slots;
    }

    public synchronized void fillSlots(List<ElfBean> elfList) {
        slots.clear();
        for (ElfBean elf: elfList) {
            slots.add(elf);
        }
        // A list longer than slotCount is kept whole; padding only raises a short list to four
        // entries.
        int count = slots.size();
        if (count < slotCount) {
            for (; count < slotCount; count++) {
                slots.add(null);
            }
        }
    }
}
