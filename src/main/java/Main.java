/*
 * Entry point that shows a ConnectionSettingsPanel built over a fresh, empty ConnectionConfig.
 */
import javax.swing.JDialog;

public class Main {
    // Shows the connection settings in a modal dialog, and disposes it once the panel hides it.
    public static void main(final String[] args) {
        final JDialog dialog = new JDialog((JDialog) null, true);
        dialog.add(new ConnectionSettingsPanel(new ConnectionConfig()));
        dialog.pack();
        dialog.setLocationRelativeTo(null);
        // Because the dialog is modal, setVisible blocks until the dialog is hidden, so dispose
        // runs only afterwards.
        dialog.setVisible(true);
        dialog.dispose();
    }
}
