package utils;

public class RootChecker {
}
