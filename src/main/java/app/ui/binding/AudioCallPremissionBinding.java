package app.ui.binding;

public class AudioCallPremissionBinding {
}
