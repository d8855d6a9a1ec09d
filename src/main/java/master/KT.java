/*
 * Keeps keyword entries in insertion order in one list and answers each lookup by a linear scan,
 * by line, by hash or by index, and marks matches through map.
 */
package master;

import java.util.ArrayList;

public class KT
{	
	ArrayList<KTObj> kt = new ArrayList<KTObj>();
	
	public void add(KTObj keyword)
	{	
		kt.add(keyword);
	}

	/**
	 * Returns a new list on each call, empty when no entry lies on that line.
	 */
	public ArrayList<KTObj> hashForLn(int ln)
	{
		ArrayList<KTObj> hashes = new ArrayList<KTObj>();
		for(int i = 0; i < kt.size(); i++)
		{	KTObj temp = kt.get(i);
			if(temp.ln == ln)	hashes.add(temp);
		}
		return hashes;
	}

	public ArrayList<KTObj> lnForHash(int hash)
	{
		ArrayList<KTObj> lines = new ArrayList<KTObj>();
		for(int i = 0; i < kt.size(); i++)
		{	KTObj temp = kt.get(i);
			if(temp.hash == hash) lines.add(temp);
		}
		return lines;
	} 

	public boolean contains(int index)
	{
		for(int i = 0; i < kt.size(); i++)
			if(kt.get(i).index == index) return true;
		return false;
	}

	/**
	 * Marks every entry that has both the hash and the line. With no match, nothing changes.
	 */
	public void map(int hash, int ln)
	{
		for(int i = 0; i < kt.size(); i++)
		{
			KTObj temp = kt.get(i);
			// The set call stores back the same object, so setting the flag alone does the work.
			if(temp.hash == hash && temp.ln == ln) {temp.map = true; kt.set(i, temp);}
		}
	}

	/**
	 * Returns the internal list itself, so changes through it affect this table.
	 */
	public ArrayList<KTObj> getKT()
	{
		return kt;
	}
}
