/*
 * Checks that clicking OK while some fields are invalid colours each field by validity and saves
 * nothing into the ConnectionConfig. The test reaches the panel's private text fields by
 * reflection and fires the click by calling the OkMouseListener on the panel's buttons directly,
 * so no window is shown.
 */
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JButton;
import javax.swing.JTextField;

import org.junit.Test;

public class ConnectionSettingsPanelTest {
    private static JTextField field(ConnectionSettingsPanel panel, String name) throws Exception {
        // Throws NoSuchFieldException, failing the test, if the panel has no field of that name.
        java.lang.reflect.Field f = ConnectionSettingsPanel.class.getDeclaredField(name);
        f.setAccessible(true);
        return (JTextField) f.get(panel);
    }

    @Test
    public void okMarksInvalidFieldsAndSavesNothing() throws Exception {
        ConnectionConfig cfg = new ConnectionConfig();
        ConnectionSettingsPanel panel = new ConnectionSettingsPanel(cfg);
        field(panel, "hostField").setText("example.org");
        field(panel, "portField").setText("8");
        field(panel, "userField").setText("alice");
        field(panel, "keyPartOne").setText("ABCD1234EFGH5678");

        // Only OkMouseListener is invoked; other listeners on the buttons are skipped.
        for (Component c : panel.getComponents())
            if (c instanceof JButton)
                for (MouseListener l : c.getMouseListeners())
                    if (l instanceof OkMouseListener)
                        l.mouseClicked(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));

        // Host and user stay white as valid; port 8, the untouched token field and this key are
        // marked pink.
        assertEquals(Color.WHITE, field(panel, "hostField").getBackground());
        assertEquals(Color.WHITE, field(panel, "userField").getBackground());
        assertEquals(Color.pink, field(panel, "portField").getBackground());
        assertEquals(Color.pink, field(panel, "tokenField").getBackground());
        assertEquals(Color.pink, field(panel, "keyPartOne").getBackground());
        // Nothing is copied into the config while any field is invalid.
        assertNull(cfg.host);
        assertNull(cfg.key);
    }
}
