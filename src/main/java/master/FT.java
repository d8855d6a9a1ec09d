/*
 * Holds one method's record: its id, name, complexity text, line, scope start and end, the ids of
 * loops it contains, the ids and lines of the methods it calls, and its loop and non-loop counts.
 * Setters and the add methods fill it in piece by piece, and toString renders the whole record as
 * one tab-separated table row.
 */
package master;

import java.util.ArrayList;

public class FT
{
	private int id; // method id stored in ft
    private String name;
	private String complexity;
	private int ln;
	private int startScope;
	private int endScope;
	/**
	 * Starts empty in the constructor and grows only through addToContainedLoopsID.
	 */
	private ArrayList<Integer> containedLoopsID;
	private int loopNos; /**Loop Number*/
	private int nonLoopNos; /**Nonloop Number*/
	/**
	 * Filled by addToFCallsID; its line counterpart fCallsLn is filled separately by
	 * addToFCallsLnID and has no getter, so it is only seen through toString.
	 */
	private ArrayList<Integer> fCalls;
	private ArrayList<Integer> fCallsLn;

	public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    /**
     * Returns the list held by this object, not a copy, so adding to it changes this record.
     */
    public ArrayList<Integer> getfCalls() {
        return fCalls;
    }



    public void setfCalls(ArrayList<Integer> fCalls) {
        this.fCalls = fCalls;
    }

    public String getComplexity()
	{
		return complexity;
	}

	public void setComplexity(String complexity)
	{
		this.complexity = complexity;
	}

	/**
	 * Package-private, so only code in master can create records; loopNos and nonLoopNos start at
	 * 0 and the three lists start empty.
	 */
	FT(int id, String name,String complexity, int ln, int startScope, int endScope)
	{
		this.id = id;
        this.name = name;
		this.complexity = complexity;
		this.ln = ln;
		this.startScope = startScope;
		this.endScope = endScope; 
		this.containedLoopsID = new ArrayList<Integer>();
        this.fCalls = new ArrayList<Integer>();
        this.fCallsLn = new ArrayList<Integer>();

	}

	public int getLoopNos() {
		return loopNos;
	}

	public void setLoopNos(int loopNos) {
		this.loopNos = loopNos;
	}

	public int getNonLoopNos() {
		return nonLoopNos;
	}

	public void setNonLoopNos(int nonLoopNos) {
		this.nonLoopNos = nonLoopNos;
	}

	@Override
	public String toString()
	{
		String s = "";

		/**As some of the function names are bigger Size so they will disturb the format after printing
		 * So, we need to fix the size of the function name. Here we are limiting it to 6 characters
		 */
		if(this.name.length()<6)
        {
            s = id+ "\t" + this.name
                    + "\t\t" +complexity + "\t" + ln + "\t" + startScope + "\t\t" +endScope +"\t\t" + containedLoopsID + "\t\t\t" +loopNos +"\t" + nonLoopNos + "\t\t\t"+ fCalls + "\t\t\t" + fCallsLn;
        }
		else
        {
            s = id+ "\t" + this.name.substring(0,6)
                    + "\t\t" +complexity + "\t" + ln + "\t" + startScope + "\t\t" +endScope +"\t\t" + containedLoopsID + "\t\t\t" +loopNos +"\t" + nonLoopNos + "\t\t\t"+ fCalls + "\t\t\t" + fCallsLn;

        }



		return s;
	}

	public int getEndScope() {
		return endScope;
	}

	/**
	 * Like getfCalls, hands out the internal list itself.
	 */
	public ArrayList<Integer> getContainedLoopsID()
	{
		return containedLoopsID;
	}

	public void setEndScope(int endScope) 
	{
		this.endScope = endScope;
	}

	public int getStartScope()
	{
		return startScope;
	}

	public void setStartScope(int startScope)
	{
		this.startScope = startScope;
	}

	public void addToContainedLoopsID(Integer obj)
	{
		containedLoopsID.add(obj);
	}

    public void addToFCallsID(Integer obj)
    {
        fCalls.add(obj);
    }

    public void addToFCallsLnID(Integer obj)
    {
        fCallsLn.add(obj);
    }

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
}
