package chain;

/** A node of a singly linked chain. */
public class ListNode {
    public ListNode next;
}
