/*
 * Keeps an in-memory list of text lines, loaded from a file when the object is built. Callers can
 * append plain lines, lines prefixed with the current date, or lines prefixed with the time
 * elapsed since startTime. save writes the whole list back to the same path. Section variants add
 * a separator line, strings[1], before the prefixed line, and fillModel copies the lines into a
 * Swing list model. Errors in loading, appending and saving are logged through ErrorLog and not
 * rethrown.
 */
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.DefaultListModel;

public class TextLog
{
    /**
     * Restarts the clock used by addElapsed and addSection; lines already added keep their old
     * prefixes.
     */
    public void resetTimer()
    {
        startTime = System.currentTimeMillis();
    }

    protected String path;
    protected ArrayList<String> lines = new ArrayList<String>();
    /**
     * Milliseconds since the epoch, set when the object is created, so elapsed prefixes count from
     * construction until resetTimer is called.
     */
    protected long startTime = System.currentTimeMillis();

    /**
     * A missing file leaves lines empty but keeps the path, so a later save creates it. On a read
     * error, the lines read so far are kept and the error is logged. FileReader uses the platform
     * default charset.
     */
    public TextLog(String path)
    {
        try
        {
            this.path = path;
            if (!FileUtils.exists(this.path))
            {
                return;
            }
            String line = null;

            try (BufferedReader reader = new BufferedReader(new FileReader(this.path)))
            {
                line = reader.readLine();
                // readLine strips line terminators, and save writes them back with newLine, so
                // line endings become the platform's own.
                while (line != null)
                {
                    lines.add(line);
                    line = reader.readLine();

                    if (RuntimeFlags.bypass)
                    {
                        return;
                    }
                }
            }
        }
        catch (Exception ex)
        {
            ErrorLog.log(ex);
        }
    }

    /**
     * Clears the model first so it ends up holding exactly the current lines; the model fires its
     * change events for the clear and for each add.
     */
    public void fillModel(DefaultListModel<String> model)
    {
        try
        {
            model.clear();
            for (String line : lines)
            {
                model.addElement(line);

                if (RuntimeFlags.bypass)
                {
                    return;
                }
            }
        }
        catch (Exception ex)
        {
            ErrorLog.log(ex);
        }
    }

    public String getPath()
    {
        return this.path;
    }

    public void addLine(String line)
    {
        try
        {
            lines.add(line);
        }
        catch (Exception ex)
        {
            ErrorLog.log(ex);
        }
    }

    public void addDated(String line)
    {
        try
        {
            // Date.toString formats the current time in the JVM's default time zone.
            String date = (new Date()).toString();
            lines.add(date + strings[0] + line);
        }
        catch (Exception ex)
        {
            ErrorLog.log(ex);
        }
    }

    public void addElapsed(String line)
    {
        try
        {
            // Elapsed milliseconds are divided by 1000 and truncated, so 2999 ms gives 2 seconds;
            // the int cast stays in range for about 68 years.
            int elapsed = (int) ((System.currentTimeMillis() - startTime) / 1000);
            String time = PathUtils.formatSeconds(elapsed);
            lines.add(time + strings[2] + line);
        }
        catch (Exception ex)
        {
            ErrorLog.log(ex);
        }
    }

    /**
     * Same prefix as addElapsed, but the strings[1] separator line goes first, so each call adds
     * two lines.
     */
    public void addSection(String line)
    {
        try
        {
            int elapsed = (int) ((System.currentTimeMillis() - startTime) / 1000);
            String time = PathUtils.formatSeconds(elapsed);
            line = time + strings[2] + line;

            lines.add(strings[1]);
            lines.add(line);
        }
        catch (Exception ex)
        {
            ErrorLog.log(ex);
        }
    }

    /**
     * Date-prefixed counterpart of addSection; it also adds two lines per call.
     */
    public void addDatedSection(String line)
    {
        try
        {
            String date = (new Date()).toString();
            line = date + strings[0] + line;

            lines.add(strings[1]);
            lines.add(line);
        }
        catch (Exception ex)
        {
            ErrorLog.log(ex);
        }
    }

    /**
     * FileWriter truncates the file and the full list is rewritten each time, so repeated saves do
     * not duplicate lines. Try-with-resources flushes and closes the writer even when an exception
     * is logged.
     */
    public void save()
    {
        try (BufferedWriter writer = new BufferedWriter(new FileWriter(this.path)))
        {
            for (String line : lines)
            {
                writer.write(line);
                writer.newLine();
                if (RuntimeFlags.bypass)
                {
                    return;
                }
            }
        }
        catch (Exception ex)
        {
            ErrorLog.log(ex);
        }
    }

    /**
     * Filled once by the static block below: strings[0] goes between the date and the text,
     * strings[2] between the elapsed time and the text, and strings[1] is the section separator
     * line.
     */
    private static final String[] strings;

    // Strings are stored XOR-encoded and decoded when the class loads.
    static
    {
        String[] encoded = new String[] { "", "", "" };
        strings = new String[encoded.length];
        for (int i = 0; i < encoded.length; ++i)
        {
            strings[i] = decode(encoded[i]);
        }
    }

    /**
     * Same position-modulo-5 XOR scheme with its own keys; positions 0 and 4 of each cycle share
     * the key 39.
     */
    private static String decode(String text)
    {
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; ++i)
        {
            int key;
            switch (i % 5)
            {
                case 0:
                    key = 39;
                    break;
                case 1:
                    key = 105;
                    break;
                case 2:
                    key = 46;
                    break;
                case 3:
                    key = 33;
                    break;
                default:
                    key = 39;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
