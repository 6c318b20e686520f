// Stand-in for the com.xmpp.sasl.client DIGEST-MD5 mechanism (RFC 2831): the JDK's own DIGEST-MD5
// client, which asks the callback handler for name, password and realm and computes the
// digest response to the server's challenge.
package com.xmpp.sasl.client;

import java.util.Map;

import org.apache.harmony.javax.security.auth.callback.CallbackHandler;

public class DigestMd5SaslClient extends JdkSaslClient {

	private DigestMd5SaslClient(javax.security.sasl.SaslClient delegate) {
		super(delegate);
	}

	/** A DIGEST-MD5 client for protocol/serverName (e.g. "xmpp", the XMPP domain), or null if none can be made. */
	public static DigestMd5SaslClient create(String authorizationId, String protocol, String serverName,
			Map props, CallbackHandler cbh) {
		javax.security.sasl.SaslClient client = jdkClient("DIGEST-MD5", authorizationId, protocol, serverName,
				props, cbh);
		return client == null ? null : new DigestMd5SaslClient(client);
	}
}
