package app.adapters;

public class TipListAdapter {
}
