package obvofen;

/**
 * Class is a barebones class holding a fixed set of destination types
 */
public class DestinationType {
    /**
     * Holds the same values as Location.LocationTypes, but Location validates against its own
     * array, not this one.
     */
    public final static String[] DESTINATION_TYPE = {
        "Canada", "international", "USA"
    };
}
