/*
 * Exercises LetterType against a fresh copy of the database: adding a type, refusing a duplicate,
 * and matching a package's three measures and weight against each type's inclusive bounds. The
 * getMatch and checkMatch arguments follow the order of the constructor's minimum/maximum pairs,
 * as the Box case shows.
 */
package obvofen;

import static org.junit.Assert.*;

import exceptions.LetterTypeException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import xml.XMLParser;

public class LetterTypeTest extends DatabaseTest {

    /**
     * Reduces matches to their type names so whole result lists can be compared in one assertion.
     */
    private static List<String> names(List<LetterType> letters) {
        List<String> names = new ArrayList<>();
        for (LetterType letter : letters) {
            names.add(letter.getType());
        }
        return names;
    }

    @Test
    public void addLetterTypeAddsOnceAndSaves() throws Exception {
        assertFalse(LetterType.letterTypeExist("Box"));
        // Box bounds come in min/max pairs: 100–400, 100–300, 50–200 and 100–5000.
        LetterType.addLetterType(new LetterType("Box", 100, 400, 100, 300, 50, 200, 100, 5000));
        assertTrue(LetterType.letterTypeExist("Box"));
        // Reloading from the file before checking shows the new type was saved to disk, not only
        // held in memory.
        XMLParser.loadXML(database);
        // Each argument sits on one edge of its Box range: 400 and 5000 on maxima, 100 and 50 on
        // minima.
        assertTrue(LetterType.checkMatch(400, 100, 50, 5000, "Box"));

        String before = tree();
        try {
            // A second Box with different bounds must be refused by name alone, and the tree must
            // stay as it was.
            LetterType.addLetterType(new LetterType("Box", 0, 1, 0, 1, 0, 1, 0, 1));
            fail("duplicate letter type accepted");
        } catch (LetterTypeException ex) {
            assertEquals("Letter type already exist", ex.getError());
        }
        assertEquals(before, tree());
    }

    @Test
    public void boundsAreInclusive() {
        // These two packages should sit on the Letter type's lower and upper edges, so both Letter
        // and Parcel must still match.
        assertEquals(Arrays.asList("Letter", "Parcel"), names(LetterType.getMatch(140, 90, 0, 0)));
        assertEquals(Arrays.asList("Letter", "Parcel"), names(LetterType.getMatch(245, 156, 5, 30)));
        assertTrue(LetterType.checkMatch(245, 156, 5, 30, "Letter"));
    }

    @Test
    public void justOutsideAnyBoundDoesNotMatch() {
        // Each row crosses exactly one Letter edge by a small step: 246 > 245, 89 < 90, 5.1 > 5
        // and 30.1 > 30.
        double[][] packages = {{246, 100, 1, 10}, {200, 89, 1, 10}, {200, 100, 5.1, 10}, {200, 100, 1, 30.1}};
        for (double[] p : packages) {
            assertEquals(Arrays.asList("Parcel"), names(LetterType.getMatch(p[0], p[1], p[2], p[3])));
            assertFalse(LetterType.checkMatch(p[0], p[1], p[2], p[3], "Letter"));
        }
        // An unknown type name yields false rather than an exception.
        assertFalse(LetterType.checkMatch(200, 100, 1, 10, "Unknown"));
    }
}
