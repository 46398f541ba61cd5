/*
 * Checks ConnectionPrincipal both inside a JAAS Subject and as a plain value. A Subject returns
 * the principal with its name and connector, and its principal set keeps one entry per equal
 * principal. toString shows only the parts that are set. Each of the six constructor values counts
 * in equals, a subclass never equals the base class, and equal instances share a hash code.
 */
package org.apache.activemq.jaas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.util.Arrays;
import javax.security.auth.Subject;
import org.junit.Test;

public class ConnectionPrincipalTest {

    /**
     * Each call builds a new object with every field set, so two calls give distinct but equal
     * principals.
     */
    private static ConnectionPrincipal full() {
        return new ConnectionPrincipal("id", "client", true, true, "addr", "conn");
    }

    @Test
    public void subjectGivesBackPrincipalWithItsDetails() {
        final Subject subject = new Subject();
        subject.getPrincipals().add(full());
        final ConnectionPrincipal principal = subject.getPrincipals(ConnectionPrincipal.class).iterator().next();
        assertEquals("id", principal.getName());
        assertEquals("conn", principal.getTransportConnectorName());
        // A null connection id gives an empty name rather than null.
        assertEquals("", new ConnectionPrincipal(null, null, false).getName());
    }

    @Test
    public void subjectHoldsOneEntryPerDistinctConnection() {
        final Subject subject = new Subject();
        subject.getPrincipals().add(full());
        subject.getPrincipals().add(full());
        subject.getPrincipals().add(new ConnectionPrincipal("id", "client", true));
        // The second full() is equal to the first, so the set keeps one of them; the
        // three-argument principal differs from full(), so three adds leave two entries.
        assertEquals(2, subject.getPrincipals().size());
    }

    @Test
    public void toStringListsEverySetPart() {
        assertEquals("id clientId=client connector=conn from addr [ssl] [networkConnection]", full().toString());
    }

    @Test
    public void toStringLeavesOutUnsetParts() {
        assertEquals("id", new ConnectionPrincipal("id", null, false).toString());
    }

    @Test
    public void eachFieldAloneMakesPrincipalsUnequal() {
        for (final ConnectionPrincipal other : Arrays.asList(
                new ConnectionPrincipal("other", "client", true, true, "addr", "conn"),
                new ConnectionPrincipal("id", "other", true, true, "addr", "conn"),
                new ConnectionPrincipal("id", "client", false, true, "addr", "conn"),
                new ConnectionPrincipal("id", "client", true, false, "addr", "conn"),
                new ConnectionPrincipal("id", "client", true, true, "other", "conn"),
                new ConnectionPrincipal("id", "client", true, true, "addr", "other"))) {
            // Each entry above changes exactly one of full()'s six values.
            assertNotEquals(full(), other);
        }
    }

    @Test
    public void subclassNeverEqualsEitherWayRound() {
        // Same six values, but as an anonymous subclass.
        final ConnectionPrincipal sub = new ConnectionPrincipal("id", "client", true, true, "addr", "conn") { };
        assertNotEquals(full(), sub);
        assertNotEquals(sub, full());
    }

    @Test
    public void equalPrincipalsHaveEqualHashCodes() {
        final ConnectionPrincipal principal = full();
        // Compares hashes of two separate equal instances, not one object with itself.
        assertEquals(full().hashCode(), principal.hashCode());
        // Again, now from the cached hash.
        assertEquals(full().hashCode(), principal.hashCode());
    }
}
