package obvofen;

import exceptions.LetterTypeException;

import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;

import xml.XMLParser;

/**
 * Class defines a LetterType object and holds methods related to LetterTypes
 */
public class LetterType {

    /**
     * Units follow addLetterType: weight in grams, the three dimensions in millimetres.
     */
    private String type;
    private double minLength;
    private double maxLength;
    private double minWidth;
    private double maxWidth;
    private double minHeight;
    private double maxHeight;
    private double minWeight;
    private double maxWeight;

    /**
     * Constructor creates basic LetterType object
     *
     * @param type letter type (regular parcel, envelope, flat rate, etc)
     */
    public LetterType(String type) {
        this.type = type;
    }

    /**
     * Constructor creates a complex letter type to hold all size related attributes
     *
     * @param type
     * @param minLength
     * @param maxLength
     * @param minWidth
     * @param maxWidth
     * @param minHeight
     * @param maxHeight
     * @param minWeight
     * @param maxWeight
     */
    public LetterType(String type, double minLength, double maxLength, double minWidth, double maxWidth, double minHeight, double maxHeight, double minWeight, double maxWeight) {
        this.type = type;
        this.minLength = minLength;
        this.maxLength = maxLength;
        this.minWidth = minWidth;
        this.maxWidth = maxWidth;
        this.minHeight = minHeight;
        this.maxHeight = maxHeight;
        this.minWeight = minWeight;
        this.maxWeight = maxWeight;
    }

    public double getMaxHeight() {
        return maxHeight;
    }

    public void setMaxHeight(double maxHeight) {
        this.maxHeight = maxHeight;
    }

    public double getMaxLength() {
        return maxLength;
    }

    public void setMaxLength(double maxLength) {
        this.maxLength = maxLength;
    }

    public double getMaxWeight() {
        return maxWeight;
    }

    public void setMaxWeight(double maxWeight) {
        this.maxWeight = maxWeight;
    }

    public double getMaxWidth() {
        return maxWidth;
    }

    public void setMaxWidth(double maxWidth) {
        this.maxWidth = maxWidth;
    }

    public double getMinHeight() {
        return minHeight;
    }

    public void setMinHeight(double minHeight) {
        this.minHeight = minHeight;
    }

    public double getMinLength() {
        return minLength;
    }

    public void setMinLength(double minLength) {
        this.minLength = minLength;
    }

    public double getMinWeight() {
        return minWeight;
    }

    public void setMinWeight(double minWeight) {
        this.minWeight = minWeight;
    }

    public double getMinWidth() {
        return minWidth;
    }

