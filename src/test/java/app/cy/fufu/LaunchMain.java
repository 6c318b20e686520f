package app.cy.fufu;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

import app.cy.fufu.backend.BackendServer;

/**
 * The start: runs the backend stand-in, then the app from its launcher under Robolectric (LaunchApp).
 */
public class LaunchMain {
    public static void main(String[] args) {
        BackendServer server = BackendServer.start(0);
        System.setProperty("fufu.server", "http://127.0.0.1:" + server.port());
        Result result = JUnitCore.runClasses(LaunchApp.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        server.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
