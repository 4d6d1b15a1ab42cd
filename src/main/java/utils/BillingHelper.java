package utils;

public class BillingHelper {
}
