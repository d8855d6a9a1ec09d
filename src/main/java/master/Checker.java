package master;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.regex.Pattern;

/**
 * Rejects code that puts several statements on one line (901), gives a loop body without braces
 * (902), or uses a method's name inside its own body (903).
 */
public class Checker {
    private static int index;

    private static int bigO;

    private static ArrayList<Integer> loop_keywords;

    private static ArrayList<String> tokenized_input;

    private static boolean debug;


	public static void main(String[] args)
	{
		/**The input is compiled first; only error free code is checked further*/

		 CheckErrorFree cef = new CheckErrorFree();
		// args[0] is required. With no argument this line throws before any check runs.
		boolean isErrorFree = cef.CheckingErrors(args[0]);
		if(isErrorFree)
		{
			/**Now our input is error free and ready to go further*/

			parse(args[0]);
			}
	}

	/**
	 * Checks the loop formatting, the semicolon separation and recursion of a code
	 * @param fileName
	 */
	private static void parse(String fileName)
	{
		try
		{
			FileReader fr = new FileReader(fileName);
			BufferedReader br = new BufferedReader(fr);

			loop_keywords = new ArrayList<Integer>();
			// A keyword whose getKeywordHash result is in this list triggers the brace check
			// below.
			loop_keywords.add(13);
			loop_keywords.add(21);
			loop_keywords.add(50);

			index = 0;
			tokenized_input = new ArrayList<String>();

			String str = "", semiColonCheck = "";
			int ln = 1, lnRec = 1;
			int hash = -1;
			String newstr = "";
			int flag = 0;
			Hasher h = new Hasher();
			// Any line containing "for" is exempt from the semicolon rule, so the semicolons of a
			// for header are not reported.
			String loopCheck = "\\s*.*for.*\\s*";
			ArrayList<String> ErrorList = new ArrayList<String>();
			int error = 0;
			int loopFlag = 0;

			/*Single Line Comment*/
			String singleLineComments = "\\s*\\/\\/.*";

			/*Multi Line Comment*/
			String multiLineComments1 = "\\s*\\/\\*.*";
			String multiLineComments2 = ".*\\*\\/.*";



			while ((str = br.readLine()) != null)
			{

				tokenized_input.add(str);

				int len = str.length();

				/// Here if the str is matched with multiline or
				/// single line comment we are ignoring it.
				if(str.matches(singleLineComments))
				{
					// Whole-line comments are skipped but still counted, so ln stays aligned with
					// file lines.
					ln++;
					continue;
				}
				else if(str.matches(multiLineComments1))
				{
					ln++;
					// The comment ends at the first line holding "*/", its own first line included.
					while(!str.matches(multiLineComments2))
					{
						str = br.readLine();
						ln++;
					}
					continue;
				}

				for (int i = 0; i < len; i++)
				{
					char ch = str.charAt(i);
					if ((hash = h.getDelimiterHash(String.valueOf(ch))) != -1)
					{
						/*
						 * We are checking the semiColon separation its like in the Input
						 * -------------------------- public class Test { public static void main
						 * (String[] args) { int k=0; for(int i=0;i<10&&++k<10;i++,k++) { k++; } int
						 * o=0;String s="a',b;"; } }
						 *---------------------------
						 * At line : 6 we are getting our string as for(int i=0;i<10&&++k<10;i++,k++)
						 * but this is a valid code. So we should avoid separating the "&",",",";"
						 * which comes under "for(";"loop" So we are using some approach to tackle
						 * this.
						 */
						if (hash == h.getDelimiterHash(";"))
						{
							/*
							 * Either we are getting the Remaining string as empty or just checking for
							 * "\\s+" like spaces Which should be a wrong case But if the semicolon
							 * separations comes under the for loop as discussed above then we must have to
							 * avoid that case
							 */
							semiColonCheck = str.substring(str.indexOf(";") + 1);
							// 901 needs non-blank text after the first semicolon on a line without
							// "for". For example, "int a=0; int b=1;" is reported, but "int a=0;
							// " is not.
							if (semiColonCheck.matches(".+") && !semiColonCheck.matches("\\s+") && !str.matches(loopCheck))
							{
								/*
								 * There is a Serious anomaly If the Code looks like the following () { int
								 * l=0;int s,o; } This is because here the length of the str [From first "(" to
								 * last ")"] is equal to 0; Hence we are not checking for hash==-1 && ch==')' ||
								 * '}' But it looks like the code is correct
								 */
								error = 1;
								ErrorList.add(ln + " : " + 901);
								break;
							}
						}
						newstr = "";
					} else
					{
						if (ch == ' ' || ch == '\t')
						{
							newstr = "";
							continue;
						}
						if ((hash = h.getOperatorHash(String.valueOf(ch))) == -1)
						{
							newstr += ch;
							// newstr collects non-blank, non-operator characters since the last
							// delimiter; it is a keyword only when no identifier character follows.
							if ((hash = h.getKeywordHash(newstr)) != -1
									&& (i + 1 == len || !Character.isJavaIdentifierPart(str.charAt(i + 1))))
							{
								// A "while" after "}" on its line ends a do loop; it opens no body.
								if (loop_keywords.contains(hash) && !(hash == 50 && str.trim().startsWith("}")))
								{
									/*
									 * If a for loop would be violating the rule, it must be better at the next or the
									 * same line. Such rule is checked here for the initial for loop line only
									 */
									String loopPattern = "\\s*\\{.*";
									String nonLoopPattern = "\\s*.*" + "[^\\{]" + ";.*";
									String nonLoopIfPattern = "\\s*if\\s*(.*)\\s*";

									// The text after the ")" that closes the header, or after "do",
									// decides the case. For "while(x) {" it is " {" (body opens here);
									// for "while(x) a++;" it is " a++;" (902).
									int close = hash == 13 ? i : h.getHeaderEnd(str, i);
									String contents = str.substring(close + 1);
									contents.trim();
									if (contents.matches(".+") && !contents.matches("\\s+"))
									{
										if (contents.matches(loopPattern))
										{
											flag = 2;
											break;
										} else if (contents.trim().equals(";") || contents.matches(nonLoopPattern)
												|| contents.matches(nonLoopIfPattern))
										{
											error = 1;
											loopFlag = 1;
											ErrorList.add(ln + " : " + 902);
											break;
										}
									}
									// If nothing decided the case, the following lines are read
									// until one opens a brace or looks like a statement. Those
									// lines are consumed here and skip the semicolon rule, but ln
									// still counts them.
									while ((str = br.readLine()) != null)
									{

										// LOOP RULE START
										/*
										 * To check the loop within loop We have some patterns Like Consider the input
										 * is for(.....){ if(.......){ or While(.....){ // Comments // Comments switch(.....){
										 * 
										 * for(.........){...} -- means a new nested loop }
										 */
										ln++;
										if (str.matches(loopPattern))
										{
											flag = 2;
											break;
										} else if (str.trim().equals(";") || str.matches(nonLoopPattern)
												|| str.matches(nonLoopIfPattern))
										{
											error = 1;
											if (loopFlag != 1)
											{
												ErrorList.add((ln - 1) + " : " + 902);
											}
											loopFlag = 1;
											break;
										}
									}
								}
								newstr = "";
							}
						}
					}
					// After a 902 or a found brace, the rest of the line is not scanned.
					if (loopFlag == 1)
					{
						loopFlag = 0;
						break;
					}
					if (flag == 2)
					{
						break;
					}
					hash = -1;
				}
				// flag only carries "brace found" within one line.
				flag = 0;
				// End of a Line
				ln++;
			}
			br.close();

			// Check Recursion

			boolean recursive = false;
			// The recursion check rereads the file from the start with its own counter, so comment
			// lines are scanned here too.
			FileReader frRec = new FileReader(fileName);
			BufferedReader brRec = new BufferedReader(frRec);

			// Both patterns need a primitive, String or void type, then a name and parentheses.
			// The first pattern also needs "{" on the same line, and the second covers a header
			// with nothing after it.
			String methodDefinition1 = ".*(int|float|double|long|boolean|String|char|void|byte)\\s+(.*)\\s*\\(.*\\)\\s*\\{.*";
			String methodDefinition2 = ".*(int|float|double|long|boolean|String|char|void|byte)\\s+(.*)\\s*\\(.*\\)\\s*";
			String methodName="";
			String value="";
			flag=0;
			int a=0,b=0;
			int fn=0;
			ln=0;

			while ((str = brRec.readLine()) != null)
			{
				ln++;
				// MethodDetection with functionName >>> For Recursion
				if(str.matches(methodDefinition1))
				{
					methodName="";
					flag=0;
					// Walks left from the first "(" to the space before the name. Everything
					// between that space and "(" is the name, so "  public int sum(int
					// a) {" gives "sum".
					for(int i=str.indexOf("(")-1;i>=0;i--)
					{
						if(str.charAt(i)!=' ')
						{
							flag=1;
						}
						else if(flag==1 && str.charAt(i)==' ')
						{
							for(int j=i+1;j<str.indexOf('(');j++)
							{
								methodName += str.charAt(j);
							}
							break;
						}
					}
					methodName = methodName.trim();
					// The body ends where its braces balance again. Each line of it that names the
					// method, alone or after "this.", adds one 903 with its own line number.
					int depth = h.getBraceBalance(str);
					while (depth > 0 && (str = brRec.readLine()) != null)
					{
						depth += h.getBraceBalance(str);
						ln++;
						if(str.matches("(.*[^\\w$.]|.*this\\.|)" + Pattern.quote(methodName) + "\\b.*"))
						{
							int pos = -methodName.length();
							while ((pos = str.indexOf(methodName, pos + methodName.length())) > 0) {
								a++;
							}
							recursive=true;
							error=1;
							ErrorList.add((ln)+ " : "+903);
						}

					}

				}
				else if (str.matches(methodDefinition2))
				{
					methodName="";
					flag=0;
					for(int i=str.indexOf("(")-1;i>=0;i--)
					{
						if(str.charAt(i)!=' ')
						{
							flag=1;
						}
						else if(flag==1 && str.charAt(i)==' ')
						{
							for(int j=i+1;j<str.indexOf('(');j++)
							{
								methodName += str.charAt(j);
							}
							break;
						}
					}
					methodName = methodName.trim();
					// the opening brace of the method is on the next line
					str = brRec.readLine();
					ln++;
					int depth = h.getBraceBalance(str);
					while (depth > 0 && (str = brRec.readLine()) != null)
					{
						depth += h.getBraceBalance(str);
						ln++;
						if(str.matches("(.*[^\\w$.]|.*this\\.|)" + Pattern.quote(methodName) + "\\b.*"))
						{
							int pos = -methodName.length();
							while ((pos = str.indexOf(methodName, pos + methodName.length())) > 0) {
								a++;
							}
							recursive=true;
							error=1;
							ErrorList.add((ln)+ " : "+903);
						}

					}

				}
			}
			brRec.close();
			// Recursion Rule Ends
		
			if(error==1)
			{
				System.out.println("Rejected Code");
				for (int i = 0; i < ErrorList.size(); i++)
					System.out.println(ErrorList.get(i));
			} 
			else 
			{
				System.out.println("Accepted Code");
			}


            
		} catch (FileNotFoundException e) {
			// Also reached if the file vanishes between compiling and parsing.
			System.out.println("error: file '" + fileName + "' not found");
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}



	}
