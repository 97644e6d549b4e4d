package com.ironsource;

/** Stand-in for the ironSource SDK's string helper: the three parts joined. */
public final class xx {
    public static String F(String a, String b, String c) {
        return a + b + c;
    }

    public static String t(StringBuilder builder, String a, String b, String c) {
        return builder.append(a).append(b).append(c).toString();
    }

    public static String p(String a, String b, String c) {
        return F(a, b, c);
    }
}
