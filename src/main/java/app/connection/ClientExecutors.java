/*
 * Holds one shared executor service, made at class load by the provider, with threads named from
 * prefix GAC_Executor and size arguments 2.
 */
package app.connection;

import executors.ExecutorProvider;
import threads.PrefixedThreadFactory;

import java.util.concurrent.ExecutorService;

public final class ClientExecutors {
        public final static ExecutorService executor = ExecutorProvider.get().newPool(2, new PrefixedThreadFactory("GAC_Executor"), 2);

    public static ExecutorService getExecutor() {
        return ClientExecutors.executor;
    }

}
