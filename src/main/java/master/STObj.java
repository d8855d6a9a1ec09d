package master;

//symbol
public class STObj
{
  int hash;
  int x;
  KTObj k;
  
  STObj(int hash, int x, KTObj k)
  {
    this.hash = hash;
    this.x = x;
    this.k = k;
  }
  
  /**
   * A null k prints "NULL" instead of an index.
   */
  public String toString()
  {
    return "symbol (hash, line): " + this.hash + "\t" + this.x + "\n" + "keyword (index): " + (this.k == null ? "NULL" : new StringBuilder(String.valueOf(this.k.index)).toString());
  }
}
