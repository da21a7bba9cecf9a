/*
 * Checks that Units.convert turns inches into millimetres (2 in → 50.8) and pounds into grams, and
 * rejects any other unit with an "Unit not found" exception.
 */
package obvofen;

import static org.junit.Assert.*;

import org.junit.Test;

public class UnitsTest {

    @Test
    public void convertsToMillimetresAndGrams() throws Exception {
        assertEquals(50.8, Units.convert(2, "in"), 1e-9);
        assertEquals(907.18474, Units.convert(2, "lb"), 1e-9);
        try {
            Units.convert(1, "yd");
            fail("unknown unit converted");
        } catch (Exception ex) {
            assertEquals("Unit not found", ex.getMessage());
        }
    }
}
