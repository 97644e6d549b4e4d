// Stand-in for a class of the Play Billing library, which can't be had here: the billing logger's role; logs nothing.
package com.android.billingclient.api;

public interface a0_2 {
}
