package ui;

public class ClickEffect {
}
