/*
 * Converts lengths to millimetres and weights to grams by fixed factors, and lists the length and
 * weight unit codes.
 */
package obvofen;

public class Units
{
    public final static String[] LENGTH_UNITS={"cm","m","in","ft"};
    public final static String[] WEIGHT_UNITS={"g","kg","oz","lb"};
    
    // Converts a length to millimetres or a weight to grams
    public static double convert (double value, String unit) throws Exception
    {
        // Codes are matched exactly and with case, so "KG" throws, while "in" with 2 gives 2 *
        // 25.4 = 50.8.
        if(unit.equals("mm")) return value;
        if(unit.equals("m")) return value*1000;
        if(unit.equals("cm")) return value*10;
        if(unit.equals("in")) return value*25.4;
        if(unit.equals("ft")) return value*304.8;
        if(unit.equals("g")) return value;
        if(unit.equals("kg")) return value*1000;
        if(unit.equals("oz")) return value*28.3495231;
        if(unit.equals("lb")) return value*453.59237;
        throw new Exception("Unit not found");
    }
}
