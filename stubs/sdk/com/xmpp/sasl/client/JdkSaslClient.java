// Stand-in for the com.xmpp.sasl.client SASL mechanisms: a Harmony-named SaslClient that runs
// the JDK's own implementation of a mechanism (javax.security.sasl.Sasl, provider SunSASL).
package com.xmpp.sasl.client;

import java.util.Map;

import javax.security.sasl.Sasl;
import javax.security.sasl.SaslException;

import org.apache.harmony.javax.security.auth.callback.CallbackHandler;
import org.apache.harmony.javax.security.sasl.SaslClient;

class JdkSaslClient implements SaslClient {

	private final javax.security.sasl.SaslClient delegate;

	JdkSaslClient(javax.security.sasl.SaslClient delegate) {
		this.delegate = delegate;
	}

	/** The JDK's client for one mechanism, or null when the JDK cannot make one with these settings. */
	static javax.security.sasl.SaslClient jdkClient(String mechanism, String authorizationId, String protocol,
			String serverName, Map<String, ?> props, CallbackHandler cbh) {
		try {
			return Sasl.createSaslClient(new String[] { mechanism }, authorizationId, protocol, serverName, props, cbh);
		} catch (SaslException e) {
			return null;
		}
	}

	@Override
	public String getMechanismName() {
		return delegate.getMechanismName();
	}

	@Override
	public boolean hasInitialResponse() {
		return delegate.hasInitialResponse();
	}

	@Override
	public byte[] evaluateChallenge(byte[] challenge) throws SaslException {
		return delegate.evaluateChallenge(challenge);
	}

	@Override
	public boolean isComplete() {
		return delegate.isComplete();
	}

	@Override
	public byte[] unwrap(byte[] incoming, int offset, int len) throws SaslException {
		return delegate.unwrap(incoming, offset, len);
	}

	@Override
	public byte[] wrap(byte[] outgoing, int offset, int len) throws SaslException {
		return delegate.wrap(outgoing, offset, len);
	}

	@Override
	public Object getNegotiatedProperty(String propName) {
		return delegate.getNegotiatedProperty(propName);
	}

	@Override
	public void dispose() throws SaslException {
		delegate.dispose();
	}
}
