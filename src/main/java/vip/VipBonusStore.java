package vip;

/**
 * Keeps the VIP bonus last shown, for the screens that read it after the bonus screen opened.
 */
public class VipBonusStore {
    private static VipBonusData current;

    public static void save(VipBonusData data) {
        current = data;
    }
}
