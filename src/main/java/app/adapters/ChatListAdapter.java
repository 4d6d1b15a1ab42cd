package app.adapters;

public class ChatListAdapter {
}
