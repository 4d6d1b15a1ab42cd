package ui;

public class ViewUtils {
}
