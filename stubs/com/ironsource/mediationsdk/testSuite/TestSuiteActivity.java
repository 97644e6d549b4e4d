package com.ironsource.mediationsdk.testSuite;

/** Stand-in for the ironSource test-suite screen, which can't be had here: it shows nothing. */
public class TestSuiteActivity {
    public static void c(TestSuiteActivity activity) {
    }

    public static void d(TestSuiteActivity activity) {
    }
}
