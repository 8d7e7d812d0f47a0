package player.statistics;

/**
 * The membership state that statistics events report.
 */
public class VipInfo {
    public boolean vip;

    public VipInfo(boolean vip) {
        this.vip = vip;
    }

    public boolean isVip() {
        return vip;
    }
}
