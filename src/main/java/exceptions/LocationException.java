/*
 * Checked exception that carries only the message passed to its constructor.
 */
package exceptions;

public class LocationException extends Exception {

    public LocationException(String message) {
        super(message);
    }
}
