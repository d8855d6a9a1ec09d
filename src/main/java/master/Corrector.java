package master;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;

/**
 * Writes a copy of the input to "Correct<name>". Lines holding several statements are split, and
 * brace-less loop bodies are wrapped in braces. Whole-line comments are copied unchanged.
 */
public class Corrector
{
    private static int index;

    private static int bigO;

    private static ArrayList<Integer> loop_keywords;

    private static ArrayList<String> tokenized_input;

    private static boolean debug;

    public static void main(String[] args)
    {
            // args[0] is required. With no argument this line throws before any file is opened.
            parse(args[0]);
    }


	private static void parse(String fileName)
	{
		PrintWriter correctCoder = null;
		try
		{

			FileReader fr = new FileReader(fileName);
			BufferedReader br = new BufferedReader(fr);

			// the corrected code is written next to the input as "Correct<name>"
			File file = new File(fileName);
			String filepath=file.getParent();
			String name=file.getName();
			String correctsource="";
			// For example, "src/Test.java" gives "src/CorrectTest.java". A bare "Test.java" has a
			// null parent, so it gives "CorrectTest.java".
			correctsource=(filepath == null ? "" : filepath+File.separator)+"Correct"+name;
			// The output is closed at the end, also after an exception, so what was written stays.
			correctCoder = new PrintWriter(new File(correctsource));

			loop_keywords = new ArrayList<Integer>();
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
			String loopCheck = "\\s*.*for.*\\s*";
			String singleLineComments = "\\s*\\/\\/.*";
			String multiLineComments1 = "\\s*\\/\\*.*";
			String multiLineComments2 = ".*\\*\\/.*";


			int abnormalLine=0,abnormalLoop=0,set=0;
			int ifFlag=0,elseFlag=0;


			while ((str = br.readLine()) != null) {

				tokenized_input.add(str);

				int len = str.length();

				// Whole-line comments are copied as they are. A block comment ends at the first line
				// holding "*/", its own first line included.
				if (str.matches(singleLineComments))
				{
					correctCoder.println(str);
					continue;
				}
				else if (str.matches(multiLineComments1))
				{
					correctCoder.println(str);
					while (!str.matches(multiLineComments2))
					{
						correctCoder.println(str = br.readLine());
					}
					continue;
				}

				for (int i = 0; i < len; i++) {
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
							 * If there is anything after the semicolon the line holds more than one
							 * statement, unless the semicolons come under the for loop as discussed above
							 */
							semiColonCheck = str.substring(str.indexOf(";") + 1);
							// Non-blank text after the first semicolon triggers the split unless
							// the line contains "for".
							if (!semiColonCheck.trim().equals("") && !str.matches(loopCheck))
							{
								/*
								 * Here we just need to split the line on semicolons
								 * These return an array of strings, which we can print out.
								 * Note that although the semicolon is a part of the assertion,
								 * it is removed by the split method. We need to add ";" to 
								 * the end of every split string.
								 * */
								String[] semiColonSplit=str.split(";(?=([^\"]*\"[^\"]*\")*[^\"]*$)");
								// split drops trailing empty strings, so "int a=0; int b=1;"
								// yields exactly "int a=0;" and " int b=1;". A ";" inside a string
								// literal (an odd number of quotes after it) is not split on.
								for(int m=0;m<semiColonSplit.length;m++)
                                {
                                    correctCoder.println(semiColonSplit[m]+";");
                                }
								// abnormalLine keeps the original line from being echoed again at
								// the end of the line loop.
								abnormalLine=1;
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
							// Unlike Checker, operator characters are also added to newstr here.
							newstr += ch;
							// A keyword counts only when no identifier character follows it.
							if ((hash = h.getKeywordHash(newstr)) != -1
									&& (i + 1 == len || !Character.isJavaIdentifierPart(str.charAt(i + 1))))
							{
								// A "while" after "}" on its line ends a do loop; it opens no body.
								if (loop_keywords.contains(hash) && !(hash == 50 && str.trim().startsWith("}")))
								{
									/*
									If we have found the keyword
									we must check if we have found
									a loop or a non-loop
									*/
									String loopPattern = "\\s*\\{.*";
									String nonLoopPattern = "\\s*.*" + "[^\\{]" + ";.*";

									// flag is reset at every line end, so this is true on the
									// keyword's own line.
									if(flag==0) {
										///The condition check is needed only once; "do" has no header
										int close = hash == 13 ? i : h.getHeaderEnd(str, i);
										String contents = str.substring(close + 1); ////initial part: ex: while((a!=b))
										// A header that opens its brace is copied whole by the echo
										// at the end of the line loop.
										if (contents.matches(loopPattern))
										{
											flag = 2;
											break;
										}
										// The header is written up to the ")" that closes it. Whatever
										// follows is held in contents.
										correctCoder.println(str.substring(0,close+1));
										////////NON LOOPS AND COMMENTS START HERE////
										if (!contents.matches(loopPattern))
										{
											// A body on the header line, such as "for(...) x++;",
											// becomes the header, "{", " x++;", "}".
											if (contents.trim().equals(";") || contents.matches(nonLoopPattern))
											{
												correctCoder.println("{");
												correctCoder.println(contents);
												correctCoder.println("}");
												abnormalLine = 1;
												set=1;
												abnormalLoop=1;
												contents = "";
												break;
											}

										}

									}
									////////Inside loop
									while ((str = br.readLine()) != null)
									{
										// Lines read here replace str, so the echo at the end of
										// the line loop prints the last line read rather than the
										// header.
										ln++;

										if(str.matches(loopPattern))
										{
											flag=2;

											break;
										}///This conditions deal the ifs and switches just are after the for loop
										else if(str.matches("\\s*(if|switch)\\s*\\(.*"))
										{
											/*
											We found an if or switch, and after this the braces are missing
											*/
											correctCoder.println("{");
											correctCoder.println(str);
											str=br.readLine();
											if(str.matches("\\s*\\{\\s*"))
											{///if we have a pair of braces after the if, copy the statements up to the end brace
													correctCoder.println(str);

													while ( (str = br.readLine()).matches(nonLoopPattern) && !(str.matches("\\s*\\}\\s*") ))
														{
														correctCoder.println(str);
													}
													correctCoder.println("}");
											}///if there is no pair of braces, just a 1 line code
											else{
												if(str.matches(nonLoopPattern))
												{
													correctCoder.println(str);
												}

											}
											// One extra line is read to look for a bare "else". If
											// there is none, the "{" opened before the if is
											// closed and that line is printed.
											if(  !(str = br.readLine()).matches("\\s*else\\s*"))
											{///no else follows, so close the block with a '}'
												correctCoder.println("}");
												correctCoder.println(str);
											}///the else part is dealt here, may be a single line or statements
											else {
												elseFlag=1;
												correctCoder.println(str);////else found go on
												str=br.readLine();
												if(str.matches("\\s*\\{\\s*"))
												{///if we have a pair of braces after the else, keep reading till the end brace
													correctCoder.println(str);

													while ( (str = br.readLine()).matches(nonLoopPattern) && !(str.matches("\\s*\\}\\s*") ))
													{
														correctCoder.println(str);
													}
													correctCoder.println("}");
												}///if there is no pair of braces, just a 1 line code
												else{
													if(str.matches(nonLoopPattern))
													{
														correctCoder.println(str);
													}
												}///else part gets over
												// Closes the "{" written before the if.
												correctCoder.println("}");
											}

											abnormalLine = 1;
											abnormalLoop=1;
											break;
										}
										else if(str.matches(nonLoopPattern) && !str.matches(singleLineComments))
										{
											correctCoder.println("{");
											correctCoder.println(str);
											correctCoder.println("}");
											abnormalLine = 1;
											abnormalLoop=1;
											break;
										}
										else
										{
											// Blank and comment lines before the body are copied.
											correctCoder.println(str);
										}
									}

									if (abnormalLoop==1&&abnormalLine==1)
									{
										break;
									}
								}
								newstr = "";
							}
					}
					if (flag == 2)
					{
						break;
					}
					hash = -1;
				}
				if(abnormalLine==0) {
					correctCoder.println(str);
				}
				// These flags are per line and must be cleared before the next line is read.
				abnormalLine=0;abnormalLoop=0;set=0;
				flag = 0;
				// End of a Line
				ln++;
			}
			br.close();

		}
		 catch (FileNotFoundException e)
		{
            e.printStackTrace();
		}

		catch (IOException e)
		{
			e.printStackTrace();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if (correctCoder != null)
				correctCoder.close();
		}

	}



}
