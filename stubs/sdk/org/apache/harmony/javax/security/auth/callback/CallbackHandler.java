// Stand-in for Apache Harmony's javax.security.auth.callback copy (as bundled with asmack): the old
// package name of the JDK's javax.security.auth.callback.CallbackHandler, which it simply is, so a
// handler can be passed straight to the JDK's SASL mechanisms.
package org.apache.harmony.javax.security.auth.callback;

public interface CallbackHandler extends javax.security.auth.callback.CallbackHandler {
}
