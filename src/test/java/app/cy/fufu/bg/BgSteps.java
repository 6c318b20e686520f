package app.cy.fufu.bg;

import android.content.Context;

import app.cy.fufu.backend.BackendServer;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/** The account tests' shared steps (app.cy.fufu.account.AccountSteps, package-private there), called as they are. */
final class BgSteps {
    private BgSteps() {
    }

    private static Object call(String name, Class<?>[] types, Object... args) throws Exception {
        Method m = Class.forName("app.cy.fufu.account.AccountSteps").getDeclaredMethod(name, types);
        m.setAccessible(true);
        try {
            return m.invoke(null, args);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
        }
    }

    static BackendServer startServer() throws Exception {
        currentServer = (BackendServer) call("startServer", new Class<?>[0]);
        return currentServer;
    }

    static void stopServer(BackendServer server) throws Exception {
        call("stopServer", new Class<?>[]{BackendServer.class}, server);
    }

    /** Registers the account on the stand-in and logs in through the app's Login; returns the user id. */
    static String registerAndLogIn(Context context, String account, String password) throws Exception {
        call("register", new Class<?>[]{BackendServer.class, String.class, String.class}, currentServer, account, password);
        return (String) call("logIn", new Class<?>[]{Context.class, String.class, String.class}, context, account, password);
    }

    /** POSTs to an endpoint of the stand-in in the given session and returns the body. */
    static String postAs(String session, String endpoint, String... kv) throws Exception {
        return (String) call("postAs", new Class<?>[]{String.class, BackendServer.class, String.class, String[].class},
                session, currentServer, endpoint, kv);
    }

    private static BackendServer currentServer;
}
