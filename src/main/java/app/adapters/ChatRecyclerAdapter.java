package app.adapters;

public class ChatRecyclerAdapter {
}
