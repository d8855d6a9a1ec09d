/*
 * Estimates the time complexity of a Java source file by reading its text, without compiling it.
 * parse drops whole-line comments and stores the remaining lines in tokenized_input. It also scans
 * each character, turning every loop keyword into a keyword-table entry whose order string comes
 * from the loop header, while braces and semicolons fix each loop's body lines. getFunctions then
 * finds method headers and the lines where their braces balance, and records calls between them.
 * analyze counts ';' lines per loop and per function, chains the orders of nested loops into
 * product terms, and takes the largest number of factors as the power of n. Methods share state
 * only through static fields, so main must call parse before getFunctions and analyze.
 */
package master;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CodeAnalyzer {
	/**
	 * Opened by parse on the table file and closed by writeKT, which fills it.
	 */
	private static PrintWriter kt_writer;
	/**
	 * Loop entries in the order their keywords appear; code elsewhere reads an entry by its index
	 * as a list position.
	 */
	private static KT keyword_table;
	/**
	 * One entry per '{' still open, tagged with the loop whose body it opens, or null.
	 */
	private static SymbolStack<STObj> symbol_stack;
	
	/**
	 * Loops whose body is still open, or whose '{' has not yet been seen.
	 */
	private static LoopStack<KTObj> loop_stack;
	
	/**
	 * Next entry number, reset to 0 by parse, so an entry's index equals the number of entries
	 * made before it.
	 */
	private static int index;
	/**
	 * Highest count of '*' found in any non-log term of totalComplexity.
	 */
	private static int bigO;  
	private static ArrayList<Integer> loop_keywords;
	/**
	 * Kept source lines; every stored line number is 1-based, so line ln is get(ln-1).
	 */
	private static ArrayList<String> tokenized_input;
	private static IntervalList interval;
	
	/**
	 * Loop terms of all functions joined with " + ", for example "3*(n) + 2*(m)*(n)".
	 */
	private static String totalComplexity = "";
	/**
	 * Log orders taken from totalComplexity, each preceded by " + ".
	 */
	private static String logComplexity = "";
	/**
	 * Set when a loop step multiplies or divides; getOrder reads it to prefix "log" and then
	 * clears it.
	 */
	private static boolean flagLog = false;
	/**
	 * Reopened by getIncrementValue, which needs lines that parse has not reached yet.
	 */
	private static String filename;
	/**
	 * Function entries; an entry's id equals its position, since id counts up as entries are
	 * added.
	 */
	private static ArrayList<FT> function_table;
	
	/**
	 * Statement lines outside loops, summed over all functions.
	 */
	private static int totalNonLoopNos = 0;
	// comment lines parse has dropped so far, so that a file line is ln plus this count
	private static int commentLines = 0;
	
	public static void main(String[] args) throws Exception {		
		
		if (args.length == 0) {
			System.out.println("error: please specify java file to analyze");
			System.out.println("usage: CodeAnalyzer filename.java");
			System.exit(1);
		}
		filename = args[0];
		parse(args[0]);
		
		getFunctions();
		analyze();
		// Prints the loop terms followed by the non-loop count, as in "3*(n) + 2*(m)*(n) + 5",
		// then n raised to the highest factor count with any log orders, as in "n^2".
		System.out.println(totalComplexity + " + " + totalNonLoopNos);
		System.out.print("n^" + bigO + logComplexity);
		System.out.println();
		printKT();
		writeKT();
	}
	/**
	 * Builds function_table from headers whose return type is one of the listed type names, with
	 * the '{' on the header line or on the next line. Each body ends at the first line where the
	 * running brace balance returns to 0. Calls are matched only after every header is known, so a
	 * body can name a function defined further down.
	 */
	private static void getFunctions() throws Exception{
		String methodDefinition1 = ".*(int|float|double|long|boolean|String|char|void|byte)\\s+(.*)\\s*\\(.*\\)\\s*\\{.*";
		String methodDefinition2 = ".*(int|float|double|long|boolean|String|char|void|byte)\\s+(.*)\\s*\\(.*\\)\\s*";
		String methodEnd = ".*}";
		String methodName = "";
		String value ="";
		int flag = 0; 
		String line = "";
		int id = 0;
		int ln = 1;
		int startScope = 0;
		int endScope = 0;
		int countBraces = 0;
		
		function_table = new ArrayList<FT>();
		int entryNo = 0;
		Hasher hasher = new Hasher();
		// Each branch moves ln itself, so a line is read either as a header, as part of a body, or
		// as a line to pass over.
		while((ln <= tokenized_input.size()) && ((line = tokenized_input.get(ln-1)) !=null)){
			if(line.matches(methodDefinition1)){
				// Scans left from the character before '('. After a non-blank has been seen, the
				// next blank marks where the name starts, and the name runs from there to '('.
				// "public int sum(int a) {" gives "sum".
				for(int i = line.indexOf("(")-1; i>=0; i--){
					if(line.charAt(i) != ' '){
						flag = 1;
					}
					else if(flag == 1 && line.charAt(i) == ' '){
						for (int j = i+1; j<line.indexOf('('); j++){
							methodName += line.charAt(j);
						}
						break;
					}
				}
				methodName = methodName.trim();
				ln++;
				// ln has already moved past the header, so ln-1 is the header's 1-based line. The
				// closing line is set below once the braces balance.
				FT temp = new FT(id, methodName, "", ln-1, ln-1, -1);
				function_table.add(temp);
				
				countBraces = 1;
				methodName = "";
				id++;
				// Each brace on a line counts. The end scope is the 1-based line where the count
				// returns to zero.
				while((ln <= tokenized_input.size()) && ((line = tokenized_input.get(ln-1)) !=null)){
					countBraces += hasher.getBraceBalance(line);
					if(line.contains("}")){
						if(countBraces == 0){
							function_table.get(entryNo).setEndScope(ln);
							entryNo++;
							// Breaking leaves ln on the closing line, which the outer loop then
							// examines again.
							break;
						}
					}
					
					ln++;
				}
			}
			else if(line.matches(methodDefinition2)){
				for(int i = line.indexOf("(")-1; i>=0; i--){
					if(line.charAt(i) != ' '){
						flag = 1;
					}
					else if(flag == 1 && line.charAt(i) == ' '){
						for (int j = i+1; j<line.indexOf('('); j++){
							methodName += line.charAt(j);
						}
						break;
					}
				}
				methodName = methodName.trim();
				ln++;
				// The header has no '{', so the next line is read. Only a line starting with '{'
				// (after blanks) adds an entry, which records the header line and the brace line.
				line = tokenized_input.get(ln-1);
				if(line.matches("\\s*\\{.*")){
					FT temp = new FT(id, methodName, "", ln-1, ln, -1);
					function_table.add(temp);
					countBraces = 1;
					methodName = "";
					id++;
				}
				
				// Counting starts after the brace line, whose '{' is the 1 already held in
				// countBraces.
				ln++;
				while((ln <= tokenized_input.size()) && ((line = tokenized_input.get(ln-1)) !=null)){
					countBraces += hasher.getBraceBalance(line);
					if(line.contains("}")){
						if(countBraces == 0){
							function_table.get(entryNo).setEndScope(ln);
							entryNo++;
							break;
						}
					}
					
					ln++;
				}
			} else {
				ln++;
			}
		}
	
		for(int i = 0; i<function_table.size(); i++){
			countFunctionCalls(function_table.get(i).getStartScope(), function_table.get(i).getEndScope(), i);
		}
	}
	
	/**
	 * Fills tokenized_input and the loop tables in one pass. A '{', '}' or ';' goes to addST. A
	 * loop keyword goes to addKT together with its header text, and getOrder runs at that moment,
	 * while only lines up to the current one are stored.
	 */
	private static void parse(String fileName) {
		try {
			FileReader fileReader = new FileReader(fileName);
			// The table file is created in the working directory here, but rows are written only
			// at the end, by writeKT.
			kt_writer = new PrintWriter(new File("KT Data Structure.txt"));
			keyword_table = new KT();
			loop_stack = new LoopStack<KTObj>();
			symbol_stack = new SymbolStack<STObj>();
			BufferedReader reader = new BufferedReader(fileReader);
			loop_keywords = new ArrayList<Integer>();
			// Keyword hashes that create loop entries in addKT.
			loop_keywords.add(13);
			loop_keywords.add(21);
			loop_keywords.add(50);
			index = 0;
			tokenized_input = new ArrayList<String>();
			
			interval = new IntervalList(keyword_table);
			
			String line = "";
			// ln is the 1-based position the next kept line will take in tokenized_input.
			int ln = 1, hash = -1;
			String newstr = "";
			Hasher hasher = new Hasher();
			
			String singleLineComments = "\\s*\\/\\/.*";
			String multiLineComments1 = "\\s*\\/\\*.*";
			String multiLineComments2 = ".*\\*\\/.*";
			

			while((line = reader.readLine()) != null) {
				int len = line.length();
				
				// Only whole-line comments are dropped, a block comment up to the first line holding
				// "*/", its own first line included. ln advances only for kept lines. Every
				// line number stored from here on is therefore a 1-based position in
				// tokenized_input rather than in the file.
				if (line.matches(singleLineComments)) { commentLines++; continue; }
				else if (line.matches(multiLineComments1)) {
					commentLines++;
					while (!line.matches(multiLineComments2)) { line = reader.readLine(); commentLines++; }
					continue;
				}
				// The line is stored before it is scanned, so getOrder already sees it at index
				// ln-1.
				tokenized_input.add(line);
				
				for (int i = 0; i < len; i++) {
					char ch = line.charAt(i);
					// A delimiter or blank discards the characters gathered so far, but an
					// operator does not. A keyword is recorded when the gathered characters hash
					// to one and no identifier character follows.
					if ((hash = hasher.getDelimiterHash(String.valueOf(ch))) != -1) {
						addST(ch, hash, ln);
						newstr = "";
					} else if (ch == ' ' || ch == '\t') {
						newstr = "";
						continue;
					} else if ((hash = hasher.getOperatorHash(String.valueOf(ch))) != -1) {
						addST(ch, hash, ln);
					} else {
						newstr += ch;
						if ((hash = hasher.getKeywordHash(newstr)) != -1
								&& (i + 1 == len || !Character.isJavaIdentifierPart(line.charAt(i + 1)))) {
							String contents = "";
							// For loop keywords but "do", the header is the text between the '(' after
							// the keyword and the ')' that closes it. The scan goes on after it.
							if (loop_keywords.contains(hash) && hash != 13) {
								int open = line.indexOf("(", i);
								int close = hasher.getHeaderEnd(line, i);
								
								contents = line.substring(open+1, close);
								// Jumping to the ')' keeps the header's own ';' away from addST,
								// so a header's semicolons cannot pop the loop that addKT pushes
								// next.
								i = close;
							}
							addKT(newstr, hash, ln, contents);
							newstr = "";
						}
					}
					hash = -1;					
				}
				ln++;
			}
			reader.close();
		} catch (FileNotFoundException fnfe) {
			System.out.println("error: file '" + fileName + "' not found");
			System.exit(1);
		} catch (IOException ioe) {
			ioe.printStackTrace();
			System.exit(1);
		} catch (Exception e) {
			e.printStackTrace();
			System.exit(1);
		}
	}
	
	private static boolean checkRecursive(String line) throws IOException{
		boolean recursive = false;
		FileReader frRec = new FileReader(filename);
		BufferedReader brRec = new BufferedReader(frRec);
		String methodDefinition1 = ".*(int|float|double|long|boolean|String|char|void|byte)\\s+(.*)\\s*\\(.*\\)\\s*\\{.*";
		String methodDefinition2 = ".*(int|float|double|long|boolean|String|char|void|byte)\\s+(.*)\\s*\\(.*\\)\\s*";


		String methodEnd = ".*}";
		String methodName = "";
		String value = "";
		int flag = 0, occurrences = 0, pos = 0, unusedCount =0, functionCount =0;
		while ((line = brRec.readLine()) != null) {
			if (line.matches(methodDefinition1)) {
				for(int i = line.indexOf("(")-1; i>=0; i--){
					if(line.charAt(i) != ' '){
						flag = 1;
					}
					else if(flag == 1 && line.charAt(i) == ' '){
						for(int j = i+1; j<line.indexOf('('); j++){
							methodName += line.charAt(j);
						}
						break;
					}
				}
				methodName.trim();
				while(((line = brRec.readLine()) != null) && !line.matches(methodEnd)){
					if(line.contains(methodName)){
						pos = -methodName.length();
						while((pos = line.indexOf(methodName, pos + methodName.length())) > 0) {
						    occurrences++;
						    }
						recursive = true;
					}
				}
			} else if (line.matches(methodDefinition2)) {
				for(int i = line.indexOf("(")-1; i>=0; i--){
					if(line.charAt(i) != ' '){
						flag = 1;
					}
					else if(flag == 1 && line.charAt(i) == ' '){
						for(int j = i+1; j<line.indexOf('('); j++){
							methodName += line.charAt(j);
						}
						break;
					}
				}
				methodName.trim();
				line = brRec.readLine();
				if(line.matches("\\s*\\{.*")){
					while(((line = brRec.readLine()) != null) && !line.matches(methodEnd)){
						if(line.contains(methodName)){
							pos = -methodName.length();
							while((pos = line.indexOf(methodName, pos + methodName.length())) > 0) {
							    occurrences++;
							    }
							recursive = true;
						}
					}
				}	
			}
		}

		return recursive;
	}
	
	/**
	 * The steps depend on this order. Each loop's statement count is set before interval.process
	 * runs. Loops are linked to functions before their terms are grouped per function.
	 * calculateBigO reads the totalComplexity string that calculateLoopComplexity builds.
	 */
	private static void analyze() {
		setNumberOfStatements();
		individualLoopStatementCount();
		
		linkLoopToFunction();
		calculateLoopComplexity();
		
		calculateFunctionComplexity();
		calculateBigO();
	}

	/**
	 * A loop belongs to a function when its brace lines lie within the function's start and end
	 * lines. Both are 1-based positions in tokenized_input, so they compare directly.
	 */
	private static void linkLoopToFunction() {
		ArrayList<KTObj> kt_List = keyword_table.getKT();
		for(int i = 0; i < function_table.size(); i++) {
			for(int j = 0; j < kt_List.size(); j++){
				if((kt_List.get(j).getStartScope() >= function_table.get(i).getStartScope())
					&& (kt_List.get(j).getEndScope() <= function_table.get(i).getEndScope())){
					function_table.get(i).addToContainedLoopsID(kt_List.get(j).index);
				}
			}
			
		}
	}
	
	/**
	 * Scans from the line after startScope through endScope, and records a call for each line that
	 * consists of a function name followed by text and a ';'.
	 */
	private static void countFunctionCalls(int startScope, int endScope, int id) {
		String line = "";
		for(int ln = startScope+1; ln<= endScope; ln++){
			line = tokenized_input.get(ln-1);

			for(int i = 0; i < function_table.size(); i++) {
				String func = function_table.get(i).getName();
				// The parentheses in the pattern form a regex group, so any text may come between
				// the name and the ';'. Because the line must begin with the name, "x = foo(1);"
				// is not recorded. Only the first matching function per line counts.
				if (line.matches("\\s*"+func+"\\s*(.*)\\s*;\\s*")) {
					function_table.get(id).addToFCallsID(function_table.get(i).getId());
					function_table.get(id).addToFCallsLnID(ln);
					break;
				}
			}
		}
	}
	
	private static void calculateFunctionComplexity() {
		int totalNos = 0, loopNos = 0, nonLoopNos = 0;
		// non-loop statements are the function's statements minus those inside its loops
		ArrayList<KTObj> kt_List = keyword_table.getKT();
		
		for(int i = 0; i< function_table.size(); i++){
			// Counts every ';' line of the whole body, including lines inside loops.
			totalNos = getNumberOfStatements(function_table.get(i).getStartScope(),function_table.get(i).getEndScope());
			if((function_table.get(i).getContainedLoopsID()).size() > 0){
				for(int j = 0; j < function_table.get(i).getContainedLoopsID().size(); j++){
					// Sums the recorded statement counts of the function's loops. With a total of
					// 10 and loops holding 3 and 2, nonLoopNos is 5.
					loopNos += kt_List.get(function_table.get(i).getContainedLoopsID().get(j)).nos;
					nonLoopNos = totalNos - loopNos;
				}
			}
			else{
				loopNos = 0;
				nonLoopNos = totalNos - loopNos;
			}
			totalNonLoopNos += nonLoopNos;
			function_table.get(i).setLoopNos(loopNos);
			function_table.get(i).setNonLoopNos(nonLoopNos);
			loopNos = 0;
			nonLoopNos = 0;
			totalNos = 0;
		}
	}
	
	/**
	 * Sets bigO from the non-log terms of totalComplexity and gathers the log terms into
	 * logComplexity.
	 */
	private static void calculateBigO() {
		String[] terms = totalComplexity.split("\\s\\+\\s");
		int max = 0;
		for(int i=0;i<terms.length;i++){
			// For a non-log term, the number of '*' is the number of order factors: "3*(n)" has 1
			// and "2*(m)*(n)" has 2. An empty totalComplexity splits into one empty piece, which
			// gives 0.
			if(!terms[i].contains("log")){
				String term = terms[i];
				int stars = 0;
				for(int j=0; j<term.length(); j++){
					if(term.charAt(j) == '*'){
						stars++;
					}	
				}
				if(stars > max){
					max = stars;
				}
			}
			else{
				// For a log term, the text inside its first parentheses, such as "log 2 n" from
				// "1*(log 2 n)", is appended to logComplexity and leaves bigO unchanged.
				terms[i] = terms[i].substring(terms[i].indexOf("(")+1, terms[i].indexOf(")"));
				logComplexity += " + "+terms[i];
			}

		}
		bigO = max;
	}

	/**
	 * Gives every loop the term "statements*(order)" and every function the sum of its loops'
	 * terms. It must run after linkLoopToFunction, which supplies the loop ids of each function.
	 */
	private static void calculateLoopComplexity() {
		ArrayList<KTObj> list = keyword_table.getKT();
		for (int i=0; i<list.size(); i++) {
			KTObj current = list.get(i);
			// Three statements with order n give "3*(n)". An empty order gives "3*()".
			current.setComplexity(current.getNumberOfStatements()+"*("+current.getOrder()+")");
			// A loop whose start line falls before an earlier entry's end line is nested in it,
			// so it inherits the factors of the nearest such entry. slice drops the leading
			// statement count: prev "3*(n)" gives "(n)", turning "2*(m)" into "2*(m)*(n)".
			for (int j=i-1; j>=0; j--) {
				KTObj prev = list.get(j);
				if (current.startScope < prev.endScope) {
					String order = slice(prev.getComplexity().split("\\*"));
					current.setComplexity(current.getComplexity() + "*" + order);
					break;
				}
			}
		}
		list = keyword_table.getKT(); //this is the loop table
		String methodLoopComplexity = "";
		for(int i = 0; i< function_table.size(); i++){
			// IntervalList.process left each statement in its innermost loop only, so every loop
			// of the function counts once.
			for(int j = 0; j < function_table.get(i).getContainedLoopsID().size(); j++){
				int loopID = function_table.get(i).getContainedLoopsID().get(j);
				// The terms of the function's loops are joined with " + ". A function without
				// loops gets an empty string and adds nothing to totalComplexity.
				methodLoopComplexity += (j == 0 ? "" : " + ") + list.get(loopID).getComplexity();
			}
			if (!methodLoopComplexity.isEmpty())
				totalComplexity += (totalComplexity.isEmpty() ? "" : " + ") + methodLoopComplexity;
			// Set even when empty, so every function gets a complexity string.
			function_table.get(i).setComplexity(methodLoopComplexity);
			methodLoopComplexity="";
		}			
	}
	
	/**
	 * Drops the statement count from a term split on '*'.
	 */
	private static String slice(String[] arr) {
		String result = "";
		// Pieces after the first are joined with "*", so ["2", "(m)", "(n)"] yields "(m)*(n)".
		for (int i=1; i<arr.length; i++) {
			result += (i > 1 ? "*" : "") + arr[i];
		}
		return result;
	}
	
	private static void individualLoopStatementCount() {
		interval.process();
	}
	
	private static void setNumberOfStatements() {
		ArrayList<KTObj> ktlist = keyword_table.getKT();
		int i=1;
		// Each loop's count covers its whole brace span, inner loops included.
		for (KTObj temp: ktlist) {
			temp.setNumberOfStatements(getNumberOfStatements(temp.startScope, temp.endScope));
		}
	}
	
	private static int getNumberOfStatements(int startScope, int endScope) {
		int count = 0;
		String line;
		for (int i=startScope; i< endScope; i++) {
			line = tokenized_input.get(i);
			if (line.contains(";")) count++;
		}
		return count;
	}

	/**
	 * Uses braces and semicolons to give each loop its body lines. symbol_stack mirrors every '{'
	 * that is still open, while loop_stack holds loops waiting for their '{' or whose body is
	 * open.
	 */
	private static void addST(char ch, int hash, int ln) {		
		if (hash == 5) { // opening brace
			// The first '{' after a loop keyword, while that loop is still unmapped, opens its
			// body. Its line becomes the loop's start scope, and a start mark goes to the interval
			// list.
			if (!loop_stack.isEmpty() && !loop_stack.getTopOfStack().isMapped()) {
				KTObj tos = loop_stack.getTopOfStack();
				symbol_stack.push(new STObj(hash, ln, tos));
				
				if (keyword_table.contains(tos.index)) {
					KTObj temp = keyword_table.getKT().get(tos.index);
					temp.setStartScope(ln);
					interval.add(temp, temp.getStartScope(), 'S');
				}
				tos.setMapping(true);
			} else {
				symbol_stack.push(new STObj(hash, ln, null));
			}
		}
		if (hash == 6) { // closing brace
			// A '}' closes the latest '{'. The loop is popped only when that '{' belonged to a
			// loop, so closing an inner plain block leaves the enclosing loop open.
			if (!loop_stack.isEmpty() && symbol_stack.getTopOfStack().k != null) {
				KTObj tos = loop_stack.pop();
				if (keyword_table.contains(tos.index)) {
					KTObj temp = keyword_table.getKT().get(tos.index);
					temp.setEndScope(ln);
					interval.add(temp, temp.getEndScope(), 'E');
				}
			}
			// Every '}' pops one entry, which keeps the braces paired whether or not a loop is
			// involved.
			symbol_stack.pop();
		}
		if (hash == 7) { // semicolon
			// A loop still without a brace at a ";" had a one-statement body, which ends here.
			while (!loop_stack.isEmpty() && !loop_stack.getTopOfStack().isMapped())
				loop_stack.pop();
		}
	}
	
	/**
	 * Only loop keywords make entries. Pushing the entry onto loop_stack lets the next '{' that no
	 * loop has claimed open its body.
	 */
	private static void addKT(String s, int hash, int ln, String contents) throws Exception {
		if (loop_keywords.contains(hash)) {
			String order = getOrder(contents, ln);
			KTObj temp = new KTObj(index++, hash, ln, -1, -1, -1, order);
			keyword_table.add(temp);
			loop_stack.push(temp);
		}
	}
	
	/**
	 * Turns a loop header into an order string, the number of iterations as text. A header with
	 * ';' is read as start value, condition and step. One without ';' is a bare condition whose
	 * start value and step come from other lines. A step that multiplies or divides gives "log
	 * <step> <bound>". Constants are folded at the end.
	 */
	private static String getOrder(String contents, int ln) throws Exception {
		String order = "";
		int semicolon = contents.indexOf(";");
		String initialization = "", condition = "", increment = "";
		String variable = "";
		
		String type1Mul = ".*\\*[^=].*", type2Mul = ".*\\*\\=.*";
		String type1Div = ".*\\/[^=].*", type2Div = ".*\\/\\=.*";
		if (semicolon > 0) { // header with initialization; condition; increment
			initialization = contents.split(";")[0];
			condition = contents.split(";")[1];
			increment = contents.split(";")[2];
			// Only the text after the first '=' is kept, so "int i = 1" gives " 1".
			initialization = initialization.substring(initialization.indexOf('=')+1);
			// initialization, condition and increment are extracted.
			
			//for loop
			if(condition.indexOf('<') > 0){
				int eqIndex;
				if ((eqIndex = condition.indexOf("=")) > 0)
					condition = condition.substring(eqIndex+1)+"+1";
				else 
					condition = condition.substring(condition.indexOf("<")+1);
				
				initialization = initialization.trim();
				condition = condition.trim();
				
				// A '*' in the step makes the count logarithmic. For "i=0; i<n; i*=2" the step is
				// "2" and the order becomes "log 2 n".
				if(increment.contains("*")) {
					if (increment.matches(type1Mul)) increment = increment.substring(increment.indexOf("*")+1);
					else if (increment.matches(type2Mul)) increment = increment.substring(increment.indexOf("=")+1);
					flagLog = true;
				}
				
				if(initialization.equals("0"))
					order = condition;
				else
					order = condition + "-" + initialization;
				if(flagLog)
					order = "log " + increment + " " + order;
				flagLog = false;
			} else if(condition.indexOf('>') > 0){ 
				int eqIndex;
				if ((eqIndex = condition.indexOf("=")) > 0)
					condition = condition.substring(eqIndex+1)+"+1";
				else 
					condition = condition.substring(condition.indexOf(">")+1);
				
				initialization = initialization.trim();
				condition = condition.trim();
				
				if(condition.equals("0"))
					order = initialization;
				else 
					order = initialization+ "-" + condition;
				
				// A '/' in the step marks the log case, as '*' does in the counting-up branch.
				if(increment.contains("/")) {
					if (increment.matches(type1Div)) increment = increment.substring(increment.indexOf("/")+1);
					else if (increment.matches(type2Div)) increment = increment.substring(increment.indexOf("=")+1);
					flagLog = true;
				}
				
				if(flagLog)
					order = "log " + increment + " " + order;
				flagLog = false;
			}
		} else { // condition only
			if (contents.contains("<"))
				variable = contents.substring(0, contents.indexOf('<'));
			else if (contents.contains(">")) variable = contents.substring(0, contents.indexOf('>'));
			else return order; // no bound to read: the order stays empty
			
			// During parse, tokenized_input holds only lines up to the header, so the start value
			// is searched backwards there. The step is read from the file, and finding one sets
			// flagLog.
			String value = getInitializationValueOf(variable, ln);
			increment = getIncrementValue(variable, ln);
			initialization = value;
			
			if (contents.indexOf('<') > 0) {
				int eqIndex;
				
				if ((eqIndex = contents.indexOf("=")) > 0)
					condition = contents.substring(eqIndex+1)+"+1";
				else condition = contents.substring(contents.indexOf("<")+1);

				condition = condition.trim();
				
				if(initialization.equals("0"))
					order = condition;
				else
					order = condition + "-" + initialization;
				if(flagLog)
					order = "log " + increment + " " + order;
				flagLog = false;
			} else if (contents.indexOf('>') > 0) {
				int eqIndex;
				
				if ((eqIndex = contents.indexOf("=")) > 0)
					condition = contents.substring(eqIndex+1)+"+1";
				else condition = contents.substring(contents.indexOf(">")+1);
				
				condition = condition.trim();
				
				if(condition.equals("0"))
					order = initialization;
				else 
					order = initialization + "-" + condition;
				if(flagLog)
					order = "log " + increment + " " + order;
				flagLog = false;
			}
		} if (!order.matches(".*log.*"))
			order = evaluate(order);
		else 
			order = 	"log " + increment + " " + evaluateLog(order);
		
		return order;
	}
	
	/**
	 * Looks after the loop header for an update that multiplies or divides the variable. It reads
	 * the file again because tokenized_input still ends at the header line while parse runs. A
	 * match sets flagLog for getOrder. Without one, the result is an empty string.
	 */
	private static String getIncrementValue(String variable, int ln) throws Exception {
		String value = "";
		int i = 0, flag = 0;
		FileReader frWhileLog = new FileReader(filename);
		BufferedReader brWhileLog = new BufferedReader(frWhileLog);
		
		// The patterns accept "v = v * s" and "v *= s", and the same forms with '/'. The step is
		// the text after the '*' or '/', or after the '=', up to the ';'.
		String type1Mul = "\\s*" + variable + "\\s*=\\s*" + variable + "\\s*\\*[^=].*";
		String type2Mul = "\\s*" + variable + "\\s*\\*\\=.*";
		String type1Div = "\\s*" + variable + "\\s*=\\s*" + variable + "\\s*\\/[^=].*";
		String type2Div = "\\s*" + variable + "\\s*\\/\\=.*";
		
		String line = "";
		while((line = brWhileLog.readLine()) != null){
			
		// This skips the file up to the header: ln is a position in tokenized_input, and the
		// comment lines dropped before it are added. After that, the first line
		// assigning the variable with '*' or '/' supplies the step as the text up to ';'. A line
		// ending in '}' stops the search with an empty result.
		if(i < ln + commentLines) {
			i++;
			continue;
		}
			
			if(line.contains("*")) {
				if (line.matches(type1Mul)) {
					value = line.substring(line.indexOf("*")+1, line.indexOf(";"));
					flagLog = true;
					flag = 1;
					return value;
				} else if (line.matches(type2Mul)) {
					value = line.substring(line.indexOf("=")+1, line.indexOf(";"));
					flagLog = true;
					flag = 1;
					return value;
				}
				value.trim();
			} else if(line.contains("/")) {
				if (line.matches(type1Div)) {
					value = line.substring(line.indexOf("/")+1, line.indexOf(";"));
					flagLog = true;
					return value;
				} else if (line.matches(type2Div)) {
					value = line.substring(line.indexOf("=")+1, line.indexOf(";"));
					flagLog = true;
					return value;
				}
				value.trim();
			} else {
				if (line.matches(".*}\\s*")) {
					flag = 1;
					return value;
				}
			}
			if(flag == 1) 
				break;
			
			i++;
		}
		return value;
	}
	
	/**
	 * Folds the constants of the last space-separated word of a log order, its bound, in the same
	 * way evaluate folds one factor. "log 2 n-1" yields "n-1" and "log 2 n+1-1" yields "n".
	 */
	private static String evaluateLog(String order) {
		String result = "";
		String term = "";
		char ch = ' ';
		int count = 0;
		String seg = order.substring(order.lastIndexOf(" ")+1);
		seg.trim();
		count = 0;
		ArrayList<String> terms = new ArrayList<String>();
		if (seg.indexOf('-') > 0 || seg.indexOf('+') > 0) {
			for (int j=0; j<seg.length(); j++) {
				ch = seg.charAt(j);
				if (ch != ' ') {
					if (ch == '+' || ch == '-') {
						if (term.contains("+")) 
							terms.add(term.substring(1));
						else terms.add(term);
						term = "";
					} 
					term += ch;
				}
			}
			if (term.contains("+")) 
				terms.add(term.substring(1));
			else terms.add(term);
			
			for(int k=0; k<terms.size(); k++) {
				try {
					count += Integer.parseInt(terms.get(k));
				} catch (NumberFormatException e) {
				}
			}
		} else 
			terms.add(seg);
			
		if (count != 0) {
			seg = terms.get(0);
			if (seg.matches("[a-zA-Z$_].*")) {
				if (count < 0)
					seg += count;
				else
					seg+= "+"+count;
			} else
				seg = Integer.toString(count);
		} else 
			seg = terms.get(0); 
			
	
		return seg;
	}
	/**
	 * Walks back from the header line itself to the first line, looking for the nearest int
	 * declaration that sets the variable to a single name or number followed by ',' or ';'. "int i
	 * = 0, j;" gives "0". An initializer such as "n/2" matches no line. The result is empty when
	 * nothing is found.
	 */
	private static String getInitializationValueOf(String variable, int ln) {
		String value="", line;
		String pattern = "\\s*int\\s*.*(,|\\s*)"+variable+"\\s*=\\s*([a-zA-Z0-9_$][a-zA-Z0-9_$]*)(,|\\s*;).*";
		
		for (int i=ln-1; i>=0; i--)
		{
			line = tokenized_input.get(i);
			Pattern p = Pattern.compile(pattern);
			Matcher m = p.matcher(line);
			
			if (m.find()) {
				value = m.group(2);
				break;
			}
		}
		return value;
	}
	/**
	 * Splits the order on '*' and folds each piece on its own. A piece without an inner '+' or '-'
	 * stays as it is. In the others, whole-number terms are summed and name terms are skipped.
	 */
	private static String evaluate(String order) {
		String result = "";
		String term = "";
		char ch = ' ';
		int count = 0;
		String[] segment = order.split("\\*");
		for(int i = 0; i < segment.length; i++) {
		String seg = segment[i];
		count = 0;
		ArrayList<String> terms = new ArrayList<String>();
		// A sign at position 0 is not looked at, so "-1" on its own is kept as written.
		if (seg.indexOf('-') > 0 || seg.indexOf('+') > 0) {
			for (int j=0; j<seg.length(); j++) {
				ch = seg.charAt(j);
				if (ch != ' ') {
					if (ch == '+' || ch == '-') {
						if (term.contains("+")) 
							terms.add(term.substring(1));
						else terms.add(term);
						term = "";
					} 
					term += ch;
				}
			}
			if (term.contains("+")) 
				terms.add(term.substring(1));
			else terms.add(term);
			
			for(int k=0; k<terms.size(); k++) {
				try {
					count += Integer.parseInt(terms.get(k));
				} catch (NumberFormatException e) {
				}
			}
		} else 
			terms.add(seg);
			
		// A nonzero constant is kept beside the first term only when that term starts with a letter,
		// '$' or '_'. Otherwise the factor collapses to the sum alone. For "n+1-2" the terms are
		// "n", "1" and "-2", the sum is -1, and the result is "n-1".
		if (count != 0) {
			seg = terms.get(0);
			if (seg.matches("[a-zA-Z$_].*")) {
				if (count < 0)
					seg += count;
				else
					seg+= "+"+count;
			} else
				seg = Integer.toString(count);
		} else 
			seg = terms.get(0); 
			
		result += seg;
		}
		return result;
	}
	
	/**
	 * Prints each loop entry and each function entry on its own line, in the form their toString
	 * gives.
	 */
	private static void printKT() { 
		for (KTObj temp : keyword_table.getKT())
			System.out.println(temp);
		for (FT temp : function_table)
			System.out.println(temp);
	}
	
	/**
	 * Writes one tab-separated row per loop entry to the file opened in parse, so parse must have
	 * run first. Closing the writer here is what flushes the rows to the file.
	 */
	private static void writeKT() {
		ArrayList<KTObj> kt = keyword_table.getKT();
		kt_writer.println("index\thash\tline\tstart_scope\tend_scope\tno. of statements\torder\tcomplexity");
		
		for(int i = 0; i < kt.size(); i++) {
			KTObj temp = kt.get(i);
			kt_writer.println(temp.index + "\t\t" + temp.hash + "\t\t" + temp.ln + "\t\t" + temp.getStartScope() + "\t\t\t" + temp.getEndScope()+ "\t\t\t" + temp.getNumberOfStatements()+ "\t" + temp.order+ "\t" + temp.complexity);
		}
		kt_writer.close();
		System.out.println("done");
	}
}
