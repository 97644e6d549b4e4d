package purchase;

/** An activity told when its billing client is set up. */
public interface BillingHost {
    void onBillingClientSetupFinished();
}
