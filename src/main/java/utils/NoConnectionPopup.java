package utils;

public class NoConnectionPopup {
}
