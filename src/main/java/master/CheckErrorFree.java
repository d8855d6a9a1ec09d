package master;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Our main task is to check for error in the input code. We are verifying the input code by our automated program. So, it
 * must have valid part and invalid part. The valid part must be correct code. But the invalid part can be anything. Also our
 * checker must not raise any runtime error because of the wrong code. So we are needed to use try and catch block
 */
public class CheckErrorFree
{

	private boolean result;
	private String progName;
	
	public CheckErrorFree()
	{
	}

	/**
	 * Compiles the file with javac and returns true only when the compiler writes nothing to its
	 * error stream. An exception while starting or reading the process is printed, and the result
	 * stays false.
	 */
	public boolean CheckingErrors(String arg) {
		if (arg.length() == 0) {
			System.err.println("error: please specify program name to run");
			System.err.println("usage: Executor [SomeProgram.java]");
		}
		this.progName = arg;
		result=false;
		try {
			
			result = runProcess(new String[] {"javac", arg});

		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	private boolean runProcess(String[] command) throws Exception {

		Process pro = Runtime.getRuntime().exec(command);
		String errors = "";
		boolean errorFree = true;

		// The error stream is read to its end before waitFor, so the compiler cannot stall on a
		// full output pipe.
		errors += display(pro.getErrorStream());

		// Any text on the error stream causes rejection, not only compile errors.
		if (errors.length() != 0) {
			System.out.println("Rejected Code!");
			System.out.println("Errors:\n" + errors);

			errorFree=false;
		}

		pro.waitFor();

		return errorFree;

	}

	private String display(InputStream in) throws Exception {
		String output = "";
		String line;
		/**
		 * BufferedReader reads lines with readLine()
		 * We can append that line and use it for checking
		 * 
		 */
		BufferedReader brCleanUp = new BufferedReader(new InputStreamReader(in));

		while ((line = brCleanUp.readLine()) != null) {
			output += line + "\n";
		}

		return output;
	}
}
