package databinding;

public class GameLayoutBinding {
}
