/*
 * Runs the batch programs that fill the USA and Canada location types from CSV files. After each
 * run it checks that the files were closed, then reloads whatever file XMLParser now points at. It
 * expects a complete grid: every place is a source linked to every place, itself included, and
 * each link carries two methods. A sample route must price a 200 × 100 × 1 package of weight 10 by
 * Letter and Parcel.
 */
package populate;

import static org.junit.Assert.*;

import java.io.File;
import java.util.List;

import obvofen.DatabaseTest;
import obvofen.Location;
import obvofen.Method;

import org.jdom.Element;
import org.junit.Test;

import xml.XMLParser;

public class BatchLocationsTest extends DatabaseTest {

    private static void assertFilled(String type, int places, String source, String destination,
            double letterPrice, double parcelPrice) throws Exception {
        // Reloads from the file the batch run wrote, so the checks read saved data rather than
        // in-memory state.
        XMLParser.loadXML(XMLParser.getRateTableFile());
        List<Element> sources = XMLParser.getRoot().getChild("rate_table").getChild(type).getChildren();
        assertEquals(places, sources.size());
        for (Element aSource : sources) {
            List<Element> destinations = aSource.getChildren();
            assertEquals(places, destinations.size());
            for (Element aDestination : destinations) {
                assertEquals(2, aDestination.getChildren().size());
            }
        }
        List<Method> methods = Location.getMethods(200, 100, 1, 10, source, destination, type);
        assertEquals(2, methods.size());
        assertEquals(letterPrice, methods.get(0).getPrice(), 0);
        assertEquals(parcelPrice, methods.get(1).getPrice(), 0);
    }

    @Test
    public void addUSLocationsLinksEveryStateWithEveryMethod() throws Exception {
        BatchLocations.addUSLocations();
        // isOpen scans /proc/self/fd, so this check only works on Linux.
        assertFalse(isOpen(new File("src/populate/USMethods.csv")) || isOpen(new File("src/populate/USStates.csv")));
        // 50 states give 50 × 50 links, and Texas → New York costs 1.2 by Letter and 7.75 by
        // Parcel.
        assertFilled("USA", 50, "Texas", "New York", 1.2, 7.75);
    }

    @Test
    public void addDomesticLocationsLinksEveryProvinceWithEveryMethod() throws Exception {
        BatchLocations.addDomesticLocations();
        assertFalse(isOpen(new File("src/populate/domesticMethods.csv")) || isOpen(new File("src/populate/canadianProvinces.csv")));
        // 13 places give 13 × 13 links, and Quebec → Nunavut costs 0.92 by Letter and 9.5 by
        // Parcel.
        assertFilled("Canada", 13, "Quebec", "Nunavut", 0.92, 9.5);
    }
}
