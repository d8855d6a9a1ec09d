package master;

/**
 * STObj here is a type parameter that hides the STObj class, so any item type is accepted and the
 * casts below check nothing at run time.
 */
class SymbolStack<STObj>
{
  private class Node<STObj>
  {
    private STObj item;
    private Node<STObj> next;
  }
  
  private int N;
  private Node<STObj> topOfStack = null;
  
  public SymbolStack()
  {
    this.N = 0;
  }
  
  public boolean isEmpty()
  {
    if (this.topOfStack == null) {
      return true;
    }
    return false;
  }
  
  public int size()
  {
    return this.N;
  }
  
  public void push(STObj item)
  {
    if (!isEmpty())
    {
      Node<STObj> oldTopOfStack = this.topOfStack;
      this.topOfStack = new Node<STObj>();
      this.topOfStack.next = oldTopOfStack;
    }
    else
    {
      this.topOfStack = new Node<STObj>();
      this.topOfStack.next = null;
    }
    this.topOfStack.item = item;
    this.N += 1;
  }
  
  /**
   * Returns null when empty; N drops only when a node is actually removed.
   */
  public STObj pop()
  {
    if (isEmpty()) {
      return null;
    }
    Node<STObj> oldTopOfStack = this.topOfStack;
    if (this.topOfStack.next != null) {
      this.topOfStack = oldTopOfStack.next;
    } else {
      this.topOfStack = null;
    }
    this.N -= 1;
    return (STObj)oldTopOfStack.item;
  }
  
  /**
   * Requires a non-empty stack; otherwise topOfStack is null and this throws NullPointerException.
   */
  public STObj getTopOfStack()
  {
    return (STObj)this.topOfStack.item;
  }
  
  public String toString()
  {
    String s = "";
    if (!isEmpty())
    {
      Node<STObj> oldTopOfStack = this.topOfStack;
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
