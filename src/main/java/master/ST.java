package master;

import java.util.ArrayList;

public class ST
{
  ArrayList<STObj> ST = new ArrayList<STObj>();
  
  /**
   * The first argument is stored as the entry's hash and the second as its x.
   */
  void add(int x, int y, KTObj k)
  {
    STObj temp = new STObj(x, y, k);
    this.ST.add(temp);
  }
  
  /**
   * Scans every entry in insertion order; returns an empty list when nothing matches.
   */
  ArrayList<STObj> hashForLn(int x)
  {
    ArrayList<STObj> hashes = new ArrayList<STObj>();
    for (int i = 0; i < this.ST.size(); i++)
    {
      STObj temp = (STObj)this.ST.get(i);
      if (temp.x == x) {
        hashes.add(temp);
      }
    }
    return hashes;
  }
  
  ArrayList<STObj> lnForHash(int x)
  {
    ArrayList<STObj> lines = new ArrayList<STObj>();
    for (int i = 0; i < this.ST.size(); i++)
    {
      STObj temp = (STObj)this.ST.get(i);
      if (temp.hash == x) {
        lines.add(temp);
      }
    }
    return lines;
  }
  
  ArrayList<STObj> getST()
  {
    return this.ST;
  }
}
