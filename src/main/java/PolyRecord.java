/*
 * Holds one polygon record, five int attributes plus a float point array, and reads or writes it
 * in a fixed big-endian layout: the five ints in field order, then the point count, then the
 * points.
 */
import java.io.RandomAccessFile;

public class PolyRecord {
    // Fields.

    public int baseStation, baseLocation, height, style, drawMode;
    public float[] points = new float[0];

    // Constructor.

    public PolyRecord() {
    }

    /**
     * Reads in exactly the order write uses, since the layout carries no tags.
     */
    public PolyRecord(final RandomAccessFile file) throws Exception {
        this.baseStation = file.readInt();
        this.baseLocation = file.readInt();
        this.height = file.readInt();
        this.style = file.readInt();
        this.drawMode = file.readInt();

        this.points = new float[file.readInt()];
        for (int i = 0; i < points.length; i++) points[i] = file.readFloat();
    }

    public void write(final RandomAccessFile file) throws Exception {
        file.writeInt(baseStation);
        file.writeInt(baseLocation);
        file.writeInt(height);
        file.writeInt(style);
        file.writeInt(drawMode);

        file.writeInt(points.length);
        for (final float p : points) file.writeFloat(p);
    }

    /**
     * into must hold at least points.length floats, or arraycopy throws IndexOutOfBoundsException;
     * slots beyond that keep their old values.
     */
    public void flatten(final float[] into) {
        System.arraycopy(points, 0, into, 0, points.length);
    }
}
