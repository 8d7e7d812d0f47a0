package listener;

/**
 * The buttons of the elf preview card.
 */
public interface ElfDetailListener {

    void onBack();

    void onShare();

    void onDetail();

    void onGive();
}
