package org.apache.activemq.jaas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.util.Arrays;
import java.util.HashSet;
import javax.security.auth.Subject;
import org.junit.Test;

public class ConnectionPrincipalTest {

    private static ConnectionPrincipal full() {
        return new ConnectionPrincipal("ID:1", "client", true, true, "tcp://host:5", "openwire");
    }

    // Job 1: describe a connection in a Subject.
    @Test
    public void subjectGivesBackPrincipalWithItsDetails() {
        final Subject subject = new Subject();
        subject.getPrincipals().add(full());
        final ConnectionPrincipal principal = subject.getPrincipals(ConnectionPrincipal.class).iterator().next();
        assertEquals("ID:1", principal.getName());
        assertEquals("openwire", principal.getTransportConnectorName());
        assertEquals("", new ConnectionPrincipal(null, null, false).getName());
    }

    // Job 2: one entry per distinct connection.
    @Test
    public void subjectHoldsOneEntryPerDistinctConnection() {
        final Subject subject = new Subject();
        subject.getPrincipals().add(full());
        subject.getPrincipals().add(full());
        subject.getPrincipals().add(new ConnectionPrincipal("ID:1", "client", true));
        assertEquals(2, subject.getPrincipals().size());
    }

    // Job 3: the log line.
    @Test
    public void toStringListsEverySetPart() {
        assertEquals("ID:1 clientId=client connector=openwire from tcp://host:5 [ssl] [networkConnection]",
            full().toString());
    }

    @Test
    public void toStringLeavesOutUnsetParts() {
        assertEquals("ID:1", new ConnectionPrincipal("ID:1", null, false).toString());
    }

    @Test
    public void eachFieldAloneMakesPrincipalsUnequal() {
        for (final ConnectionPrincipal other : Arrays.asList(
                new ConnectionPrincipal("ID:2", "client", true, true, "tcp://host:5", "openwire"),
                new ConnectionPrincipal("ID:1", "other", true, true, "tcp://host:5", "openwire"),
                new ConnectionPrincipal("ID:1", "client", false, true, "tcp://host:5", "openwire"),
                new ConnectionPrincipal("ID:1", "client", true, false, "tcp://host:5", "openwire"),
                new ConnectionPrincipal("ID:1", "client", true, true, "tcp://host:6", "openwire"),
                new ConnectionPrincipal("ID:1", "client", true, true, "tcp://host:5", "amqp"))) {
            assertNotEquals(full(), other);
        }
    }

    @Test
    public void subclassNeverEqualsEitherWayRound() {
        final ConnectionPrincipal sub = new ConnectionPrincipal("ID:1", "client", true, true, "tcp://host:5", "openwire") { };
        assertNotEquals(full(), sub);
        assertNotEquals(sub, full());
    }

    @Test
    public void equalPrincipalsShareOneHashSetEntry() {
        final ConnectionPrincipal principal = full();
        assertEquals(full().hashCode(), principal.hashCode());
        assertEquals(full().hashCode(), principal.hashCode());
        assertEquals(1, new HashSet<>(Arrays.asList(principal, full())).size());
    }
}
