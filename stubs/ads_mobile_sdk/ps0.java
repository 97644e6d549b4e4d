package ads_mobile_sdk;

/** Stand-in for a class of the next-gen Google Mobile Ads SDK, which can't be had here: it loads nothing. */
public class ps0 {
    public static void a(ps0 target, android.view.View view) {
    }

    public static void c(hs0 target, Object value) {
    }

    public static void d(is0 target, Object value) {
    }

    public static void e(js0 target, Object value) {
    }

    public static void f(ks0 target, Object value) {
    }
}
