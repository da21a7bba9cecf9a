package obvofen;

import org.jdom.Element;

/**
 * Method class defines a postal method with a price or a price table
 */
public class Method {

    /**
     * A null priceTable means a fixed price. Otherwise the method is priced from the named table
     * and price is unused.
     */
    private double price;
    private String methodName;
    private String priceTable;

    /**
     * Constructor to define method with name and price
     *
     * @param methodName name of method
     * @param price price value
     */
    public Method(String methodName, double price) {
        this.methodName = methodName;
        this.price = price;
    }

    /**
     * Constructor to define method with name and Price Table
     *
     * @param methodName name of method
     * @param priceTable PriceTable Name
     */
    public Method(String methodName, String priceTable) {
        // price stays 0.0 for table-based methods.
        this.methodName = methodName;
        this.priceTable = priceTable;
    }

    /**
     * returns method as an XML element
     *
     * @return Element of method
     */
    public Element getElement() {
        // Builds a new element on every call, so one Method can be attached under many
        // destinations.
        Element methodElement = new Element("method");
        methodElement.addContent(new Element("type").setText(this.methodName));
        // Passing a null table name to the String constructor produces a fixed price of 0.0 here.
        if (this.priceTable == null) {
            methodElement.addContent(new Element("price").setText(Double.toString(this.price)));
        } else {
            methodElement.addContent(new Element("price_table_name").setText(priceTable));
        }
        return methodElement;
    }

    /**
     * Returns name of method
     *
     * @return name of method
     */
    public String getMethodName() {
        return this.methodName;
    }

    /**
     * Returns price of method
     *
     * @return price value of method
     */
    public double getPrice() {
        // Returns 0.0 for table-based methods. getMethods resolves table prices into new
        // fixed-price Methods.
        return this.price;
    }
}
