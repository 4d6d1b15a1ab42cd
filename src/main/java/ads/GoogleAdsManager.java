package ads;

public class GoogleAdsManager {
}
