package obvofen;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.jdom.output.XMLOutputter;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

import xml.XMLParser;

/**
 * Loads a temporary copy of the shipped database before each test, since saveXML rewrites the
 * file that was loaded.
 */
public abstract class DatabaseTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    protected File database;

    @Before
    public void loadCopy() throws Exception {
        database = folder.newFile("rateTable.xml");
        Files.copy(new File("test/xml/rateTable.xml").toPath(), database.toPath(), StandardCopyOption.REPLACE_EXISTING);
        XMLParser.loadXML(database);
    }

    protected static String tree() {
        return new XMLOutputter().outputString(XMLParser.getRoot());
    }

    /** Whether this process still holds the file open (Linux). */
    protected static boolean isOpen(File file) throws Exception {
        for (File fd : new File("/proc/self/fd").listFiles()) {
            if (fd.getCanonicalFile().equals(file.getCanonicalFile())) {
                return true;
            }
        }
        return false;
    }

    protected File csv(String text) throws Exception {
        File file = folder.newFile();
        Files.write(file.toPath(), text.getBytes("UTF-8"));
        return file;
    }
}
