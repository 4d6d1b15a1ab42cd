package adapters;

public class dialogPager {
}
