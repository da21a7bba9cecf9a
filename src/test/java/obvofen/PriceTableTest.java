/*
 * Tests PriceTable's weight-limit lookup, both on a table held in memory and on tables read from
 * the database by name. Each entry maps an upper weight limit to a price, and a weight takes the
 * price of the first limit strictly above it.
 */
package obvofen;

import static org.junit.Assert.*;

import exceptions.PriceTableException;

import org.junit.Test;

public class PriceTableTest extends DatabaseTest {

    @Test
    public void addEntryKeepsWeightsAscendingAndReplacesEqualWeight() throws Exception {
        // Entries end up ordered 100, 250, 500, 1000, and the second 500 replaces 2.0 with 2.5,
        // leaving four entries.
        PriceTable pt = new PriceTable("Test");
        pt.addEntry(500, 2.0);
        pt.addEntry(100, 1.0);
        pt.addEntry(1000, 3.0);
        pt.addEntry(250, 1.5);
        pt.addEntry(500, 2.5);
        assertEquals(4, pt.getSize());
        assertEquals(1.0, pt.getPrice(99), 0);
        // A weight equal to a limit moves up to the next bracket: 100 → 1.5, 250 → 2.5.
        assertEquals(1.5, pt.getPrice(100), 0);
        assertEquals(2.5, pt.getPrice(250), 0);
        assertEquals(3.0, pt.getPrice(999), 0);
        try {
            // Nothing lies above the last limit of 1000, so this weight has no price.
            pt.getPrice(1000);
            fail("weight past the last limit priced");
        } catch (PriceTableException expected) {
        }
    }

    @Test
    public void addPriceTableAddsToTreeOnce() throws Exception {
        PriceTable pt = new PriceTable("Test");
        pt.addEntry(100, 1.0);
        pt.addEntry(500, 2.0);
        PriceTable.addPriceTable(pt);
        assertEquals(2.0, PriceTable.getPrice(100, "Test"), 0);
        try {
            // A second table with the same name is refused even when empty.
            PriceTable.addPriceTable(new PriceTable("Test"));
            fail("duplicate price table accepted");
        } catch (PriceTableException expected) {
        }
    }

    @Test
    public void staticGetPriceReadsTheNamedTable() throws Exception {
        assertEquals(7.75, PriceTable.getPrice(499.9, "USA Parcel"), 0);
        // 499.9 falls below the 500 limit, while 500 itself moves to the next bracket.
        assertEquals(12.5, PriceTable.getPrice(500, "USA Parcel"), 0);
        assertEquals(14.25, PriceTable.getPrice(500, "Canada Parcel"), 0);
        for (String name : new String[]{"USA Parcel", "Unknown"}) {
            try {
                // Both a weight beyond the table's last limit and an unknown table name throw
                // PriceTableException.
                PriceTable.getPrice(30000, name);
                fail("priced from " + name);
            } catch (PriceTableException expected) {
            }
        }
    }
}
