/*
 * Feeds Corrector small sources and compares the CorrectIn.java it writes, line by line, with the
 * expected text. One case shows a line split at each statement and braces added around brace-less
 * loop bodies. The other shows well-formed code and comments coming back unchanged.
 */
package master;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CorrectorTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private List<String> correct(String... lines) throws Exception
	{
		File dir = folder.getRoot();
		ProgramRun.write(dir, "In.java", lines);
		// Corrector must print nothing and exit 0; its only result is the file whose name puts
		// Correct before the input name.
		assertEquals("", ProgramRun.run(dir, "Corrector", "In.java", 0));
		return Files.readAllLines(new File(dir, "CorrectIn.java").toPath());
	}

	@Test
	public void splitsStatementsAndWrapsBracelessLoopBodies() throws Exception
	{
		// A statement split off the first keeps one leading space. Each added brace stands alone
		// at column zero, and the braces wrap the whole if together with its body.
		assertEquals(Arrays.asList(
				"class In {",
				"    void f(String s) {",
				"        int a = 0;",
				" int b = 0;",
				"        for (int i = 0; i < s.length(); i++)",
				"{",
				" a++;",
				"}",
				"        for (int i = 0; i < s.length(); i++)",
				"{",
				"            if (i > 0)",
				"                a++;",
				"}",
				"        b = a;",
				"        a = b;",
				"    }",
				"}"),
				correct(
				"class In {",
				"    void f(String s) {",
				"        int a = 0; int b = 0;",
				"        for (int i = 0; i < s.length(); i++) a++;",
				"        for (int i = 0; i < s.length(); i++)",
				"            if (i > 0)",
				"                a++;",
				"        b = a;",
				"        a = b;",
				"    }",
				"}"));
	}

	@Test
	public void copiesCorrectCodeAndCommentsUnchanged() throws Exception
	{
		// Semicolons inside comments, a trailing space, code after a comment and a do-while all
		// come back unchanged.
		String[] lines = {
				"/** Sums; for a start. */",
				"class In {",
				"    // adds; then stops for good",
				"    int f(int n) {",
				"        /* none yet */ int sum = 0; ",
				"        for (int i = 0; i < n; i++) {",
				"            sum = sum + i;",
				"        }",
				"        do {",
				"            sum--;",
				"        } while (sum > n);",
				"        double done = sum;",
				"        return (int) done;",
				"    }",
				"}"};
		assertEquals(Arrays.asList(lines), correct(lines));
	}
}
