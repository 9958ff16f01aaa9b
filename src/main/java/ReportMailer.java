/*
 * Sends one plain-text mail over SMTP through JavaMail, using the host, port, sender and recipient
 * held in public fields that must be set before send.
 */
import java.util.Properties;

import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

public class ReportMailer {
    // Mail settings: the caller sets the SMTP host, port, sender and recipient.

    public String host;
    public int port = 25;
    public String sender;
    public String recipient;

    public void send(final String subject, final String text) throws Exception {
        final Properties props = new Properties();
        // Properties rejects null values, so a null host throws NullPointerException here.
        props.put("mail.smtp.host", host);
        props.put("mail.smtp.port", Integer.toString(port));
        // This makes the session ask for a login through the PasswordAuthenticator passed to
        // getInstance.
        props.put("mail.smtp.auth", "true");

        final Session session = Session.getInstance(props, new PasswordAuthenticator(this));

        final MimeMessage message = new MimeMessage(session);
        // InternetAddress throws AddressException for a malformed address, before anything is
        // sent.
        message.setFrom(new InternetAddress(sender));
        message.setRecipient(Message.RecipientType.TO, new InternetAddress(recipient));
        message.setSubject(subject);
        message.setText(text);

        // Opens the connection, sends and closes it, and throws MessagingException on failure.
        Transport.send(message);
    }
}
