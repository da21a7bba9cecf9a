/*
 * Holds a named table of weight tiers and prices, kept sorted by ascending weight, and maps a
 * weight to the price of the first tier whose upper bound exceeds it. A table built with addEntry
 * becomes a price_table element through getElement, and addPriceTable appends that element to the
 * shared XML tree. The static getPrice looks prices up in that tree directly, and both static
 * methods need XMLParser.loadXML to have run first.
 */
package obvofen;

import exceptions.PriceTableException;

import java.util.LinkedList;
import java.util.List;

import org.jdom.Element;

import xml.XMLParser;

public class PriceTable
{   
    /**
     * Weight is the tier's upper bound, which getElement labels in grams.
     */
    private class PriceWeightPair
    {
        double weight;
        double price;
  
        
        PriceWeightPair(double weight, double price)
        {
            this.weight=weight;
            this.price=price;       
        }
    }
    private LinkedList<PriceWeightPair> priceList = new LinkedList<PriceWeightPair>();
    private String name;
    
    public PriceTable(String name)
    {
        this.name=name;
    }
    
    /**
     * Keeps the list sorted: an equal weight only replaces the price, otherwise the pair goes
     * before the first heavier entry or at the end. With weights 100 and 500, adding 250 stops at
     * index 1, between them.
     */
    public void addEntry(double weight, double price)
    {
        int index=0;
        boolean modified=false;
        if(priceList.size()!=0)
        {
            for(PriceWeightPair current:priceList)
            {
                if (current.weight==weight)
                {
                    current.price=price;
                    modified=true;
                    break;
                }
                if(current.weight>weight)
                {
                    // Adding inside the loop works only because the break follows at once; another
                    // iteration would throw ConcurrentModificationException.
                    priceList.add(index, new PriceWeightPair(weight,price));
                    modified=true;
                    break;
                }
                index++;                
            }
            if(!modified)
            {
                priceList.add(new PriceWeightPair(weight,price));
            }
        }
        else
        {
            priceList.add(new PriceWeightPair(weight,price));
        }
        
    }
    
    public int getSize()
    {
        return priceList.size();
    }
    
    /**
     * Bounds are exclusive: with tiers 100 and 500, a weight of 100 gets the 500 tier's price, and
     * 500 or more throws.
     */
    public double getPrice(double weight) throws PriceTableException
    {
        for(PriceWeightPair pair:priceList)
        {
            if((pair.weight)>weight) return pair.price;
        }
        throw new PriceTableException("price not found in table");
            
    }
    
    public Element getElement()
    {
        Element pt = new Element("price_table");
        pt.setAttribute("name",name);
        for(PriceWeightPair pair:priceList)
        {
            Element weight = new Element("weight");
            weight.setAttribute("max", Double.toString(pair.weight));
            weight.setAttribute("units", "g");
            weight.setAttribute("price", Double.toString(pair.price));
            pt.addContent(weight);
        }
        return pt;
    }
    public String getName()
    {
        return name;
    }
    
    /**
     * The same exception is thrown whether no table has the name or none of its tiers exceeds the
     * weight.
     */
    public static double getPrice(double weight, String priceTableName) throws PriceTableException
    {
        Element root = XMLParser.getRoot();
        List<Element> priceTableList = root.getChild("price_table_list").getChildren();
        for (Element current:priceTableList)
        {
            if(current.getAttributeValue("name").equals(priceTableName))
            {
                for (Element weight_element:(List<Element>)current.getChildren())
                {
                    if(Double.parseDouble(weight_element.getAttributeValue("max"))>weight)
                    {
                        return Double.parseDouble(weight_element.getAttributeValue("price"));
                    }
                }
            
            }
        }
        throw new PriceTableException("Price table not found");
    }
    
    /**
     * Only changes the tree in memory, so XMLParser.saveXML must run to write it to the file.
     */
    public static void addPriceTable(PriceTable pt) throws PriceTableException
    {
        Element root = XMLParser.getRoot();
        List<Element> priceTableList = root.getChild("price_table_list").getChildren();
        for (Element current:priceTableList)
        {
            if(current.getAttributeValue("name").equals(pt.getName())) throw new PriceTableException("price table already exist in xml file");
        }
        root.getChild("price_table_list").addContent(pt.getElement());
    }    
    
}
