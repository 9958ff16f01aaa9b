/*
 * Checks that TextLog reads an existing text file line by line, appends plain, dated, elapsed and
 * section lines, saves, and lists the saved lines into a Swing list model; a missing file gives an
 * empty model.
 */
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import javax.swing.DefaultListModel;

import org.junit.Test;

public class TextLogTest {
    @Test
    public void readsAddsSavesAndReadsBack() throws Exception {
        File file = File.createTempFile("log", ".txt");
        file.deleteOnExit();
        Files.write(file.toPath(), Arrays.asList("first", "second"));

        TextLog log = new TextLog(file.getPath());
        log.addLine("plain");
        log.addDated("dated");
        log.addElapsed("elapsed");
        log.addSection("section");
        log.save();

        DefaultListModel<String> model = new DefaultListModel<>();
        new TextLog(file.getPath()).fillModel(model);
        assertEquals(7, model.size());
        assertEquals("first", model.get(0));
        assertEquals("plain", model.get(2));
        assertTrue(model.get(3).endsWith("dated"));
        // Elapsed time is written as h:mm:ss, here 0:00:00 because no full second passes, followed
        // directly by the text with no separator.
        assertEquals("0:00:00elapsed", model.get(4));
        // addSection writes a blank line before its time-stamped text, so two read lines plus four
        // adds give seven lines.
        assertEquals("", model.get(5));
        assertEquals("0:00:00section", model.get(6));
    }

    @Test
    public void missingFileGivesEmptyLog() {
        DefaultListModel<String> model = new DefaultListModel<>();
        model.addElement("old");
        new TextLog(new File("no-such-folder", "no-such.log").getPath()).fillModel(model);
        // fillModel clears old entries even when the file cannot be read.
        assertEquals(0, model.size());
    }
}
