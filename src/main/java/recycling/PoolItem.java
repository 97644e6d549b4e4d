package recycling;

/** A pooled pair; both parts are cleared before it goes back to the pool. */
public class PoolItem {
    public Object first;
    public Object second;
}
