/*
 * Pins the numbers Hasher gives: keyword positions counted from one, the two brace delimiters,
 * operators kept apart from the brace numbers, and -1 for anything else.
 */
package master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class HasherTest
{
	private final Hasher h = new Hasher();

	@Test
	public void numbersTheCallersReadAreFixed()
	{
		// Alphabetically, do is keyword 13, for is 21 and while is the last, 50.
		assertEquals(13, h.getKeywordHash("do"));
		assertEquals(21, h.getKeywordHash("for"));
		assertEquals(50, h.getKeywordHash("while"));
		assertEquals(5, h.getDelimiterHash("{"));
		assertEquals(6, h.getDelimiterHash("}"));
		assertTrue(h.getDelimiterHash(";") != -1);
		for (char c : "+-*/%=<>!&|^~?:".toCharArray())
		{
			int hash = h.getOperatorHash(String.valueOf(c));
			assertTrue(c + " is an operator", hash != -1);
			// Operators are numbered from 10, after the nine delimiters, so none can equal a
			// brace's number.
			assertNotEquals(5, hash);
			assertNotEquals(6, hash);
		}
	}

	@Test
	public void otherTokensGiveMinusOne()
	{
		assertEquals(-1, h.getKeywordHash("format"));
		assertEquals(-1, h.getKeywordHash("f"));
		assertEquals(-1, h.getDelimiterHash("a"));
		assertEquals(-1, h.getOperatorHash("a"));
	}
}
