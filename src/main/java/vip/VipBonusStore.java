package vip;

public class VipBonusStore {
}
