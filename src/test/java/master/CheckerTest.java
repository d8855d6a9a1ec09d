package master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CheckerTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private String check(String name, String... lines) throws Exception
	{
		File dir = folder.getRoot();
		ProgramRun.write(dir, name, lines);
		return ProgramRun.run(dir, "Checker", name, 0);
	}

	@Test
	public void reportsEachRuleOnItsLine() throws Exception
	{
		// the recursive call comes after an inner block of the method
		assertEquals("Rejected Code\n13 : 901\n14 : 902\n9 : 903\n", check("Job.java",
				"public class Job",
				"{",
				"    static int down(int n)",
				"    {",
				"        if (n > 0)",
				"        {",
				"            n--;",
				"        }",
				"        return n == 0 ? 0 : down(n);",
				"    }",
				"    public static void main(String[] args)",
				"    {",
				"        int a = 0; int b = 0;",
				"        while (a < 3)",
				"            a++;",
				"        System.out.println(down(a) + b);",
				"    }",
				"}"));
	}

	@Test
	public void acceptsCodeThatOnlyResemblesAFault() throws Exception
	{
		// words that begin with loop keywords, a call in a header, comments before code, a do
		// loop, names that contain the method's or call another object's method of that name,
		// and a folder whose name holds a space
		assertEquals("Accepted Code\n", check("a b/Fine.java",
				"/** Means of values. */",
				"public class Fine",
				"{",
				"    /* none yet */ static int count = 0;",
				"    static double mean(java.util.List<Integer> values)",
				"    {",
				"        double total = 0.0, meanSoFar = 0.0;",
				"        for (int i = 0; i < values.size(); i++) {",
				"            total = total + values.get(i);",
				"        }",
				"        do {",
				"            total = total + count;",
				"        } while (total < 0);",
				"        boolean done = total > 0;",
				"        return Double.valueOf(String.format(\"%f\", total)) / values.size();",
				"    }",
				"    static boolean add(java.util.List<Integer> values, int value)",
				"    {",
				"        return values.add(value);",
				"    }",
				"}"));
	}

	@Test
	public void rejectsCodeThatDoesNotCompile() throws Exception
	{
		assertTrue(check("Broken.java", "class Broken { int x = ; }").startsWith("Rejected Code!\nErrors:\n"));
	}
}
