package master;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * Starts one of the programs in a JVM of its own, as the README does, in the given folder.
 */
class ProgramRun
{
	static File write(File dir, String name, String... lines) throws IOException
	{
		File file = new File(dir, name);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), Arrays.asList(lines));
		return file;
	}

	/** Returns what the program printed, after checking its exit status. */
	static String run(File dir, String program, String fileName, int status) throws Exception
	{
		Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
				System.getProperty("java.class.path"), "master." + program, fileName)
				.directory(dir).redirectErrorStream(true).start();
		String output = new String(process.getInputStream().readAllBytes());
		assertEquals(output, status, process.waitFor());
		return output;
	}
}
