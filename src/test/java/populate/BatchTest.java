/*
 * Covers the batch loaders for letter types and price tables. Their main methods load the shipped
 * test database themselves, which the path assertions confirm. The CSV loaders write into the
 * temporary copy that is loaded before each test. Letter-type rows give the name and then
 * maximum/minimum pairs, the reverse of LetterType's constructor order. A price-table file is all
 * or nothing: one bad row must leave both the in-memory tree and the file bytes untouched, and
 * every input file must be closed again.
 */
package populate;

import static org.junit.Assert.*;

import exceptions.PriceTableException;

import java.io.File;
import java.nio.file.Files;

import obvofen.DatabaseTest;
import obvofen.LetterType;
import obvofen.PriceTable;

import org.junit.Test;

import xml.XMLParser;

public class BatchTest extends DatabaseTest {

    @Test
    public void programsLoadTheDatabase() throws Exception {
        BatchLetterType.main(new String[0]);
        assertEquals("test/xml/rateTable.xml", XMLParser.getRateTableFile().getPath());
        assertTrue(LetterType.letterTypeExist("Letter"));
        // Points XMLParser back at the temporary copy before the second program runs.
        XMLParser.loadXML(database);
        BatchPriceTable.main(new String[0]);
        assertEquals("test/xml/rateTable.xml", XMLParser.getRateTableFile().getPath());
        assertEquals(7.75, PriceTable.getPrice(0, "USA Parcel"), 0);
    }

    @Test
    public void loadNewLetterTypesSkipsHeaderAndDuplicate() throws Exception {
        // The header row is skipped and the duplicate Letter is passed over without stopping the
        // load, so only Small Box and Tube are added.
        File file = csv("name,maxw,minw,maxl,minl,maxwi,minwi,maxh,minh\n"
                + "Small Box,2000,100,300,150,200,100,100,50\n"
                + "Letter,1,0,1,0,1,0,1,0\n"
                + "Tube,1000,50,900,300,80,40,80,40\n");
        BatchLetterType.loadNewLetterTypes(file.getPath());
        assertFalse(isOpen(file));
        XMLParser.loadXML(database);
        // Two shipped types plus the two new ones give four.
        assertEquals(4, XMLParser.getRoot().getChild("letter_type_list").getChildren().size());
        // Small Box minima (length 150, width 100, height 50, weight 100) match, its maxima at 400
        // match, and a length of 149 does not.
        assertTrue(LetterType.checkMatch(150, 100, 50, 100, "Small Box"));
        assertTrue(LetterType.checkMatch(300, 200, 100, 2000, "Small Box"));
        assertFalse(LetterType.checkMatch(149, 100, 50, 100, "Small Box"));
        assertTrue(LetterType.checkMatch(900, 80, 80, 50, "Tube"));
        // Letter keeps its shipped bounds, since the duplicate row did not overwrite it.
        assertTrue(LetterType.checkMatch(245, 156, 5, 30, "Letter"));
    }

    @Test
    public void loadNewPriceTableSavesItAscending() throws Exception {
        // The rows arrive unsorted and are stored ascending: 99 → 1.0, 100 → 2.0, 500 → 3.0.
        BatchPriceTable.loadNewPriceTable(csv("1000,3.0\n100,1.0\n500,2.0\n").getPath(), "Test");
        XMLParser.loadXML(database);
        assertEquals(1.0, PriceTable.getPrice(99, "Test"), 0);
        assertEquals(2.0, PriceTable.getPrice(100, "Test"), 0);
        assertEquals(3.0, PriceTable.getPrice(500, "Test"), 0);
        try {
            // A name already in the database is refused with PriceTableException.
            BatchPriceTable.loadNewPriceTable(csv("100,1.0\n").getPath(), "USA Parcel");
            fail("taken name accepted");
        } catch (PriceTableException expected) {
        }
    }

    @Test
    public void loadNewPriceTableWithBadRowLeavesXmlUntouched() throws Exception {
        byte[] saved = Files.readAllBytes(database.toPath());
        String before = tree();
        // The second row's weight is not a number, so a NumberFormatException must propagate
        // before anything is saved.
        File file = csv("100,1.0\nheavy,2.0\n");
        try {
            BatchPriceTable.loadNewPriceTable(file.getPath(), "Test");
            fail("bad row accepted");
        } catch (NumberFormatException expected) {
        }
        assertFalse(isOpen(file));
        assertEquals(before, tree());
        assertArrayEquals(saved, Files.readAllBytes(database.toPath()));
    }
}
