package populate;

import au.com.bytecode.opencsv.CSVReader;

import exceptions.LocationException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

import org.jdom.JDOMException;

import obvofen.Location;
import obvofen.Method;

import xml.XMLParser;

/**
 * This class is used to populate locations with standardized methods for each
 * location
 */
public class BatchLocations {

    /**
     * Main, loads the database file and adds the US locations
     *
     * @param args unused
     * @throws IOException standard input/output exception
     * @throws JDOMException JDOM exception
     */
    public static void main(String[] args) throws JDOMException, IOException, LocationException {
        // The database must be loaded first, because Location.addLocation reads and writes
        // XMLParser's root.
        XMLParser.loadXML(new File("test/xml/rateTable.xml"));
        addUSLocations();
    }
    
    
    /**
     * Method rows are name,kind,value, where kind is "price" (a numeric fixed price) or
     * "pricetable" (a table name). Rows with any other kind, such as a header, are ignored.
     */
    public static void addUSLocations()throws FileNotFoundException, IOException, LocationException{
            //two lists of methods and states
        ArrayList<Method> methodList = new ArrayList<>();
        ArrayList<String> stateList = new ArrayList<>();

        //A CSV reader used to read a list of US postage methods
        try (CSVReader reader = new CSVReader(new FileReader("src/populate/USMethods.csv"))) {
            String[] nextLine; //next line return from the CSV Reader
            while ((nextLine = reader.readNext()) != null) {

                // Every row needs at least two columns, or indexing throws
                // ArrayIndexOutOfBoundsException.
                if (nextLine[1].equals("price")) {
                    methodList.add(new Method(nextLine[0], Double.parseDouble(nextLine[2])));
                } else if (nextLine[1].equals("pricetable")) {
                    methodList.add(new Method(nextLine[0], nextLine[2]));
                }

            }
        }

        //A CSV reader used to read a list of US states
        try (CSVReader stateReader = new CSVReader(new FileReader("src/populate/USStates.csv"))) {
            String[] stateLine; //next line return from the CSV Reader

            //place all states inside the stateList
            while ((stateLine = stateReader.readNext()) != null) {
                // Only the first column is used. Duplicate states are kept, so their methods get
                // appended twice.
                stateList.add(stateLine[0]);
            }
        }

        //for each source, and for each destination add the each postage method
        for (String sourceState : stateList) {
            for (String destState : stateList) {
                for (Method currentMethod : methodList) {
                    Location.addLocation("USA", sourceState, destState, currentMethod);
                }
            }

        }    
    }
    
    
    /**
     * Same procedure as addUSLocations, writing under "Canada" from the domestic CSV files.
     */
    public static void addDomesticLocations() throws FileNotFoundException, IOException, LocationException {
        //two lists of methods and provinces
        ArrayList<Method> methodList = new ArrayList<>();
        ArrayList<String> provinceList = new ArrayList<>();

        //A CSV reader used to read a list of domestic postage methods
        try (CSVReader reader = new CSVReader(new FileReader("src/populate/domesticMethods.csv"))) {
            String[] nextLine; //next line return from the CSV Reader
            while ((nextLine = reader.readNext()) != null) {

                if (nextLine[1].equals("price")) {
                    methodList.add(new Method(nextLine[0], Double.parseDouble(nextLine[2])));
                } else if (nextLine[1].equals("pricetable")) {
                    methodList.add(new Method(nextLine[0], nextLine[2]));
                }

            }
        }

        //A CSV reader used to read a list of canadian provinces / territories
        try (CSVReader provinceReader = new CSVReader(new FileReader("src/populate/canadianProvinces.csv"))) {
            String[] provinceLine; //next line return from the CSV Reader

            //place all provinces inside the provinceList
            while ((provinceLine = provinceReader.readNext()) != null) {
                provinceList.add(provinceLine[0]);
            }
        }

        //for each source, and for each destination add the each postage method
        for (String sourceProvince : provinceList) {
            for (String destProvince : provinceList) {
                for (Method currentMethod : methodList) {

                    Location.addLocation("Canada", sourceProvince, destProvince, currentMethod);
                }
            }

        }
    }
}
