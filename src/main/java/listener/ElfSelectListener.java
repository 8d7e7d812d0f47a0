package listener;

import app.download.ElfBeanItem;

/**
 * Selection in the elf lists. onSelect returns whether the item was taken, so that the card shows
 * as selected; canDeselect returns whether the item may be given back.
 */
public interface ElfSelectListener {

    boolean onSelect(ElfBeanItem item);

    boolean canDeselect(ElfBeanItem item);
}
