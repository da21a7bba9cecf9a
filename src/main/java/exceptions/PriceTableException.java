/*
 * Checked exception that carries only the message passed to its constructor.
 */
package exceptions;

public class PriceTableException extends Exception {

    public PriceTableException(String message) {
        super(message);
    }
}
