package views;

public class TextViewWithImages {
}
