package master;

public class IncorrectException extends Exception
{
    /**Can be used as the Wrong Code handler */
    IncorrectException(String message, int ln){
    	// Constructing it prints to stderr. No message reaches Exception, so getMessage returns
    	// null.
    	System.err.println("Incorrect Format Of Entered Code : "+ message);
    	System.err.println("\tat line: "+ln);
    }

}
