package utils;

public class MessagePopup {
}
