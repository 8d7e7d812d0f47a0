/*
 * Pairs an ElfBean with a selected flag. Subclasses implement onSelectionChanged, but setSelected
 * does not call it, so callers have to invoke it themselves.
 */
package app.download;

import com.velrelor.shanhai.game.model.ElfBean;

/**
 * 小精灵下载javabean封装
 */

public abstract class ElfBeanItem {
    public ElfBean bean;
    public boolean selected;

    public ElfBeanItem(ElfBean bean, boolean selected) {
        this.bean = bean;
        this.selected = selected;
    }

    public ElfBean getBean() {
        return bean;
    }

    public void setBean(ElfBean bean) {
        this.bean = bean;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public abstract void onSelectionChanged(boolean selected);
}
