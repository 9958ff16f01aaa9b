/*
 * Checks three things: render hands each PolyRecord's points, style, draw mode and height to the
 * Config's GlContext and clears the modified flag; saving a tile with no entries deletes its file;
 * and a PolyRecord read back from a file matches what was written. The poly helper builds records
 * whose five ints count up from seed.
 */
import static org.junit.Assert.*;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;

import org.junit.Test;

public class TileFileTest {
    private static PolyRecord poly(int seed, float... points) {
        PolyRecord p = new PolyRecord();
        p.baseStation = seed;
        p.baseLocation = seed + 1;
        p.height = seed + 2;
        p.style = seed + 3;
        p.drawMode = seed + 4;
        p.points = points;
        return p;
    }

    @Test
    public void renderHandsEachPolyToTheContext() {
        TileFile tile = new TileFile(new DataRoot("."));
        tile.entries.add(poly(10, 1, 2, 3, 4));
        // Seed 20 gives height 22, style 23 and mode 24 for this last record rendered.
        tile.entries.add(poly(20, 5, 6));
        Config cfg = new Config();
        cfg.setModified(true);
        tile.render(cfg);

        // The stub renderer keeps only the last call's values plus a draw count, so the assertions
        // see the second poly.
        GlContext.Renderer r = cfg.getContext().getRenderer();
        assertEquals(2, r.draws);
        assertArrayEquals(new float[] { 5, 6 }, r.vertices, 0);
        assertEquals(2, r.count);
        assertEquals(23, r.style);
        assertEquals(24, r.mode);
        // Height arrives as a uniform whose id is looked up with empty group and name and type
        // Int; Attributes returns the same id for the same key, so this matches the id render
        // used.
        int heightId = cfg.getAttributes().lookup("", "", DataType.Int);
        assertEquals(Integer.valueOf(22), cfg.getContext().getUniforms().values.get(heightId));
        assertFalse(cfg.modified);
    }

    @Test
    public void saveOfEmptyTileDeletesItsFile() throws Exception {
        DataRoot root = new DataRoot(Files.createTempDirectory("tiles").toString());
        TileFile tile = new TileFile(root);
        tile.tileX = 3;
        tile.tileY = 4;
        File file = new File(root.getTilePath(3, 4));
        assertTrue(file.createNewFile());
        // With no entries, save removes the existing file rather than writing an empty one.
        tile.save();
        assertFalse(file.exists());
    }

    @Test
    public void polyRecordReadsWhatItWrites() throws Exception {
        File file = File.createTempFile("poly", ".bin");
        file.deleteOnExit();
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            poly(1, 7, 8, 9).write(raf);
            raf.seek(0);
            PolyRecord read = new PolyRecord(raf);
            // Seed 1 gives baseLocation 2 and drawMode 5.
            assertEquals(5, read.drawMode);
            assertEquals(2, read.baseLocation);
            assertArrayEquals(new float[] { 7, 8, 9 }, read.points, 0);
        }
    }
}
