/*
 * Forwards a mouse click to ConnectionSettingsPanel.dispatchExit, together with the panel it was
 * built for, so that static method does the handling.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ExitMouseListener extends MouseAdapter {
    final ConnectionSettingsPanel panel;

    ExitMouseListener(final ConnectionSettingsPanel panel) {
        this.panel = panel;
    }

    @Override
    public void mouseClicked(final MouseEvent event) {
        ConnectionSettingsPanel.dispatchExit(panel, event);
    }
}
