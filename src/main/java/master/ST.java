/*
 * Records symbol entries as STObj values in insertion order, keeping duplicates, and answers
 * lookups by a linear scan that copies matches into a new list.
 */
package master;

import java.util.ArrayList;

public class ST
{
  ArrayList<STObj> st = new ArrayList<STObj>();
  
  void add(int hash, int ln, KTObj k)
  {
    STObj temp = new STObj(hash, ln, k);
    this.st.add(temp);
  }
  
  /**
   * Matches keep their insertion order; no match gives an empty list.
   */
  ArrayList<STObj> hashForLn(int ln)
  {
    ArrayList<STObj> hashes = new ArrayList<STObj>();
    for (int i = 0; i < this.st.size(); i++)
    {
      STObj temp = this.st.get(i);
      if (temp.ln == ln) {
        hashes.add(temp);
      }
    }
    return hashes;
  }
  
  ArrayList<STObj> lnForHash(int hash)
  {
    ArrayList<STObj> lines = new ArrayList<STObj>();
    for (int i = 0; i < this.st.size(); i++)
    {
      STObj temp = this.st.get(i);
      if (temp.hash == hash) {
        lines.add(temp);
      }
    }
    return lines;
  }
  
  /**
   * Returns the backing list itself, so changes made by the caller alter this table.
   */
  ArrayList<STObj> getST()
  {
    return this.st;
  }
}
