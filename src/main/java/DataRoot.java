/*
 * Maps tile grid coordinates to file paths inside one folder; for example, tile 3, 4 becomes
 * 3_4.tile in that folder.
 */
import java.io.File;

public class DataRoot {
    // The folder that holds the tile files.

    final String folder;

    public DataRoot(final String folder) {
        this.folder = folder;
    }

    public String getTilePath(final int tileX, final int tileY) {
        return new File(folder, tileX + "_" + tileY + ".tile").getPath();
    }
}
