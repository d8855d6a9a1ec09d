/*
 * Runs CodeAnalyzer on Java sources written into a temporary folder, then checks its printed cost
 * expression, its summary line and the table file it leaves beside the source. Each case writes a
 * file and starts the analyzer in a JVM of its own through ProgramRun. It then splits the merged
 * output into lines, so output[0] is the expression, output[1] the summary and the last line the
 * closing word.
 */
package master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * CodeAnalyzer keeps its results in static fields, so each run has a JVM of its own.
 */
public class CodeAnalyzerTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private String[] analyze(String name, String... lines) throws Exception
	{
		// The analyzer runs with this folder as its working directory, so the table file it writes
		// lands here too; the run must end with status 0.
		File dir = folder.getRoot();
		ProgramRun.write(dir, name, lines);
		return ProgramRun.run(dir, "CodeAnalyzer", name, 0).split("\n");
	}

	@Test
	public void sumsNestedAndSiblingLoopsAndWritesTheTable() throws Exception
	{
		String[] output = analyze("Job.java",
				"public class Job",
				"{",
				"    static void f(int n)",
				"    {",
				"        int c = 0;",
				"        for (int i = 0; i < n; i++)",
				"        {",
				"            for (int j = 0; j < n; j++)",
				"            {",
				"                for (int k = 0; k < n; k++) {",
				"                    c++;",
				"                }",
				"            }",
				"            for (int j = 0; j < n; j++)",
				"            {",
				"                c--;",
				"            }",
				"        }",
				"    }",
				"}");
		// Each loop gives one term in source order: the outer for, the nested j, the innermost k,
		// then the sibling j. Each term holds one (n) factor per enclosing loop level.
		assertEquals("2*(n) + 1*(n)*(n) + 1*(n)*(n)*(n) + 1*(n)*(n) + 2", output[0]);
		// The summary names the deepest nesting, three loops over n.
		assertEquals("n^3", output[1]);
		assertEquals("done", output[output.length - 1]);
		List<String> table = Files.readAllLines(new File(folder.getRoot(), "KT Data Structure.txt").toPath());
		// Five lines: a tab-separated header and one row per loop, so row three holds the
		// innermost k loop.
		assertEquals(5, table.size());
		assertTrue(table.get(0).startsWith("index\thash"));
		assertTrue(table.get(3).endsWith("\t1*(n)*(n)*(n)"));
	}

	@Test
	public void readsEveryLoopFormAndCommentPlacement() throws Exception
	{
		// calls in headers, a start above zero, for-each, else, a while log step after two comment
		// lines, code after a comment, a brace-less loop, and a do loop
		String[] output = analyze("Mix.java",
				"/** Halves. */",
				"public class Mix",
				"{",
				"    static double half(int n, java.util.List<Integer> list)",
				"    {",
				"        /* none yet */ double d = 0.0;",
				"        int k = n;",
				"        for (int i = 1; i < list.size(); i++) {",
				"            if (i > 0) {",
				"                d = d + 1;",
				"            } else {",
				"                d = d - 1;",
				"            }",
				"        }",
				"        for (int x : list) {",
				"            d = d + x;",
				"        }",
				"        while (k > 1) {",
				"            k = k / 2;",
				"        }",
				"        for (int i = 0; i < n; i++) {",
				"            for (int j = 0; j < n; j++)",
				"                d++;",
				"        }",
				"        do {",
				"            d--;",
				"        } while (d > 9);",
				"        return d;",
				"    }",
				"}");
		// A start of 1 shows as list.size()-1, and the for-each and do loops give empty
		// parentheses. The halving while gives the log term, and the brace-less inner j loop adds
		// no term of its own.
		assertEquals("2*(list.size()-1) + 1*() + 1*(log  2 n-1) + 2*(n) + 2*() + 4", output[0]);
		assertEquals("n^1 + log  2 n-1", output[1]);
		// nested loops on one line are analyzed to the end
		analyze("One.java", "class One {", "    void f(int n) {",
				"        for (int i = 0; i < n; i++) { for (int j = 0; j < n; j++) { n++; } }", "    }", "}");
	}

	@Test
	public void endsWithStatusOneOnAMissingFileOrAHeaderItCannotRead() throws Exception
	{
		// A missing input prints only this message and ends with status 1.
		assertEquals("error: file 'Nope.java' not found\n", ProgramRun.run(folder.getRoot(), "CodeAnalyzer", "Nope.java", 1));
		ProgramRun.write(folder.getRoot(), "Split.java", "class Split {", "    void f(int n) {",
				"        for (int i = 0;", "                i < n; i++) {", "        }", "    }", "}");
		// A for header split over two lines makes the run print an exception and end with status
		// 1.
		assertTrue(ProgramRun.run(folder.getRoot(), "CodeAnalyzer", "Split.java", 1).contains("Exception"));
	}
}
