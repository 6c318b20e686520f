// Stand-in for the com.xmpp.sasl.client EXTERNAL mechanism (RFC 4422 appendix A): the JDK's own
// EXTERNAL client, whose only response is the authorization id in UTF-8 (empty when none).
package com.xmpp.sasl.client;

import java.util.Map;

import org.apache.harmony.javax.security.auth.callback.CallbackHandler;

public class ExternalSaslClient extends JdkSaslClient {

	private ExternalSaslClient(javax.security.sasl.SaslClient delegate) {
		super(delegate);
	}

	/** An EXTERNAL client, or null if none can be made. */
	public static ExternalSaslClient create(String authorizationId, String protocol, String serverName,
			Map props, CallbackHandler cbh) {
		javax.security.sasl.SaslClient client = jdkClient("EXTERNAL", authorizationId, protocol, serverName,
				props, cbh);
		return client == null ? null : new ExternalSaslClient(client);
	}
}
