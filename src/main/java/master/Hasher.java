package master;

import java.util.Arrays;
import java.util.List;

/**
 * Numbers the tokens of a Java source: keywords from 1 in alphabetical order, delimiters from 1,
 * operators after the delimiters. A token of none of these kinds gives -1.
 */
public class Hasher
{
	private static final List<String> KEYWORDS = Arrays.asList("abstract", "assert", "boolean", "break",
			"byte", "case", "catch", "char", "class", "const", "continue", "default", "do", "double", "else",
			"enum", "extends", "final", "finally", "float", "for", "goto", "if", "implements", "import",
			"instanceof", "int", "interface", "long", "native", "new", "package", "private", "protected",
			"public", "return", "short", "static", "strictfp", "super", "switch", "synchronized", "this",
			"throw", "throws", "transient", "try", "void", "volatile", "while");

	private static final String DELIMITERS = "()[]{};,.";

	private static final String OPERATORS = "+-*/%=<>!&|^~?:";

	public int getKeywordHash(String word)
	{
		int i = KEYWORDS.indexOf(word);
		return i == -1 ? -1 : i + 1;
	}

	public int getDelimiterHash(String token)
	{
		return number(DELIMITERS, token, 1);
	}

	public int getOperatorHash(String token)
	{
		return number(OPERATORS, token, DELIMITERS.length() + 1);
	}

	/**
	 * Returns the index of the ")" that closes the first "(" at or after from, or -1 when the
	 * line does not close it.
	 */
	public int getHeaderEnd(String line, int from)
	{
		int depth = 0;
		for (int i = line.indexOf('(', from); i >= 0 && i < line.length(); i++)
		{
			if (line.charAt(i) == '(')
				depth++;
			else if (line.charAt(i) == ')' && --depth == 0)
				return i;
		}
		return -1;
	}

	/**
	 * Returns how many more "{" than "}" the line holds.
	 */
	public int getBraceBalance(String line)
	{
		int balance = 0;
		for (char ch : line.toCharArray())
		{
			if (ch == '{')
				balance++;
			else if (ch == '}')
				balance--;
		}
		return balance;
	}

	private static int number(String tokens, String token, int first)
	{
		int i = token.length() == 1 ? tokens.indexOf(token) : -1;
		return i == -1 ? -1 : i + first;
	}
}
