/*
 * Holds one parsed XML document in static fields shared by every caller. loadXML fills them, and
 * saveXML writes the tree back to the file it was loaded from. loadXML must run first, because
 * until then the fields are null. Each later load replaces both the tree and the target file.
 */
package xml;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

public class XMLParser 
{
    private static SAXBuilder saxBuilder;
    private static Document doc;
    private static Element root;
    private static File rateTableFile;

    public static void loadXML(File xmlFile) throws JDOMException, IOException 
    {
        saxBuilder = new SAXBuilder();
        // Do not resolve external entities or DTDs
        saxBuilder.setFeature("http://xml.org/sax/features/external-general-entities", false);
        saxBuilder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        saxBuilder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        doc = saxBuilder.build(xmlFile);
        root = doc.getRootElement();
        rateTableFile=xmlFile;
    }

    public static Element getRoot()
    {
        return root;
    }
    
    public static Document getDocument()
    {
        return doc;
    }
    
    public static void saveXML()
    {
       XMLOutputter outputter = new XMLOutputter(Format.getPrettyFormat());
       // Written beside the file and then moved over it, so a failed write leaves the file whole.
       File tempFile = new File(rateTableFile.getPath() + ".tmp");
	   try (FileOutputStream rateTableOut = new FileOutputStream(tempFile))
       {
          outputter.output(root, rateTableOut);	
          // Closed before the move so every written byte is in the temporary file before it
          // replaces the original.
          rateTableOut.close();
          // REPLACE_EXISTING is needed because the target file normally already exists.
          Files.move(tempFile.toPath(), rateTableFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
	   }
       catch (IOException e)
	   {
		  // Failures are only printed, so callers are not told the save failed.
		  System.err.println(e);
	   }    
    }
    
    public static File getRateTableFile()
    {
        return rateTableFile;
    }
}
