/*
 * Keeps objects in an array that starts with 5 slots and grows by 5 whenever it is full, with
 * indexed reads and a removal that shifts later items down.
 */
package unnamed;

public final class ObjectList {
  private Object[] items;
  private int count = 0;

  public final void add(Object o) {
    if (items == null) {
      items = new Object[5];
    }
    if (count >= items.length) {
      Object grown[] = new Object[items.length + 5];
      System.arraycopy(items, 0, grown, 0, items.length);
      items = grown;
    }
    items[count] = o;
    count++;
  }

  public final void removeAt(int i) {
    if (items == null) {
      return;
    }
    if (i < 0 || i > count) {
      throw new ArrayIndexOutOfBoundsException();
    }
    // Clears the slot, then moves each later item down one place, stopping at the first empty
    // slot.
    items[i] = null;
    for (int j = i; j < items.length - 1; j++) {
      if (items[j + 1] == null) {
        break;
      }
      items[j] = items[j + 1];
      items[j + 1] = null;
    }

    count--;
  }

  /**
   * An index out of range returns null instead of throwing.
   */
  public final Object get(int i) {
    if (items == null) {
      return null;
    } else if (i >= count || i < 0) {
      return null;
    } else {
      return items[i];
    }
  }

  public final int size() {
    return count;
  }
}
