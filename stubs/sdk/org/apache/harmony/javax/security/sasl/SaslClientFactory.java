// Stand-in for Apache Harmony's javax.security.sasl copy (as bundled with asmack): the JDK's
// javax.security.sasl.SaslClientFactory under its old package name, over the Harmony-named
// SaslClient and CallbackHandler (both are the JDK types).
package org.apache.harmony.javax.security.sasl;

import java.util.Map;

import javax.security.sasl.SaslException;

import org.apache.harmony.javax.security.auth.callback.CallbackHandler;

public interface SaslClientFactory {

	/**
	 * A client for the first of the mechanisms this factory supports, or null when it supports
	 * none of them.
	 */
	SaslClient createSaslClient(String[] mechanisms, String authorizationId, String protocol,
			String serverName, Map<String, ?> props, CallbackHandler cbh) throws SaslException;

	String[] getMechanismNames(Map<String, ?> props);
}