    public void setMinWidth(double minWidth) {
        this.minWidth = minWidth;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns if the letter type already exists or not
     *
     * @param type name of letter type to be checked
     * @return if letter type already exists
     */
    public static boolean letterTypeExist(String type) {
        // The name match is exact and case-sensitive. This assumes the root has a letter_type_list
        // child. Location.addLocation uses this check, so postal method names must equal letter
        // type names.
        List<Element> letterTypeList = XMLParser.getRoot().getChild("letter_type_list").getChildren();
        if (letterTypeList.size() > 0) {
            for (Element letterType : letterTypeList) {
                if (letterType.getChildText("type").equals(type)) {
                    return true; //true if letter_type exists
                }
            }
        }
        return false; //false if letter_type not found
    }

    /**
     * Adds LetterType element to the XML node under "letter_type_list"
     *
     * @param theLetter LetterType object to be added
     * @throws exceptions.LetterTypeException if letter type already exists
     */
    public static void addLetterType(LetterType theLetter) throws LetterTypeException {
        Element root, letterTypeList, letter_type, type, dimensions, weight, length, width, height;

        root = XMLParser.getRoot();

        // Checked before any element is built, so a rejected duplicate leaves the tree unchanged.
        if (letterTypeExist(theLetter.getType())) {
            throw new LetterTypeException("Letter type already exist");
        }

        letterTypeList = root.getChild("letter_type_list");

        //building type element
        type = new Element("type");
        type.setText(theLetter.getType());
        //building dimensions element
        dimensions = new Element("dimensions");
        // weight sits directly under letter_type, outside dimensions. getMatch and checkMatch read
        // it from there, so the layout must stay in step with them.
        weight = new Element("weight");//adding weight
        weight.setAttribute("min", Double.toString(theLetter.getMinWeight()));
        weight.setAttribute("max", Double.toString(theLetter.getMaxWeight()));
        weight.setAttribute("units", "g");
        length = new Element("length");//adding length
        length.setAttribute("min", Double.toString(theLetter.getMinLength()));
        length.setAttribute("max", Double.toString(theLetter.getMaxLength()));
        length.setAttribute("units", "mm");
        width = new Element("width");//adding width
        width.setAttribute("min", Double.toString(theLetter.getMinWidth()));
        width.setAttribute("max", Double.toString(theLetter.getMaxWidth()));
        width.setAttribute("units", "mm");
        height = new Element("height");//adding height
        height.setAttribute("min", Double.toString(theLetter.getMinHeight()));
        height.setAttribute("max", Double.toString(theLetter.getMaxHeight()));
        height.setAttribute("units", "mm");

        //building letter_element
        letter_type = new Element("letter_type");
        dimensions.addContent(length);
        dimensions.addContent(width);
        dimensions.addContent(height);
        letter_type.addContent(type);
        letter_type.addContent(weight);
        letter_type.addContent(dimensions);
        letterTypeList.addContent(letter_type);
        // Every add rewrites the whole file.
        XMLParser.saveXML();
    }

    /**
     * Searches for, and returns a list of letter types that match the provided size
     *
     * @param length length attribute of package
     * @param width width attribute of package
     * @param height height attribute of package
     * @param weight weight attribute of package
     * @return List of matching LetterTypes
     */
    public static List<LetterType> getMatch(double length, double width, double height, double weight) {
        // All bounds are inclusive. A type with weight min 0 and max 30 matches a weight of
        // exactly 30 g. Length is compared only to the length range, with no rotation, so swapping
        // length and width can change the result.
        List<LetterType> theList = new ArrayList<>();

        List<Element> letterTypeList = XMLParser.getRoot().getChild("letter_type_list").getChildren();
        // Checks go weight, height, length, width. Each range is parsed only after the previous
        // one passes, so only fully matching letters are returned with every bound filled in.
        for (Element letterType : letterTypeList) {
            LetterType tempLetter = new LetterType(letterType.getChildText("type"));
            Element letterWeight = letterType.getChild("weight");
            tempLetter.setMinWeight(Double.parseDouble(letterWeight.getAttributeValue("min")));
            tempLetter.setMaxWeight(Double.parseDouble(letterWeight.getAttributeValue("max")));
            if (weight <= tempLetter.getMaxWeight() && weight >= tempLetter.getMinWeight()) {
                Element letterHeight = letterType.getChild("dimensions").getChild("height");
                tempLetter.setMinHeight(Double.parseDouble(letterHeight.getAttributeValue("min")));
                tempLetter.setMaxHeight(Double.parseDouble(letterHeight.getAttributeValue("max")));
                if (height <= tempLetter.getMaxHeight() && height >= tempLetter.getMinHeight()) {
                    Element letterLength = letterType.getChild("dimensions").getChild("length");
                    tempLetter.setMinLength(Double.parseDouble(letterLength.getAttributeValue("min")));
                    tempLetter.setMaxLength(Double.parseDouble(letterLength.getAttributeValue("max")));
                    if (length <= tempLetter.getMaxLength() && length >= tempLetter.getMinLength()) {
                        Element letterWidth = letterType.getChild("dimensions").getChild("width");
                        tempLetter.setMinWidth(Double.parseDouble(letterWidth.getAttributeValue("min")));
                        tempLetter.setMaxWidth(Double.parseDouble(letterWidth.getAttributeValue("max")));
                        if (width <= tempLetter.getMaxWidth() && width >= tempLetter.getMinWidth()) {
                            theList.add(tempLetter);
                        }
                    }
                }
            }
        }
        return theList;
    }

    /**
     * Checks if the provided package attributes match the letter type specified
     *
     * @param length length attribute of package
     * @param width width attribute of package
     * @param height height attribute of package
     * @param weight weight attribute of package
     * @param type name of letter type
     * @return if package matches specified letter type
     */
    public static boolean checkMatch(double length, double width, double height, double weight, String type) {

        // Each entry with the given name is tried, and the method returns true as soon as one
        // fits. An unknown name simply returns false.
        List<Element> letterTypeList = XMLParser.getRoot().getChild("letter_type_list").getChildren();
        for (Element letterType : letterTypeList) {
            LetterType tempLetter = new LetterType(letterType.getChildText("type"));
            if (tempLetter.getType().equals(type)) {
                Element letterWeight = letterType.getChild("weight");
                tempLetter.setMinWeight(Double.parseDouble(letterWeight.getAttributeValue("min")));
                tempLetter.setMaxWeight(Double.parseDouble(letterWeight.getAttributeValue("max")));
                if (weight <= tempLetter.getMaxWeight() && weight >= tempLetter.getMinWeight()) {
                    Element letterHeight = letterType.getChild("dimensions").getChild("height");
                    tempLetter.setMinHeight(Double.parseDouble(letterHeight.getAttributeValue("min")));
                    tempLetter.setMaxHeight(Double.parseDouble(letterHeight.getAttributeValue("max")));
                    if (height <= tempLetter.getMaxHeight() && height >= tempLetter.getMinHeight()) {
                        Element letterLength = letterType.getChild("dimensions").getChild("length");
                        tempLetter.setMinLength(Double.parseDouble(letterLength.getAttributeValue("min")));
                        tempLetter.setMaxLength(Double.parseDouble(letterLength.getAttributeValue("max")));
                        if (length <= tempLetter.getMaxLength() && length >= tempLetter.getMinLength()) {
                            Element letterWidth = letterType.getChild("dimensions").getChild("width");
                            tempLetter.setMinWidth(Double.parseDouble(letterWidth.getAttributeValue("min")));
                            tempLetter.setMaxWidth(Double.parseDouble(letterWidth.getAttributeValue("max")));
                            if (width <= tempLetter.getMaxWidth() && width >= tempLetter.getMinWidth()) {
                                return true; //return true if letter_type found
                            }
                        }
                    }
                }
            }
        }
        return false; //false if letter_type not found
    }
}
