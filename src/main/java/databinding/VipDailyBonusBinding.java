package databinding;

public class VipDailyBonusBinding {
}
