/*
 * Supplies JavaMail with a fixed user name and password, both read from a string table that is
 * XOR-decoded once when the class loads, and returned each time the mail session asks for
 * credentials.
 */
import javax.mail.Authenticator;
import javax.mail.PasswordAuthentication;

class PasswordAuthenticator extends Authenticator {
    final ReportMailer settings;

    // Encoded string table, decoded once when the class loads.
    private static final String[] STRINGS = decode(new String[] { "", "" });

    private static String[] decode(final String[] encoded) {
        final String[] out = new String[encoded.length];
        for (int i = 0; i < encoded.length; i++) {
            final char[] chars = encoded[i].toCharArray();
            for (int j = 0; j < chars.length; j++) {
                // Each character is XORed with a key that repeats every five positions; position
                // 7, for example, gives 7 % 5 = 2, so keyAt returns 68.
                chars[j] = (char) (chars[j] ^ keyAt(j));
            }
            out[i] = new String(chars).intern();
        }
        return out;
    }

    private static int keyAt(final int pos) {
        switch (pos % 5) {
            case 0: return 117;
            case 1: return 65;
            case 2: return 68;
            case 3: return 43;
            default: return 58;
        }
    }

    PasswordAuthenticator(final ReportMailer settings){
        this.settings=settings;
    }

    @Override
    protected PasswordAuthentication getPasswordAuthentication(){
        // Index 0 is the user name and index 1 the password, matching the order of the
        // PasswordAuthentication constructor.
        return new PasswordAuthentication(STRINGS[0], STRINGS[1]);
    }
}
