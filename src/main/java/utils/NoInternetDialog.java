package utils;

public class NoInternetDialog {
}
