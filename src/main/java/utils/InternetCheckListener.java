package utils;

public class InternetCheckListener {
}
