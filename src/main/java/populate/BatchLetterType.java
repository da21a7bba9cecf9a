/*
 * Reads letter-type limits from a CSV file and adds each row to the XML database through
 * LetterType.addLetterType, which rejects duplicate names and saves after each add. The main
 * method only loads the database file and adds no letter types.
 */
package populate;

import au.com.bytecode.opencsv.CSVReader;

import exceptions.LetterTypeException;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import org.jdom.JDOMException;

import obvofen.LetterType;

import xml.XMLParser;

public class BatchLetterType {

    /**
     * Loads Letter Type from specified CSV file Assumes CSV format is:
     * NAME,MAXW,MINW,MAXL,MINL,MAXWI,MINWI,MAXH,MINH
     *
     * @param filename path to CSV file
     * @throws IOException standard input/output exception
     */
    public static void loadNewLetterTypes(String filename) throws IOException {
        try (CSVReader reader = new CSVReader(new FileReader(filename))) {
            String[] nextLine;

            while ((nextLine = reader.readNext()) != null) {
                String type;
                double maxWeight, minWeight, maxLength, minLength, maxWidth, minWidth, maxHeight, minHeight;
                // Skips a header row only if its first field is exactly "name"; any other row is
                // parsed as data.
                if (!nextLine[0].equals("name")) {
                    type = nextLine[0];
                    // The CSV lists max before min for each measure, and the constructor below
                    // takes min first. For example, the row "env,50,0,..." gives minWeight 0 and
                    // maxWeight 50. A non-numeric field throws NumberFormatException and ends the
                    // load, but rows added before it stay saved.
                    maxWeight = Double.parseDouble(nextLine[1]);
                    minWeight = Double.parseDouble(nextLine[2]);
                    maxLength = Double.parseDouble(nextLine[3]);
                    minLength = Double.parseDouble(nextLine[4]);
                    maxWidth = Double.parseDouble(nextLine[5]);
                    minWidth = Double.parseDouble(nextLine[6]);
                    maxHeight = Double.parseDouble(nextLine[7]);
                    minHeight = Double.parseDouble(nextLine[8]);

                    LetterType letter = new LetterType(type, minLength, maxLength, minWidth, maxWidth, minHeight, maxHeight, minWeight, maxWeight);
                    try {
                        LetterType.addLetterType(letter);
                    } catch (LetterTypeException ex) {
                        // A duplicate type is reported and skipped, and the loop goes on.
                        System.out.println(ex.getError());
                    }
                }
            }
        }
        // Saves once more after the loop, even when the file has no rows.
        XMLParser.saveXML();
    }

    /**
     * Main, loads xml database file from specified path
     * @throws IOException standard input/output exception
     * @throws JDOMException JDOM exception
     */
    public static void main(String[] args) throws JDOMException, IOException, LetterTypeException {
        XMLParser.loadXML(new File("test/xml/rateTable.xml"));
    }
}
