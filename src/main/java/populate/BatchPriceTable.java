package populate;

import au.com.bytecode.opencsv.CSVReader;

import exceptions.PriceTableException;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import org.jdom.JDOMException;

import obvofen.PriceTable;

import xml.XMLParser;

public class BatchPriceTable {

    /**
     * Loads Price Table Entries from CSV file and adds them to XML Assumes CSV
     * format is "weight" , "price"
     *
     * @param filename
     * @param priceTableName
     * @throws IOException
     */
    public static void loadNewPriceTable(String filename, String priceTableName) throws IOException, PriceTableException {
        // The table is built in memory and only added once every row parses. A bad or header row
        // throws NumberFormatException and leaves the XML untouched.
        PriceTable pt = new PriceTable(priceTableName);

        // read the csvfile line by line and make PriceTable Entries out of that data
        try (CSVReader reader = new CSVReader(new FileReader(filename))) {
            String[] nextLine;
            while ((nextLine = reader.readNext()) != null) {
                // Column 0 is the weight and column 1 the price for that weight.
                pt.addEntry(Double.parseDouble(nextLine[0]), Double.parseDouble(nextLine[1]));
            }
        }
        // add the price table to the xml file
        PriceTable.addPriceTable(pt);
        XMLParser.saveXML();


    }

    /**
     * Only loads the database, and load failures are ignored. No price table is read here.
     */
    public static void main(String[] args) throws IOException, PriceTableException {
        try {
            XMLParser.loadXML(new File("test/xml/rateTable.xml"));
        } catch (JDOMException ex) {
        } catch (IOException ex) {
        }
    }
}
