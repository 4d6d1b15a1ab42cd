package utils;

public class LogTags {
}
