package vip;

public class VipBonusData {
}
