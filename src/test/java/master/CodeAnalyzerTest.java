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
		assertEquals("2*(n) + 1*(n)*(n) + 1*(n)*(n)*(n) + 1*(n)*(n) + 2", output[0]);
		assertEquals("n^3", output[1]);
		assertEquals("done", output[output.length - 1]);
		List<String> table = Files.readAllLines(new File(folder.getRoot(), "KT Data Structure.txt").toPath());
		assertEquals(5, table.size());
		assertTrue(table.get(0).startsWith("index\thash"));
		assertTrue(table.get(3).endsWith("\t1*(n)*(n)*(n)"));
	}

	@Test
	public void readsCallsForEachElseAndWhileLogSteps() throws Exception
	{
		String[] output = analyze("Mix.java",
				"/** Halves. */",
				"public class Mix",
				"{",
				"    static double half(int n, java.util.List<Integer> list)",
				"    {",
				"        double d = 0.0;",
				"        for (int i = 0; i < list.size(); i++) {",
				"            if (i > 0) {",
				"                d = d + 1;",
				"            } else {",
				"                d = d - 1;",
				"            }",
				"        }",
				"        for (int x : list) {",
				"            d = d + x;",
				"        }",
				"        int k = n;",
				"        while (k > 1) {",
				"            k = k / 2;",
				"        }",
				"        return d;",
				"    }",
				"}");
		assertEquals("2*(list.size()) + 1*() + 1*(log  2 n-1) + 4", output[0]);
		assertEquals("n^1 + log  2 n-1", output[1]);
	}

	@Test
	public void endsWithStatusOneOnAMissingFile() throws Exception
	{
		assertEquals("error: file 'Nope.java' not found\n", ProgramRun.run(folder.getRoot(), "CodeAnalyzer", "Nope.java", 1));
	}
}
