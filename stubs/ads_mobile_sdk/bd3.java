package ads_mobile_sdk;

/** Stand-in for a class of the next-gen Google Mobile Ads SDK, which can't be had here: it loads nothing. */
public class bd3 {
    public static void a(Integer id, Runnable task) {
    }
}
