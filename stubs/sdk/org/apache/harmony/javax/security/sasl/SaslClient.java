// Stand-in for Apache Harmony's javax.security.sasl copy (as bundled with asmack): the old package
// name of the JDK's javax.security.sasl.SaslClient, which it simply is.
package org.apache.harmony.javax.security.sasl;

public interface SaslClient extends javax.security.sasl.SaslClient {
}
