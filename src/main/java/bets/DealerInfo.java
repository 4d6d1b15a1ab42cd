package bets;

public class DealerInfo {
}
