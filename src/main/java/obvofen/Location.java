package obvofen;

import exceptions.LocationException;
import exceptions.PriceTableException;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.jdom.Element;

import xml.XMLParser;

/**
 * Class used to identify and populate the locations available to send packages
 * to This includes all accessible sources (ie USA, Canada), and all accessible
 * destinations
 */
public class Location {

    /**
     * These names are the child elements under rate_table, and checkLocation compares them
     * case-sensitively.
     */
    public final static String[] LocationTypes = {
        "Canada", "international", "USA"
    };

    /**
     * Adds a domestic Source (Canadian origin only)
     *
     * @param location domestic origin location
     * @throws exceptions.LocationException if the source already exists
     */
    public static void addDomesticSource(String location) throws LocationException {

        // Always writes under Canada. Every existing source must carry a location attribute, or
        // getAttribute(...).getValue() throws NullPointerException.
        Element domestic = XMLParser.getRoot().getChild("rate_table").getChild("Canada");
        List<Element> sourceList = domestic.getChildren();
        if (sourceList.size() > 0) {
            for (Element theSource : sourceList) {
                if (theSource.getAttribute("location").getValue().equals(location)) {
                    throw new LocationException("Source already exist");
                }
            }
        }
        Element newSource = new Element("source");
        newSource.setAttribute("location", location);
        domestic.addContent(newSource);
        XMLParser.saveXML();
    }

    /**
     * Adds a location without methods (methods should later be added to the
     * location using addLocation with methods parameter)
     *
     * @param locationType type of location (Canada, international or USA)
     * @param sourceLocation origin of package
     * @param destinationLocation destination of package
     * @throws exceptions.LocationException if the specified location type is not valid
     */
    public static void addLocation(String locationType, String sourceLocation, String destinationLocation) throws LocationException {
        // Idempotent for an existing source/destination pair: nothing is added, but the file is
        // still saved. Only the first source with a matching location is touched.
        if (checkLocation(locationType)) {
            Element type = XMLParser.getRoot().getChild("rate_table").getChild(locationType);
            List<Element> sourceList = type.getChildren();
            boolean sourceFound = false; //bool used to check if location already exists

            if (sourceList.size() > 0) {
                sourceSearch:
                for (Element theSource : sourceList) {
                    if (theSource.getAttribute("location").getValue().equals(sourceLocation)) {
                        sourceFound = true;
                        if (!destinationExist(theSource, destinationLocation)) {
                            Element newDestination = new Element("destination").setAttribute("location", destinationLocation);
                            theSource.addContent(newDestination);
                        }
                        break sourceSearch;
                    }

                }
            }
            if (!sourceFound) {
                Element newSource = new Element("source").setAttribute("location", sourceLocation);
                Element newDestination = new Element("destination").setAttribute("location", destinationLocation);
                newSource.addContent(newDestination);
                type.addContent(newSource);
            }

        } else {
            throw new LocationException("location type " + locationType + " not found!");
        }
        XMLParser.saveXML();
    }

    /**
     * Adds a location and ensures it contains the specified postal methods
     *
     * @param locationType type of location (Canada, international or USA)
     * @param sourceLocation origin of package
     * @param destinationLocation destination of package
     * @param postMethod postal method to add
     * @throws LocationException if the specified location type or method does not exist
     */
    public static void addLocation(String locationType, String sourceLocation, String destinationLocation, Method postMethod) throws LocationException {
        // The type is validated before the method, and both checks run before the tree is
        // modified.
        if (!checkLocation(locationType)) {
            throw new LocationException("location type " + locationType + " not found!");
        }
        // A method is only accepted if its name is an existing letter type, because getMethods
        // later sizes it with LetterType.checkMatch.
        if (!LetterType.letterTypeExist(postMethod.getMethodName())) {
            throw new LocationException("method " + postMethod.getMethodName() + " does not exist");
        }
        Element type, newSource, newDestination;

        type = XMLParser.getRoot().getChild("rate_table").getChild(locationType);
        List<Element> sourceList = type.getChildren();
        boolean sourceFound = false; //bool used to check if source exists
        boolean destinationFound = false; //bool used to check if destination exists
        if (sourceList.size() > 0) {
            sourceSearch:
            for (Element theSource : sourceList) {
                if (theSource.getAttribute("location").getValue().equals(sourceLocation)) {
                    sourceFound = true; //trip source found flag
                    List<Element> destinationList = theSource.getChildren();

                    if (destinationList.size() > 0) {
                        destinationSearch:
                        for (Element destination : destinationList) {
                            if (destination.getAttributeValue("location").equals(destinationLocation)) {
                                // Appends without checking for a method of the same name, so
                                // repeating a call duplicates the method under that destination. A
                                // fresh element is built each time because a JDOM element can have
                                // only one parent.
                                destination.addContent(postMethod.getElement());
                                destinationFound = true;
                                break destinationSearch; //stop searching destinations
                            }
                        }
                    }
                    // If the source exists but lacks this destination, a destination is created
                    // under it, carrying the method.
                    if (!destinationFound) {
                        newDestination = new Element("destination").setAttribute("location", destinationLocation);
                        newDestination.addContent(postMethod.getElement());
                        theSource.addContent(newDestination);
                    }
                    break sourceSearch;
                }
            }
        }

        //if location doesn't exist, add me!
        if (!sourceFound) {
            newSource = new Element("source").setAttribute("location", sourceLocation);
            newDestination = new Element("destination").setAttribute("location", destinationLocation).addContent(postMethod.getElement());
            newSource.addContent(newDestination);
            type.addContent(newSource);
        }
        XMLParser.saveXML();
    }

