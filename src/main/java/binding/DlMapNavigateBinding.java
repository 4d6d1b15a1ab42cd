package binding;

public class DlMapNavigateBinding {
}
