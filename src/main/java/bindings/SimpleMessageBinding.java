package bindings;

public class SimpleMessageBinding {
}
