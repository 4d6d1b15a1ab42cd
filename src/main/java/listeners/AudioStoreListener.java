package listeners;

public interface AudioStoreListener {
}
