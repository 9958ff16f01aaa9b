import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards a mouse click to ConnectionSettingsPanel.dispatchOk, together with the panel it was
 * built for, so that static method does the handling.
 */
class OkMouseListener extends MouseAdapter {
    final ConnectionSettingsPanel panel;

    OkMouseListener(final ConnectionSettingsPanel panel) {
        this.panel = panel;
    }

    @Override
    public void mouseClicked(final MouseEvent event) {
        ConnectionSettingsPanel.dispatchOk(panel, event);
    }
}
