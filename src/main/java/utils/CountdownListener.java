package utils;

public class CountdownListener {
}
