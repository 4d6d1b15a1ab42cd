package app.signals;

public abstract class SignalFormatBase {
}
