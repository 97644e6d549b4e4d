package profile;

/** Selects item in the list of the activity that holder targets (TaskRunnable 21). */
public class ProfileUpdate {
    public final Holder holder;
    public final Object item;

    public ProfileUpdate(Object target, Object item) {
        this.holder = new Holder(target);
        this.item = item;
    }

    public static class Holder {
        public final Object target;

        public Holder(Object target) {
            this.target = target;
        }
    }
}
