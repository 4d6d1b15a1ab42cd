package views;

public class ClickableViewPressState {
}
