/*
 * A named ArrayList of item entries with no members of its own.
 */
package catalog

class ItemList : ArrayList<ItemEntry>()
