package utils;

public class InternetPinger {
}
