package utils;

public class LocaleHelper {
}
