package tableContext;

public interface MuteListener {
}
