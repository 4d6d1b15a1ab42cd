package app.adapters;

public class BuddyNotificationAdapter {
}
