/*
 * Stores items in a singly linked LIFO chain whose head topOfStack is null when empty. Push and
 * pop relink the head and adjust the count N, and toString walks the chain from the top down.
 */
package master;

/**
 * Linked LIFO stack, as LoopStack; CodeAnalyzer keeps its STObj entries here.
 */
class SymbolStack<Item>
{
  private class Node<Item>
  {
    private Item item;
    private Node<Item> next;
  }
  
  private int N;
  private Node<Item> topOfStack = null;
  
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
  
  public void push(Item item)
  {
    if (!isEmpty())
    {
      Node<Item> oldTopOfStack = this.topOfStack;
      this.topOfStack = new Node<Item>();
      this.topOfStack.next = oldTopOfStack;
    }
    else
    {
      this.topOfStack = new Node<Item>();
      // The first node ends the chain, so later walks and pops stop here.
      this.topOfStack.next = null;
    }
    this.topOfStack.item = item;
    this.N += 1;
  }
  
  public Item pop()
  {
    if (isEmpty()) {
      // An empty pop returns null and leaves N as it was, so N stays equal to the node count.
      return null;
    }
    Node<Item> oldTopOfStack = this.topOfStack;
    // When the last node is removed, the head becomes null, which is what isEmpty tests.
    if (this.topOfStack.next != null) {
      this.topOfStack = oldTopOfStack.next;
    } else {
      this.topOfStack = null;
    }
    this.N -= 1;
    return oldTopOfStack.item;
  }
  
  public Item getTopOfStack()
  {
    // Call only when isEmpty is false, because the head is null otherwise.
    return this.topOfStack.item;
  }
  
  public String toString()
  {
    String s = "";
    if (!isEmpty())
    {
      Node<Item> oldTopOfStack = this.topOfStack;
      // The last node is appended after the loop, since the loop stops before it; with one item x,
      // the result is x followed by a newline.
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
