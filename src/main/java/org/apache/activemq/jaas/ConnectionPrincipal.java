/*
 * Holds the identity and transport details of one connection as an immutable principal: connection
 * id, client id, network flag, SSL flag, remote address and connector name. The three-argument
 * constructor delegates to the full one with SSL off and a null address and connector. Equality
 * and hashing cover all six fields, so two principals with the same connection id but different
 * addresses differ.
 */
package org.apache.activemq.jaas;

import java.security.Principal;
import java.util.Objects;

/**
 * Principal that represents a connection id.
 */
public class ConnectionPrincipal implements Principal {

    private final String connectionId;
    private final String clientId;
    private final boolean networkConnection;
    private final boolean ssl;
    private final String remoteAddress;
    private final String transportConnectorName;

    /**
     * Cached hash where 0 means not yet computed; being transient, it restarts at 0 after
     * deserialization. A real hash of 0 is simply recomputed on each call.
     */
    private transient int hash;

    public ConnectionPrincipal(String connectionId, String clientId, boolean networkConnection) {
        // Defaults for a caller that knows only the id, client id and network flag.
        this(connectionId, clientId, networkConnection, false, null, null);
    }

    public ConnectionPrincipal(String connectionId, String clientId, boolean networkConnection, boolean ssl, String remoteAddress, String transportConnectorName) {
        this.connectionId = connectionId;
        this.clientId = clientId;
        this.networkConnection = networkConnection;
        this.ssl = ssl;
        this.remoteAddress = remoteAddress;
        this.transportConnectorName = transportConnectorName;
    }

    /**
     * @return {@code true} if the connection is using SSL/TLS, {@code false} otherwise.
     */
    public boolean isSsl() {
        return ssl;
    }

    /**
     * @return the remote address of the connection, or {@code null}.
     */
    public String getRemoteAddress() {
        return remoteAddress;
    }

    /**
     * @return the transport connector name, or {@code null}.
     */
    public String getTransportConnectorName() {
        return transportConnectorName;
    }

    /**
     * @return the connection identifier.
     */
    public String getConnectionId() {
        return connectionId;
    }

    /**
     * @return the client identifier.
     */
    public String getClientId() {
        return clientId;
    }

    public boolean isNetworkConnection() {
        return networkConnection;
    }

    /**
     * @return the name of this principal.
     */
    @Override
    public String getName() {
        // Keeps the principal name non-null: a null connection id yields an empty name.
        return connectionId != null ? connectionId : "";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final ConnectionPrincipal that = (ConnectionPrincipal) o;
        // Compares the same six fields that hashCode hashes, which keeps equal objects with equal
        // hashes.
        return networkConnection == that.networkConnection
            && ssl == that.ssl
            && Objects.equals(connectionId, that.connectionId)
            && Objects.equals(clientId, that.clientId)
            && Objects.equals(remoteAddress, that.remoteAddress)
            && Objects.equals(transportConnectorName, that.transportConnectorName);
    }

    @Override
    public int hashCode() {
        if (hash == 0) {
            hash = Objects.hash(connectionId, clientId, networkConnection, ssl, remoteAddress, transportConnectorName);
        }
        return hash;
    }

    @Override
    public String toString() {
        // Adds only present details, for example id "ID:1", client "c", SSL on and the rest null
        // or false gives "ID:1 clientId=c [ssl]".
        return getName()
            + (clientId != null ? " clientId=" + clientId : "")
            + (transportConnectorName != null ? " connector=" + transportConnectorName : "")
            + (remoteAddress != null ? " from " + remoteAddress : "")
            + (ssl ? " [ssl]" : "")
            + (networkConnection ? " [networkConnection]" : "");
    }
}
