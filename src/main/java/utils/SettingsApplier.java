package utils;

public class SettingsApplier {
}
