import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards a mouse click to ConnectionSettingsPanel.dispatchHelp, together with the panel it was
 * built for, so that static method does the handling.
 */
class HelpMouseListener extends MouseAdapter {
    final ConnectionSettingsPanel panel;

    HelpMouseListener(final ConnectionSettingsPanel panel) {
        this.panel = panel;
    }

    @Override
    public void mouseClicked(final MouseEvent event) {
        ConnectionSettingsPanel.dispatchHelp(panel, event);
    }
}
