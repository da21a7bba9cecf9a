/*
 * Checks how Location builds its source → destination → method tree under a location type, and how
 * getMethods prices the methods linked to a route. Additions are made through addDomesticSource
 * and both addLocation overloads, some with a reload from disk to prove they were saved. Refused
 * additions must throw LocationException and leave the serialized tree unchanged, which
 * assertRefused checks by comparing the XML text before and after the call.
 */
package obvofen;

import static org.junit.Assert.*;

import exceptions.LocationException;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import xml.XMLParser;

public class LocationTest extends DatabaseTest {

    /**
     * A null method selects the three-argument overload, which links a route without any delivery
     * method.
     */
    private static void assertRefused(String type, String source, String destination, Method method) {
        String before = tree();
        try {
            if (method == null) {
                Location.addLocation(type, source, destination);
            } else {
                Location.addLocation(type, source, destination, method);
            }
            fail("location accepted");
        } catch (LocationException expected) {
        }
        assertEquals(before, tree());
    }

    @Test
    public void addDomesticSourceRefusesDuplicate() throws Exception {
        Location.addDomesticSource("Ontario");
        // Domestic sources are read back under the "Canada" type, and this copy starts with none.
        assertEquals(Arrays.asList("Ontario"), Location.getSourceLocations("Canada"));
        try {
            Location.addDomesticSource("Ontario");
            fail("duplicate source accepted");
        } catch (LocationException expected) {
        }
    }

    @Test
    public void addLocationWithoutMethod() throws Exception {
        Location.addLocation("international", "Canada", "France");
        Location.addLocation("international", "Canada", "Japan");
        // Repeating Canada → France is accepted without an exception, and France still appears
        // only once.
        Location.addLocation("international", "Canada", "France");
        Location.addLocation("international", "USA", "France");
        assertEquals(Arrays.asList("Canada", "USA"), Location.getSourceLocations("international"));
        assertEquals(Arrays.asList("France", "Japan"), Location.getDestinationLocations("international", "Canada"));
        assertTrue(Location.getSourceLocations("Mars").isEmpty());
        // An unknown type yields an empty list when read but is refused when written.
        assertRefused("Mars", "Canada", "France", null);
    }

    @Test
    public void addLocationWithMethodChecksTypeAndMethodFirst() throws Exception {
        // Method is built either with a fixed price or with the name of a price table.
        Location.addLocation("USA", "Texas", "Ohio", new Method("Letter", 1.5));
        Location.addLocation("USA", "Texas", "Ohio", new Method("Parcel", "USA Parcel"));
        Location.addLocation("USA", "Texas", "Utah", new Method("Letter", 1.5));
        assertEquals(Arrays.asList("Ohio", "Utah"), Location.getDestinationLocations("USA", "Texas"));
        XMLParser.loadXML(database);
        // After the reload, both methods on Texas → Ohio are returned for a 200 × 100 × 1 package
        // of weight 10.
        assertEquals(2, Location.getMethods(200, 100, 1, 10, "Texas", "Ohio", "USA").size());
        // An unknown type or an unknown method name ("Pigeon") is refused before anything is
        // written.
        assertRefused("Mars", "Texas", "Ohio", new Method("Letter", 1.5));
        assertRefused("USA", "Texas", "Ohio", new Method("Pigeon", 1.5));
    }

    @Test
    public void getMethodsPricesTheMethodsThatFit() throws Exception {
        Location.addLocation("Canada", "Quebec", "Yukon", new Method("Letter", 0.92));
        Location.addLocation("Canada", "Quebec", "Yukon", new Method("Parcel", "Canada Parcel"));
        // "Missing Table" names no price table in the database, so this method is left out of the
        // priced results.
        Location.addLocation("Canada", "Quebec", "Yukon", new Method("Parcel", "Missing Table"));

        List<Method> methods = Location.getMethods(200, 100, 1, 10, "Quebec", "Yukon", "Canada");
        assertEquals(2, methods.size());
        assertEquals("Letter", methods.get(0).getMethodName());
        assertEquals(0.92, methods.get(0).getPrice(), 0);
        assertEquals("Parcel", methods.get(1).getMethodName());
        // Parcel takes its price from the "Canada Parcel" table at weight 10.
        assertEquals(9.5, methods.get(1).getPrice(), 0);

        // Too large for Letter, so only Parcel remains, priced at 14.25 from its table at weight
        // 1000.
        methods = Location.getMethods(300, 200, 50, 1000, "Quebec", "Yukon", "Canada");
        assertEquals(1, methods.size());
        assertEquals(14.25, methods.get(0).getPrice(), 0);
        // A destination never linked from Quebec gives an empty list.
        assertTrue(Location.getMethods(200, 100, 1, 10, "Quebec", "Ontario", "Canada").isEmpty());
    }
}
