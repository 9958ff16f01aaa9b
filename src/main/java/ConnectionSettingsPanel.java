/*
 * Builds a Swing form that collects a host, port, user name, token and a three-part key plus a
 * remember option, and on confirmation copies those values into the ConnectionConfig passed to the
 * constructor. All captions, the validation patterns, the key separator and the help file name
 * come from STRINGS, which the static initializer fills once when the class loads, before any
 * instance exists. Pressing the confirm button runs validateFields, which colors each bad field
 * with errorColor and then reads those colors back to decide the result. Outside debug mode, only
 * a passing result leads to saveSettings and then hiding the window. SystemInfo.debugFlag affects
 * every step: when it is nonzero, markField paints nothing, saving is skipped and the window
 * simply closes. Help opens a located file with the desktop handler, and exit ends the process.
 */
import java.awt.Color;
import java.awt.Desktop;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.LayoutStyle;
import javax.swing.SwingUtilities;

public class ConnectionSettingsPanel extends JPanel {
    /**
     * Receives the entered values in saveSettings. It is assigned only after initComponents
     * returns, so nothing run during construction may use it. If null is passed in, saving throws
     * and onOkClicked reports the exception.
     */
    private ConnectionConfig settings = null;
    /**
     * Serves both as the invalid-field background and as a marker. validateFields compares field
     * backgrounds against this exact instance with !=, so only colors applied through markField
     * count as errors.
     */
    private final Color errorColor = Color.pink;
    private JLabel errorLabel;
    private JLabel portLabel;
    private JLabel userLabel;
    private JLabel passwordLabel;
    private JLabel hostLabel;
    private JLabel keyLabel;
    private JLabel optionsLabel;
    private JScrollPane logScrollPane;
    private JTextPane messagePane;
    private JButton okButton;
    private JButton exitButton;
    private JButton helpButton;
    private JCheckBox rememberCheckBox;
    private JTextField keyPartOne;
    private JTextField keyPartTwo;
    private JTextField keyPartThree;
    private JTextField hostField;
    private JTextField portField;
    private JTextField userField;
    private JTextField tokenField;
    /**
     * Seventeen entries, indices 0 to 16, filled by the static initializer. The slots hold
     * captions, the regex patterns used in validateFields, the key separator and the help file
     * name.
     */
    private static final String[] STRINGS = new String[17];

    /**
     * Builds every child component and the layout first, then keeps cfg. Later saves write into
     * the caller's object through this reference.
     */
    public ConnectionSettingsPanel(ConnectionConfig cfg) {
        initComponents();
        settings = cfg;
    }

    /**
     * Creates every component, sets each text from a fixed STRINGS slot, attaches the three mouse
     * listeners with this panel, and lays everything out with a GroupLayout. Every field must
     * exist before validateFields or saveSettings touch it.
     */
    @SuppressWarnings("unchecked")

