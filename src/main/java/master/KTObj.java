package master;

/**
 * One keyword occurrence: its index, hash, line, scope bounds, statement count and order text.
 */
public class KTObj
{	int index;
	int hash;
	int ln;
	int startScope;
	int endScope; 
	/**
	 * IntervalList.process may lower this for loops nested inside.
	 */
	int nos;
	boolean map;
	String order; /*Ex: Initialise: k=0, Conditiom: i<10, And etc*/
	String complexity;

	/**
	 * map starts false and complexity starts null.
	 */
	public KTObj(int index, int hash, int ln, int startScope, int endScope, int nos, String order)
	{
		this.index = index;
		this.hash = hash;
		this.ln = ln;
		this.map = false;
		this.startScope = startScope;
		this.endScope = endScope;
		this.nos = nos;
		this.order = order;
	}

	public int getStartScope()
	{
		return startScope;
	}

	public void setStartScope(int startScope) {
		this.startScope = startScope;
	}

	public int getEndScope()
	{
		return endScope;
	}

	public void setEndScope(int endScope)
	{
		this.endScope = endScope;
	}

	public boolean isMapped()
	{
		return this.map;
	}

	public void setMapping(boolean value){
		this.map = value;
	}

	public int getNumberOfStatements()
	{
		return this.nos;
	}

	public void setNumberOfStatements(int nos) {
		this.nos = nos;
	}

	public String getOrder()
	{
		return this.order;
	}

	public void setOrder(String order)
	{
		this.order = order;
	}

	/**
	 * Complexity assigned to this keyword object
	 * 
	 * @return the complexity
	 */
	public String getComplexity()
	{
		return this.complexity;
	}

	/**
	 * Set Complexity of the On going Keyword object
	 * 
	 * @param complexity
	 */
	public void setComplexity(String complexity)
	{
		this.complexity = complexity;
	}

	@Override
	public String toString()
	{
		// Tab-separated, in the order named in the label.
		return "keyword (index, hash, line, start, end, nos, order): " + index + "\t" + hash + "\t" + ln + "\t"
				+ startScope + "\t" + endScope + "\t" + nos + "\t" + order;
	}
}
