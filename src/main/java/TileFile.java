import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;

public class TileFile {
    // Fields.

    final DataRoot store;

    public int tileX, tileY;
    public double originX, originY;
    public int count;

    public ArrayList<PolyRecord> entries;   // You can load into this list, and use append to save to the file.
    public boolean loaded;      // This indicates the contents of the list have been loaded.

    // Encoded string table, decoded once when the class loads.
    private static final String[] STRINGS = decode(new String[] { "", "", "", "", "", "", "", "", "" });

    private static String[] decode(final String[] encoded) {
        final String[] out = new String[encoded.length];
        for (int i = 0; i < encoded.length; i++) {
            final char[] chars = encoded[i].toCharArray();
            for (int j = 0; j < chars.length; j++) {
                chars[j] = (char) (chars[j] ^ keyAt(j));
            }
            out[i] = new String(chars).intern();
        }
        return out;
    }

    private static int keyAt(final int pos) {
        switch (pos % 5) {
            case 0: return 37;
            case 1: return 64;
            case 2: return 79;
            case 3: return 90;
            default: return 81;
        }
    }

    // Constructor.

    public TileFile(final DataRoot store) {
        this.store = store;

        this.count=0;
        this.entries=new ArrayList<>();

        this.loaded=true;
    }

    public TileFile(final DataRoot store, final String filePath, final boolean printToConsole) {
        this.store = store;

        this.count=0;
        this.entries=new ArrayList<>();

        loaded=false;

        try (final RandomAccessFile file = new RandomAccessFile(filePath, STRINGS[0])) {
            final int magic = file.readInt();
            if (magic != 838383) { return; }

            final int version = file.readInt();
            switch (version) {
                case 1000:
                    this.count = file.readInt();
                    this.originX=file.readDouble();
                    this.originY=file.readDouble();
                    this.tileX = file.readInt();
                    this.tileY = file.readInt();
                    break;

                // Add more here.

                default:    // If we do not know what we are loading, we better get out.
                    return;
            }

            // The records are only read when this flag is set.
            if (printToConsole) {
                final String header = String.format(STRINGS[2], this.tileX, this.tileY, this.count);
                System.out.println(header);

                int c = 0;
                while (c < this.count) {
                    final long filePos = file.getFilePointer();
                    final long end = file.length();
                    if (filePos >= end) {
                        // Each record missing from the end of the file is reported.
                        final String msg = String.format(STRINGS[3], c, this.count);
                        System.out.println(msg);
                    } else {
                        entries.add(new PolyRecord(file));
                    }

                    c++;
                }
            }

            loaded = true;
        } catch (Exception err) {
            ErrorLog.report(err);

            loaded = false;
        }
    }

    // Render.

    public void render(final Config cfg) {
        try {
            cfg.setModified(false);

            // Get the attribute ids.

            final int baseStationId = cfg.getAttributes().lookup(STRINGS[5], STRINGS[7], DataType.Int);
            final int baseLocationId = cfg.getAttributes().lookup(STRINGS[5], STRINGS[8], DataType.Int);
            final int heightId = cfg.getAttributes().lookup(STRINGS[5], STRINGS[6], DataType.Int);

            // Pre-allocate a positions array.

            float[] floatsBuffer = new float[10];

            // Render each poly.

            for (final PolyRecord poly : this.entries) {
                final GlContext context = cfg.getContext();

                // Add the common values for this poly, and then bind the attributes.

                context.getUniforms().set(baseStationId, poly.baseStation);
                context.getUniforms().set(baseLocationId, poly.baseLocation);
                context.getUniforms().set(heightId, poly.height);

                // Flatten this poly into the preallocated array.

                if (floatsBuffer.length != poly.points.length) floatsBuffer=new float[poly.points.length];
                poly.flatten(floatsBuffer);

                // Render this poly.

                context.getRenderer().setVertices(floatsBuffer, floatsBuffer.length);
                context.getRenderer().setStyle(poly.style);
                context.getRenderer().draw(poly.drawMode);
            }
        } catch (Exception err) {
            ErrorLog.report(err);
        }
    }

    // Save.

    public void save() {
        try {
            final int magic = 838383;

            final int version = 1000;                   // The current version.

            final String path = store.getTilePath(tileX, tileY);

            if (this.count < 1) {
                if (FileUtils.exists(path)) { FileUtils.delete(path); }
                return;
            }

            try (final RandomAccessFile file = new RandomAccessFile(path, STRINGS[0])) {
                file.writeInt(magic);
                file.writeInt(version);

                // Now write the official counters and settings for the tile.

                file.writeInt(this.count);

                file.writeDouble(originX);
                file.writeDouble(originY);
                file.writeInt(tileX);
                file.writeInt(tileY);
            }

            final String msg = String.format(STRINGS[1], this.tileX, this.tileY, this.count, this.entries.size());
            System.out.println(msg);
        } catch (Exception err) {
            ErrorLog.report(err);
        }
    }

    public void append() {
        try {
            if (entries.size() < 1) { return; }

            final int magic = 838383;
            final int version = 1000;                   // The current version.

            final String path = store.getTilePath(tileX, tileY);

            // If the file does not exist, initialise it.

            if (!FileUtils.exists(path)) {
                try (final RandomAccessFile file = new RandomAccessFile(path, STRINGS[0])) {
                    file.writeInt(magic);
                    file.writeInt(version);

                    // Now write the official counters and settings for the tile.

                    file.writeInt(this.count);

                    file.writeDouble(originX);
                    file.writeDouble(originY);
                    file.writeInt(tileX);
                    file.writeInt(tileY);
                }
            }

            // Now append.

            try (final RandomAccessFile file = new RandomAccessFile(path, STRINGS[0])) {
                file.seek(new File(path).length());

                for (final PolyRecord poly : this.entries) {
                    poly.write(file);
                }
            }

            this.count += this.entries.size();

            final String msg = String.format(STRINGS[4], this.tileX, this.tileY, this.count, this.entries.size());
            System.out.println(msg);

            this.entries.clear();
        } catch (Exception err) {
            ErrorLog.report(err);
        }
    }
}