    /**
     * returns if the destination location already exists
     *
     * @param source Current source element
     * @param destinationLocation destination location being searched for
     * @return if destination exists or not
     */
    private static boolean destinationExist(Element source, String destinationLocation) {
        // Matches on the location attribute only.
        List<Element> destinationList = source.getChildren();
        if (destinationList.size() > 0) {
            for (Element destination : destinationList) {
                if (destination.getAttributeValue("location").equals(destinationLocation)) {
                    return true; //return true if destination found
                }
            }
        }
        return false; //return false if destination not found
    }

    /**
     * Returns source locations for a given location type
     *
     * @param type location type (Canada, international or USA)
     * @return all possible sources
     */
    public static Vector getSourceLocations(String type) {
        // An unknown type yields an empty vector rather than an exception. Order follows the
        // document.
        List<Element> sourceList;
        Vector<String> locationVector = new Vector<>(); //returns source locations of the given type

        if (Location.checkLocation(type)) {
            sourceList = XMLParser.getRoot().getChild("rate_table").getChild(type).getChildren();

            for (Element aSource : sourceList) {
                locationVector.add(aSource.getAttributeValue("location"));

            }
        }
        return locationVector;
    }

    /**
     * Returns destination locations for a given location type and source
     *
     * @param type location type (Canada, international or USA)
     * @param sourceLocation possible source destination specified
     * @return possible destinations for a given source location
     */
    public static Vector getDestinationLocations(String type, String sourceLocation) {
        // Every source with a matching location contributes its destinations.
        List<Element> sourceList, destinationList; //list of all sources, and destinations within a source element
        Vector<String> locationVector = new Vector<>(); //vector stores all possible destinations when returned

        if (Location.checkLocation(type)) {
            sourceList = XMLParser.getRoot().getChild("rate_table").getChild(type).getChildren();
            for (Element aSource : sourceList) {
                if (aSource.getAttributeValue("location").equals(sourceLocation)) {
                    destinationList = aSource.getChildren();
                    for (Element aDestination : destinationList) {
                        locationVector.add(aDestination.getAttributeValue("location"));
                    }
                }
            }
        }
        return locationVector;
    }

    /**
     * Returns valid methods for a given location
     *
     * @param length length attribute of package
     * @param width width attribute of package
     * @param height height attribute of package
     * @param weight weight attribute of package
     * @param sourceLocation origin of package
     * @param destinationLocation destination of package
     * @param type type of location (Canada, international or USA)
     * @return list of valid methods
     */
    public static List<Method> getMethods(double length, double width, double height, double weight,
            String sourceLocation, String destinationLocation, String type) {
        // Returns at the first source with a matching location, whether or not it holds the
        // destination. Later sources with the same location are never read. An unknown type gives
        // an empty list.
        List<Element> sourceList, destinationList, validMethods;
        List<Method> methodList = new ArrayList<>();

        if (Location.checkLocation(type)) {
            sourceList = XMLParser.getRoot().getChild("rate_table").getChild(type).getChildren();
            for (Element aSource : sourceList) {
                if (aSource.getAttributeValue("location").equals(sourceLocation)) {
                    destinationList = aSource.getChildren();
                    for (Element aDestination : destinationList) {
                        if (aDestination.getAttributeValue("location").equals(destinationLocation)) {
                            validMethods = aDestination.getChildren();
                            for (Element method : validMethods) {
                                // The method's type text doubles as a letter type name, so a
                                // method appears only if the package fits that letter type.
                                if (LetterType.checkMatch(length, width, height, weight, method.getChildText("type"))) {
                                    try{
                                        // With no price child, getChildText returns null and
                                        // parseDouble throws NullPointerException. The catch turns
                                        // that into a price-table lookup by weight.
                                        double price = Double.parseDouble(method.getChildText("price"));
                                        methodList.add(new Method(method.getChildText("type"), price));
                                        System.out.println(method.getChildText("type"));
                                    } catch(Exception e){
                                        //no fixed price, fall back to the price table
                                        try{
                                            // If the table lookup also fails, that method is left
                                            // out of the result.
                                            double price = PriceTable.getPrice(weight, method.getChildText("price_table_name"));
                                            methodList.add(new Method(method.getChildText("type"), price));
                                            System.out.println(method.getChildText("type"));
                                        }
                                        catch(PriceTableException ex){
                                            
                                        }
                                    }
                                }
                            }
                            return methodList;
                        }
                    }
                    return methodList;
                }
            }
        }
        return methodList;
    }

    /**
     * Checks if specified location type is valid
     *
     * @param locationType name of location type
     * @return if specified location type is valid
     */
    private static boolean checkLocation(String locationType) {
        // Exact, case-sensitive comparison against LocationTypes.
        for (String location : LocationTypes) {
            if (location.equals(locationType)) {
                return true;

            }
        }
        return false;
    }
}
