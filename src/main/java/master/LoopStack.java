package master;

/**
 * Linked LIFO stack. N counts nodes and changes only in push and pop, so size() never walks the
 * list.
 */
class LoopStack<KTObj> {
  private class Node<KTObj> {
    private KTObj item;
    private Node<KTObj> next;
  }
  
  private int N;
  private Node<KTObj> topOfStack = null;
  
  public LoopStack() {
    this.N = 0;
  }
  
  public boolean isEmpty() {
    if (this.topOfStack == null) {
      return true;
    }
    return false;
  }
  
  public int size() {
    return this.N;
  }
  
  public void push(KTObj item) {
    if (!isEmpty()) {
      Node<KTObj> oldTopOfStack = this.topOfStack;
      this.topOfStack = new Node<KTObj>();
      this.topOfStack.next = oldTopOfStack;
    } else {
      this.topOfStack = new Node<KTObj>();
    }
    this.topOfStack.item = item;
    this.N += 1;
  }
  
  /**
   * Returns null when empty, so a pushed null item looks the same as an empty stack.
   */
  public KTObj pop() {
    if (isEmpty()) {
      return null;
    }
    Node<KTObj> oldTopOfStack = this.topOfStack;
    if (this.topOfStack.next != null) {
      this.topOfStack = oldTopOfStack.next;
    } else {
      this.topOfStack = null;
    }
    this.N -= 1;
    return oldTopOfStack.item;
  }
  
  /**
   * Requires a non-empty stack; otherwise topOfStack is null and this throws NullPointerException.
   */
  public KTObj getTopOfStack() {
    return this.topOfStack.item;
  }
  
  /**
   * Lists items top first, one per line: pushing a then b gives "b\na\n".
   */
  public String toString() {
    String s = "";
    if (!isEmpty()) {
      Node<KTObj> oldTopOfStack = this.topOfStack;
      while (oldTopOfStack.next != null)
      {
        s = s + oldTopOfStack.item + "\n";
        oldTopOfStack = oldTopOfStack.next;
      }
      s = s + oldTopOfStack.item + "\n";
      return s;
    }
    return s;
  }
}
