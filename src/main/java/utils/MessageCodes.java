package utils;

public class MessageCodes {
}
