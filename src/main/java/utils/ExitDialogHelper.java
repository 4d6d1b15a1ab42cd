package utils;

public class ExitDialogHelper {
}
