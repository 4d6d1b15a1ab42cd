package ads;

/**
 * Holds whether ads may show; screens that open a third-party login turn it off first.
 */
public class GoogleAdsManager {
    private static GoogleAdsManager instance;

    public boolean adAllowed = true;

    public static synchronized GoogleAdsManager getInstance() {
        if (instance == null) instance = new GoogleAdsManager();
        return instance;
    }
}
