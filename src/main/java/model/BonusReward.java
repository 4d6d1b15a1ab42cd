package model;

public class BonusReward {
}
