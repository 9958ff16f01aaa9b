/*
 * Sends one report through ReportMailer to an in-process GreenMail SMTP server on the test port,
 * and checks that exactly one message arrived with the given subject, body and recipient.
 */
import static org.junit.Assert.*;

import javax.mail.internet.MimeMessage;

import org.junit.Rule;
import org.junit.Test;

import com.icegreen.greenmail.configuration.GreenMailConfiguration;
import com.icegreen.greenmail.junit.GreenMailRule;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetupTest;

public class ReportMailerTest {
    /**
     * The rule starts the server before each test and stops it after; authentication is disabled
     * on the server, so the test does not depend on which credentials the mailer offers.
     */
    @Rule
    public final GreenMailRule mail = new GreenMailRule(ServerSetupTest.SMTP)
            .withConfiguration(GreenMailConfiguration.aConfig().withDisabledAuthentication());

    @Test
    public void sentReportArrives() throws Exception {
        ReportMailer mailer = new ReportMailer();
        mailer.host = "localhost";
        mailer.port = ServerSetupTest.SMTP.getPort();
        mailer.sender = "tool@localhost";
        mailer.recipient = "team@localhost";
        mailer.send("Nightly report", "All tiles saved.");

        MimeMessage[] received = mail.getReceivedMessages();
        assertEquals(1, received.length);
        assertEquals("Nightly report", received[0].getSubject());
        // trim drops any line ending that the mail encoding adds around the body.
        assertEquals("All tiles saved.", GreenMailUtil.getBody(received[0]).trim());
        assertEquals("team@localhost", received[0].getAllRecipients()[0].toString());
    }
}
