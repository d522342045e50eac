/*
 * Drives a group of API clients through connection phases, handing each public operation to the
 * current phase object. Each transition method takes the shared lock, replaces the phase, calls
 * enter() on it, and signals stateChanged so threads waiting on that condition re-check.
 * Per-client events arrive through adapters wired to this manager in the constructor and reach the
 * phase under the lock. Phases send work back to the looper through postTask and postException,
 * which queue message codes 1 and 2 on the connection handler.
 */
package app.connection;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import api.ApiDescriptor;
import availability.AvailabilityChecker;
import com.google.android.gms.common.ConnectionResult;
import common.Checks;
import common.ClientConfig;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;

import org.checkerframework.checker.initialization.qual.NotOnlyInitialized;

public final class ClientConnectionManager implements ConnectionController, ConnectionStateListener {
    public final Lock lock;
    public final AvailabilityChecker availability;
    public final StatusNotifier statusNotifier;
    public final Condition stateChanged;
    public final ApiDescriptor.ClientBuilder clientFactory;
    public final Map clients;
    public final Map apiInstances;
    public final Context context;
    public final ConnectionHandler handler;
    public final ClientConfig clientSettings;
    public final ConnectionHost host;
    /**
     * Cleared only when the current phase's disconnect() returns true.
     */
    public final Map pendingRequests = new HashMap<>();
    /**
     * Holds the result given to setDisconnected; null until that is first called.
     */
    public ConnectionResult connectionResult = null;
    public int mode;

    // Current connection phase.
    @NotOnlyInitialized
    public volatile ConnectionPhase state;

    public ClientConnectionManager(Context context, ConnectionHost host, Lock lock, Looper looper, AvailabilityChecker availability, Map clients, ClientConfig clientSettings, Map apiInstances, ApiDescriptor.ClientBuilder clientFactory, ArrayList adapters, StatusNotifier statusNotifier) {
        this.context = context;
        this.lock = lock;
        this.availability = availability;
        this.clients = clients;
        this.clientSettings = clientSettings;
        this.apiInstances = apiInstances;
        this.clientFactory = clientFactory;
        this.host = host;
        this.statusNotifier = statusNotifier;
        
        // Setup callbacks
        int size = adapters.size();
        // Point every adapter at this manager, so each client's connect, suspend and failure
        // events reach the current phase through the locked methods below.
        for (int i = 0; i < size; ++i) {
            ConnectionCallbacksAdapter adapter = (ConnectionCallbacksAdapter) adapters.get(i);
            adapter.setCallbacks(this);
        }

        this.handler = new ConnectionHandler(this, looper);
        this.stateChanged = lock.newCondition();
        // The manager starts disconnected; the phase is built last because its constructor
        // receives this manager.
        this.state = new DisconnectedPhase(this);
    }

    public final void startConnecting() {
        this.lock.lock();
        try {
            // A fresh ConnectingPhase is built on each call and given the settings, API map,
            // checker, factory, lock and context it needs.
            this.state = new ConnectingPhase(this, this.clientSettings, this.apiInstances, this.availability, this.clientFactory, this.lock, this.context);
            this.state.enter();
            // Wakes all threads waiting on stateChanged; Condition methods expect the lock to be
            // held, which the surrounding try block ensures.
            this.stateChanged.signalAll();
        } finally {
            this.lock.unlock();
        }
    }

    public final void switchToConnected() {
        this.lock.lock();
        try {
            // The host is told before the phase switches, so its ready callback still sees the
            // previous phase as current.
            this.host.onConnectionReady();
            this.state = new ConnectedPhase(this);
            this.state.enter();
            this.stateChanged.signalAll();
        } finally {
            this.lock.unlock();
        }
    }

    public final void setDisconnected(ConnectionResult result) {
        this.lock.lock();
        try {
            // The cause is stored before the new phase is entered, so enter() and later readers
            // can see it.
            this.connectionResult = result;
            this.state = new DisconnectedPhase(this);
            this.state.enter();
            this.stateChanged.signalAll();
        } finally {
            this.lock.unlock();
        }
    }

    @Override
    public final boolean isConnecting() {
        // The volatile state is read without the lock, so the answer can be stale by the time the
        // caller acts on it.
        return this.state instanceof ConnectingPhase;
    }

    @Override
    public final void flushConnectedState() {
        // Only a connected phase has anything to flush; in any other phase the call does nothing.
        if (this.state instanceof ConnectedPhase) {
            ConnectedPhase connected = (ConnectedPhase) this.state;
            connected.flushState();
        }
    }

    @Override
    public final void onApiResult(ConnectionResult result, ApiDescriptor api, boolean optional) {
        this.lock.lock();
        try {
            this.state.onApiResult(result, api, optional);
        } finally {
            this.lock.unlock();
        }
    }

    @Override
    public final void connect() {
        // Unlike the callback methods, connect, execute and disconnect call the phase without
        // taking the lock here.
        this.state.connect();
    }

    @Override
    public final boolean handleRequest(ResultRequest result) {
        // Always declines the request by returning false.
        return false;
    }

    @Override
    public final boolean isConnected() {
        return this.state instanceof ConnectedPhase;
    }

    @Override
    public final com.google.android.gms.common.api.internal.a_2 execute(com.google.android.gms.common.api.internal.a_2 request) {
        request.zak();
        return this.state.execute(request);
    }

    @Override
    public final void release() {
    }

    @Override
    public final void disconnect() {
        // Pending requests are dropped only when the phase reports that the disconnect took
        // effect.
        if (this.state.disconnect()) {
            this.pendingRequests.clear();
        }
    }

    @Override
    public final void onConnected(Bundle bundle) {
        this.lock.lock();

        try {
            this.state.onConnected(bundle);
        } finally {
            this.lock.unlock();
        }
    }

    @Override
    public final void dump(String prefix, FileDescriptor descriptor, PrintWriter writer, String[] args) {
        writer.append(prefix).append("mState=").println(this.state);
        // For each API, prints its name, then the client's own dump indented by two more spaces;
        // with prefix "  " the client writes with "    ". A client must be registered under every
        // API's client key.
        Iterator it = this.apiInstances.keySet().iterator();

        while (it.hasNext()) {
            // String.valueOf turns a null prefix into "null", so the concat below cannot fail on
            // null.
            String representation = String.valueOf(prefix);
            ApiDescriptor api = (ApiDescriptor) it.next();
            writer.append(prefix).append(api.getName()).println(":");
            Checks.nonNull((ApiDescriptor.ClientInstance) this.clients.get(api.getClientKey())).dump(representation.concat("  "), descriptor, writer, args);
        }
    }

    @Override
    public final void onConnectionSuspended(int flag) {
        this.lock.lock();
        try {
            this.state.onConnectionSuspended(flag);
        } finally {
            this.lock.unlock();
        }
    }

    /**
     * Queues a phase task as message code 1, for the connection handler to run on its looper.
     */
    public final void postTask(PhaseTask task) {
        Handler h = this.handler;
        h.sendMessage(h.obtainMessage(1, task));
    }

    /**
     * Queues the exception as message code 2 on the same handler.
     */
    public final void postException(RuntimeException exception) {
        Handler h = this.handler;
        h.sendMessage(h.obtainMessage(2, exception));
    }

    /**
     * Static accessors let other classes read this manager's current phase and lock.
     */
    public static ConnectionPhase getState(ClientConnectionManager manager) {
        return manager.state;
    }

    public static Lock getLock(ClientConnectionManager manager) {
        return manager.lock;
    }
}
