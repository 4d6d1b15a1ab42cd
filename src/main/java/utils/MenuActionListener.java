package utils;

public interface MenuActionListener {
}
