package helpers;

public class ViewAlphaHelper {
}
