package utils;

public interface GiftClickListener {
}
