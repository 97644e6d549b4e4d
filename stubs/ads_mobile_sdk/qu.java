package ads_mobile_sdk;

/** Stand-in for a class of the next-gen Google Mobile Ads SDK, which can't be had here: it loads nothing. */
public class qu {
    public static void a(qu target, android.view.View view) {
    }
}
