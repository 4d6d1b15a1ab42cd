package base;

import com.miraria.R;

/**
 * Dimension resources the KGen screens size chips and icons by.
 */
public class MatkaResult {
    public static int chip_size = R.dimen.chip_size;
    public static int ICON_SIZE = R.dimen.icon_size;
    public static int iconSpacing = R.dimen.icon_spacing;
}
