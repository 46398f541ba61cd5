import java.util.Set;
import javax.security.auth.Subject;
import org.apache.activemq.jaas.ConnectionPrincipal;

/**
 * Puts the principals of one connection into a JAAS Subject and prints them.
 * Arguments: ID CLIENT ADDRESS CONNECTOR SSL; a missing one is null, SSL false.
 */
public class ConnectionPrincipalExample {

    /**
     * @param args connection id, client id, remote address, connector name, SSL flag.
     */
    public static void main(final String[] args) {
        final String id = arg(args, 0);
        final String client = arg(args, 1);
        final String address = arg(args, 2);
        final String connector = arg(args, 3);
        // Boolean.parseBoolean gives false for null and for any text other than "true" in any
        // case, so a missing SSL argument means no SSL.
        final boolean ssl = Boolean.parseBoolean(arg(args, 4));
        final Subject subject = new Subject();
        subject.getPrincipals().add(new ConnectionPrincipal(id, client, false, ssl, address, connector));
        subject.getPrincipals().add(new ConnectionPrincipal(id, client, false));
        // Equal to the principal added two lines up, so the Subject's principal set keeps only one
        // of them.
        subject.getPrincipals().add(new ConnectionPrincipal(id, client, false, ssl, address, connector));
        final Set<ConnectionPrincipal> principals = subject.getPrincipals(ConnectionPrincipal.class);
        for (final ConnectionPrincipal principal : principals) {
            System.out.println(principal + " (name \"" + principal.getName() + "\")");
        }
        System.out.println("ConnectionPrincipals in the Subject: " + principals.size());
    }

    private static String arg(final String[] args, final int index) {
        return index < args.length ? args[index] : null;
    }
}
