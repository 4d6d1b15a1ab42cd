package utils;

public class JsonKeys {
}
