package utils;

public class ProgressDialogHelper {
}