    private void initComponents() {

        okButton = new JButton();
        helpButton = new JButton();
        portLabel = new JLabel();
        portField = new JTextField();
        userLabel = new JLabel();
        userField = new JTextField();
        passwordLabel = new JLabel();
        tokenField = new JTextField();
        hostLabel = new JLabel();
        hostField = new JTextField();
        keyPartOne = new JTextField();
        keyLabel = new JLabel();
        keyPartTwo = new JTextField();
        keyPartThree = new JTextField();
        optionsLabel = new JLabel();
        rememberCheckBox = new JCheckBox();
        logScrollPane = new JScrollPane();
        messagePane = new JTextPane();
        errorLabel = new JLabel();
        exitButton = new JButton();


        okButton.setText(STRINGS[9]);
        okButton.addMouseListener(new OkMouseListener(this));

        helpButton.setText(STRINGS[12]);
        helpButton.addMouseListener(new HelpMouseListener(this));

        portLabel.setText(STRINGS[14]);

        userLabel.setText(STRINGS[13]);

        passwordLabel.setText(STRINGS[4]);

        hostLabel.setText(STRINGS[5]);

        keyLabel.setText(STRINGS[3]);

        optionsLabel.setText(STRINGS[7]);

        rememberCheckBox.setText(STRINGS[8]);

        messagePane.setText(STRINGS[11]);
        logScrollPane.setViewportView(messagePane);

        // The error label gets its own fixed red text color, separate from errorColor, which is
        // used only for field backgrounds.
        errorLabel.setForeground(new Color(250, 25, 14));
        errorLabel.setText(STRINGS[10]);

        exitButton.setText(STRINGS[6]);
        exitButton.addMouseListener(new ExitMouseListener(this));

        // The horizontal group is one leading column between container gaps. The log pane and
        // error label stretch to full width, and the button row is right-aligned with a stretchy
        // gap after exit. The port and user column, whose user field has a fixed 243 width, sits
        // beside the host and token column, whose labels are followed by a 134 gap.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(logScrollPane, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                                        .addGroup(layout.createSequentialGroup()
                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                        .addComponent(keyLabel)
                                                        .addComponent(optionsLabel)
                                                        .addComponent(rememberCheckBox)
                                                )
                                                .addGap(0, 0, Short.MAX_VALUE)
                                        )
                                        .addComponent(errorLabel, GroupLayout.DEFAULT_SIZE, 533, Short.MAX_VALUE)
                                        .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                                                .addComponent(exitButton)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                .addComponent(helpButton)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(okButton)
                                        )
                                        .addGroup(layout.createSequentialGroup()
                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                                                                .addComponent(portField, GroupLayout.Alignment.LEADING)
                                                                .addComponent(userLabel, GroupLayout.Alignment.LEADING)
                                                                .addComponent(userField, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 243, GroupLayout.PREFERRED_SIZE)
                                                        )
                                                        .addComponent(portLabel)
                                                )
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                        .addGroup(layout.createSequentialGroup()
                                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                        .addComponent(passwordLabel)
                                                                        .addComponent(hostLabel)
                                                                )
                                                                .addGap(134, 134, 134)
                                                        )
                                                        .addComponent(hostField)
                                                        .addComponent(tokenField, GroupLayout.Alignment.TRAILING)
                                                )
                                        )
                                        .addComponent(keyPartOne)
                                        .addComponent(keyPartTwo)
                                        .addComponent(keyPartThree, GroupLayout.Alignment.TRAILING)
                                )
                                .addContainerGap()
                        )
        );
        // The vertical order, top to bottom, is: the log pane at a fixed height of 72, the port
        // and host row, the user and token row, the key label with its three fields, options, the
        // check box, the error label, and the buttons on one shared baseline. The error label is
        // explicitly given an unlimited maximum height, so extra vertical space goes to it.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(logScrollPane, GroupLayout.PREFERRED_SIZE, 72, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                        .addGroup(layout.createSequentialGroup()
                                                .addComponent(portLabel)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(portField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        )
                                        .addGroup(layout.createSequentialGroup()
                                                .addComponent(hostLabel)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(hostField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        )
                                )
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(layout.createSequentialGroup()
                                                .addComponent(userLabel)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(userField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        )
                                        .addGroup(layout.createSequentialGroup()
                                                .addComponent(passwordLabel)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(tokenField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        )
                                )
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(keyLabel)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(keyPartOne, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(keyPartTwo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(keyPartThree, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(optionsLabel)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(rememberCheckBox)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(errorLabel, GroupLayout.DEFAULT_SIZE, 24, Short.MAX_VALUE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(okButton)
                                        .addComponent(helpButton)
                                        .addComponent(exitButton)
                                )
                                .addContainerGap())
        );
    }

    /**
     * Ends the whole JVM with status 2 without saving anything to settings.
     */
    private void exitApplication(MouseEvent event) {
        System.exit(2);
    }

    /**
     * validateFields runs on every click, before the debug check. When debugFlag is zero, a failed
     * validation returns early and leaves the window open with the bad fields highlighted, while a
     * pass saves before hiding. Any exception, such as one from saveSettings, is sent to ErrorLog
     * instead of propagating into the event thread.
     */
    private void onOkClicked(MouseEvent event) {
        try {
            Boolean validated = validateFields();
            // With the debug flag set, the dialog closes without saving.
            if (SystemInfo.debugFlag == 0) {
                if (validated) {
                    saveSettings();
                } else return;
            }
            // Only hides the enclosing window. getWindowAncestor returns null when the panel is
            // not inside a window, and the resulting exception is caught below.
            SwingUtilities.getWindowAncestor(this).setVisible(false);
        } catch (Exception e) {
            ErrorLog.report(e);
        }
    }

    /**
     * Does nothing when the desktop API is unavailable or the locator returns null for the
     * STRINGS[16] name. Failures while locating or opening the file are reported rather than
     * thrown.
     */
    private void openHelp(MouseEvent event) {
        if (Desktop.isDesktopSupported()) {
            try {
                File helpFile = FileLocator.locate(STRINGS[16]);
                if (helpFile != null) Desktop.getDesktop().open(helpFile);
            } catch (Exception ex) {
                ErrorLog.report(ex);
            }
        }
    }

    /**
     * Copies every field into settings without checking them; onOkClicked calls it only after
     * validateFields passes with debugFlag zero.
     */
    private void saveSettings() throws Exception {
        // The parts are joined with STRINGS[15] between them, so parts A, B, C are stored as A,
        // separator, B, separator, C. validateFields instead checks the parts concatenated with
        // nothing between them.
        settings.key = keyPartOne.getText()
                + STRINGS[15]
                + keyPartTwo.getText()
                + STRINGS[15]
                + keyPartThree.getText();
        settings.host = hostField.getText();
        settings.port = portField.getText();
        settings.user = userField.getText();
        settings.token = tokenField.getText();
        settings.remember = rememberCheckBox.isSelected();
    }

    // Marks each invalid field with the error color and reports whether all fields passed.
    private Boolean validateFields() {
        // Each field follows the same shape. An empty value or one failing its rule gets
        // errorColor, and a passing one gets white. With debugFlag nonzero, every branch ends in
        // markField(..., true), which markField ignores in debug mode. For the host, a
        // one-character value such as "a" is marked invalid and "ab" is marked valid.
        if (SystemInfo.debugFlag != 0 || !hostField.getText().isEmpty()) {
            if (SystemInfo.debugFlag != 0 || hostField.getText().length() >= 2) {
                markField(hostField, true);
            } else {
                markField(hostField, false);
            }
            if (SystemInfo.debugFlag != 0) markField(hostField, true);
        } else {
            markField(hostField, false);
            if (SystemInfo.debugFlag != 0) markField(hostField, true);
        }
        // The port uses the same length-two rule as the host and is checked only by length, so "8"
        // fails and "80" passes.
        if (SystemInfo.debugFlag != 0 || !portField.getText().isEmpty()) {
            if (SystemInfo.debugFlag != 0 || portField.getText().length() >= 2) {
                markField(portField, true);
            } else {
                markField(portField, false);
            }
            if (SystemInfo.debugFlag != 0) markField(portField, true);
        } else {
            markField(portField, false);
            if (SystemInfo.debugFlag != 0) markField(portField, true);
        }
        // The user name must be at least five characters long and also pass both contains checks.
        // For example, a four-character name is marked invalid whatever it contains.
        if (SystemInfo.debugFlag != 0 || !userField.getText().isEmpty()) {
            if (SystemInfo.debugFlag != 0 || userField.getText().length() >= 5 &&
                    userField.getText().contains("") && userField.getText().contains("")) {
                markField(userField, true);
            } else {
                markField(userField, false);
            }
            if (SystemInfo.debugFlag != 0) markField(userField, true);
        } else {
            markField(userField, false);
            if (SystemInfo.debugFlag != 0) markField(userField, true);
        }
        // Matches of the STRINGS[0] pattern are removed first, and the length-six minimum and the
        // STRINGS[2] pattern then apply to what remains. A token made only of removed characters
        // therefore counts as empty and is marked invalid.
        String password = tokenField.getText().replaceAll(STRINGS[0], "");
        if (SystemInfo.debugFlag != 0 || !password.isEmpty()) {
            if (SystemInfo.debugFlag != 0 || password.length() >= 6 &&
                    password.matches(STRINGS[2])) {
                markField(tokenField, true);
            } else {
                markField(tokenField, false);
            }
            if (SystemInfo.debugFlag != 0) markField(tokenField, true);
        } else {
            markField(tokenField, false);
            if (SystemInfo.debugFlag != 0) markField(tokenField, true);
        }
        // The three key parts are checked as one string that must be at least 16 characters long
        // and match STRINGS[1]. All three fields get the same color, so one bad part highlights
        // the whole key.
        String license = keyPartOne.getText()
                + keyPartTwo.getText()
                + keyPartThree.getText();
        if (SystemInfo.debugFlag != 0 || !license.isEmpty()) {
            if (SystemInfo.debugFlag != 0 || license.length() >= 16 &&
                    license.matches(STRINGS[1])) {
                markField(keyPartOne, true);
                markField(keyPartTwo, true);
                markField(keyPartThree, true);
            } else {
                markField(keyPartOne, false);
                markField(keyPartTwo, false);
                markField(keyPartThree, false);
            }
            if (SystemInfo.debugFlag != 0) {
                markField(keyPartOne, true);
                markField(keyPartTwo, true);
                markField(keyPartThree, true);
            }
        } else {
            markField(keyPartOne, false);
            markField(keyPartTwo, false);
            markField(keyPartThree, false);
            if (SystemInfo.debugFlag != 0) {
                markField(keyPartOne, true);
                markField(keyPartTwo, true);
                markField(keyPartThree, true);
            }
        }
        // The result is read back from the background colors instead of from tracked flags. The
        // host must not carry errorColor in any mode, while the port, user, token and key tests
        // are skipped when debugFlag is nonzero. Only keyPartOne is tested for the key because the
        // three parts are always colored together above.
        if (hostField.getBackground() != errorColor)
            if (SystemInfo.debugFlag != 0 || portField.getBackground() != errorColor)
                if (SystemInfo.debugFlag != 0 || userField.getBackground() != errorColor)
                    if (SystemInfo.debugFlag != 0 || tokenField.getBackground() != errorColor)
                        if (SystemInfo.debugFlag != 0 || keyPartOne.getBackground() != errorColor)
                            return true;
        // Reached when any tested field still carries errorColor. In debug mode this can be a host
        // color left over from an earlier pass with debugFlag zero, since markField no longer
        // repaints it.
        return false;
    }

    /**
     * Null fields are ignored. In debug mode it returns before painting, so the field keeps
     * whatever background it had. Otherwise a valid field becomes white and an invalid one
     * errorColor, the same instance validateFields compares against.
     */
    private void markField(JTextField f, Boolean isValid) {
        if (f == null) return;
        Color c = Color.WHITE;
        if (SystemInfo.debugFlag != 0) {
            return;
        }
        if (!isValid) c = errorColor;
        f.setBackground(c);
    }

    /**
     * These three static methods each forward a mouse event to the matching private handler of the
     * given panel, giving code outside the class a route to those handlers.
     */
    static void dispatchExit(ConnectionSettingsPanel panel, MouseEvent event) {
        panel.exitApplication(event);
    }

    static void dispatchOk(ConnectionSettingsPanel panel, MouseEvent event) {
        panel.onOkClicked(event);
    }

    static void dispatchHelp(ConnectionSettingsPanel panel, MouseEvent event) {
        panel.openHelp(event);
    }

    // Decodes the XOR-encoded string table into STRINGS.
    static {
        // chars, contextLength and overrideLength form a small state machine. At the top of each
        // pass, overrideLength takes the slot index just stored and contextLength takes the
        // pending one. The switch below then stores into contextLength and uses overrideLength to
        // choose the next index.
        int chars = 0;
        String literal = "";
        char[] array = null;
        int contextLength = -1;
        int overrideLength = -1;
        // Trace: the first pass has overrideLength -1, so the default case stores slot 0 and sets
        // chars to 1. The next pass sees overrideLength 0 and contextLength 1, stores slot 1 and
        // sets chars to 2. This repeats until overrideLength 15 stores slot 16, and the break
        // after the switch leaves the loop with all 17 slots filled.
        while (true) {
            overrideLength = contextLength;
            contextLength = chars;
            array = literal.toCharArray();
            // chars is reused here as the length of the text to transform. This overwrites the
            // next-index value the switch left in it, which has already been copied into
            // contextLength.
            chars = array.length;
            int arrIndex = 0;
            for (; chars > arrIndex; arrIndex++) {
                // Each character is combined by exclusive-or with one of five key values chosen by
                // its position modulo 5, so positions 0, 5 and 10 use the first key and position 4
                // uses the last. Applying the same pass twice restores the input.
                int modValue = arrIndex % 5;
                int xorKey = 0;
                switch (modValue) {
                    case 0:
                        xorKey = 98;
                        break;
                    case 1:
                        xorKey = 115;
                        break;
                    case 2:
                        xorKey = 69;
                        break;
                    case 3:
                        xorKey = 61;
                        break;
                    default:
                        xorKey = 38;
                        break;
                }
                array[arrIndex] = (char) (xorKey ^ array[arrIndex]);
            }
            // Interning makes each stored entry the pooled instance for its content.
            literal = (new String(array)).intern();
            // Every case except 15 stores the current result, sets up the next slot and continues
            // to another pass. Case 15 stores the last slot and falls through to the break that
            // ends the loop.
            switch (overrideLength) {
                case 0:
                    STRINGS[contextLength] = literal;
                    chars = 2;
                    contextLength = 1;
                    literal = "";
                    continue;
                case 1:
                    STRINGS[contextLength] = literal;
                    chars = 3;
                    contextLength = 2;
                    literal = "";
                    continue;
                case 2:
                    STRINGS[contextLength] = literal;
                    chars = 4;
                    contextLength = 3;
                    literal = "";
                    continue;
                case 3:
                    STRINGS[contextLength] = literal;
                    chars = 5;
                    contextLength = 4;
                    literal = "";
                    continue;
                case 4:
                    STRINGS[contextLength] = literal;
                    chars = 6;
                    contextLength = 5;
                    literal = "";
                    continue;
                case 5:
                    STRINGS[contextLength] = literal;
                    chars = 7;
                    contextLength = 6;
                    literal = "";
                    continue;
                case 6:
                    STRINGS[contextLength] = literal;
                    chars = 8;
                    contextLength = 7;
                    literal = "";
                    continue;
                case 7:
                    STRINGS[contextLength] = literal;
                    chars = 9;
                    contextLength = 8;
                    literal = "";
                    continue;
                case 8:
                    STRINGS[contextLength] = literal;
                    chars = 10;
                    contextLength = 9;
                    literal = "";
                    continue;
                case 9:
                    STRINGS[contextLength] = literal;
                    chars = 11;
                    contextLength = 10;
                    literal = "";
                    continue;
                case 10:
                    STRINGS[contextLength] = literal;
                    chars = 12;
                    contextLength = 11;
                    literal = "";
                    continue;
                case 11:
                    STRINGS[contextLength] = literal;
                    chars = 13;
                    contextLength = 12;
                    literal = "";
                    continue;
                case 12:
                    STRINGS[contextLength] = literal;
                    chars = 14;
                    contextLength = 13;
                    literal = "";
                    continue;
                case 13:
                    STRINGS[contextLength] = literal;
                    chars = 15;
                    contextLength = 14;
                    literal = "";
                    continue;
                case 14:
                    STRINGS[contextLength] = literal;
                    chars = 16;
                    contextLength = 15;
                    literal = "";
                    continue;
                case 15:
                    STRINGS[contextLength] = literal;
                    break;
                default:
                    STRINGS[contextLength] = literal;
                    chars = 1;
                    contextLength = 0;
                    literal = "";
                    continue;
            }
            break;
        }
    }
}
