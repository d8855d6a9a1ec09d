/*
 * Pairs a hash and a line number with an optional keyword entry, and formats them for display.
 */
package master;

//symbol
public class STObj
{
  int hash;
  int ln;
  KTObj k;
  
  STObj(int hash, int ln, KTObj k)
  {
    this.hash = hash;
    this.ln = ln;
    this.k = k;
  }
  
  public String toString()
  {
    // A null keyword prints as NULL instead of its index.
    return "symbol (hash, line): " + this.hash + "\t" + this.ln + "\n" + "keyword (index): " + (this.k == null ? "NULL" : String.valueOf(this.k.index));
  }
}
