package purchase;

import android.util.Log;

import com.android.billingclient.api.BillingResult;

import java.util.ArrayList;

import billing.BillingHolder;
import billing.BillingManager;
import java.util.List;

/** The billing client of an activity; its purchase queries report to it and to its manager. */
public class BillingUpdater implements BillingHolder {
    public final Object activity;
    public final BillingManager manager = new BillingManager();
    public Object client;
    public boolean connected;
    public final ArrayList<Runnable> pendingTasks = new ArrayList<>();

    public BillingUpdater(Object activity) {
        this.activity = activity;
    }

    @Override
    public Object getManager() {
        return manager;
    }

    @Override
    public Object getUpdater() {
        return this;
    }

    /** Keeps the task until the client is connected. */
    public void enqueue(Runnable task) {
        pendingTasks.add(task);
    }

    public static void reportFailure(BillingUpdater updater, BillingResult result) {
        Log.w("BillingUpdater", "product details failed: " + result.a);
    }

    public static void handleResult(BillingUpdater updater, BillingResult result) {
        if (result.a != 0) Log.w("BillingUpdater", "billing flow failed: " + result.a);
    }

    /** The purchases changed; the stand-in billing never reports any, so only a failure is logged. */
    public static void onPurchasesUpdated(BillingUpdater updater, BillingResult result, List purchases) {
        if (result == null || result.a != 0) Log.w("BillingUpdater", "purchase update failed: " + (result == null ? -1 : result.a));
    }
}
