package app.serialization;

public class MessageAdapter {
}
