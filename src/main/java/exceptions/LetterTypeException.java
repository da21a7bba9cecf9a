/*
 * Checked exception whose getError returns the message it was built with.
 */
package exceptions;

public class LetterTypeException extends Exception {

    public LetterTypeException(String message) {
        super(message);
    }

    public String getError() {
        return getMessage();
    }
}
