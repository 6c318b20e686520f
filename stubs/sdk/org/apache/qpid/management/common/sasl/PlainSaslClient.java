// Stand-in for Apache Qpid's PLAIN SASL client (org.apache.qpid.management.common.sasl, RFC 4616):
// asks the callback handler for the name and password when the server's challenge comes and
// answers  authzid NUL authcid NUL password  in UTF-8.
package org.apache.qpid.management.common.sasl;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.UnsupportedCallbackException;
import javax.security.sasl.SaslException;

import org.apache.harmony.javax.security.auth.callback.CallbackHandler;
import org.apache.harmony.javax.security.sasl.SaslClient;

public class PlainSaslClient implements SaslClient {

	private final String authorizationID;
	private final CallbackHandler cbh;
	private boolean completed = false;

	public PlainSaslClient(String authorizationID, CallbackHandler cbh) {
		this.authorizationID = authorizationID;
		this.cbh = cbh;
	}

	@Override
	public String getMechanismName() {
		return "PLAIN";
	}

	@Override
	public boolean hasInitialResponse() {
		return true;
	}

	@Override
	public byte[] evaluateChallenge(byte[] challenge) throws SaslException {
		if (completed) {
			throw new IllegalStateException("PLAIN authentication already completed");
		}
		if (cbh == null) {
			throw new SaslException("PLAIN needs a callback handler for the name and password");
		}
		NameCallback nameCallback = new NameCallback("PLAIN authentication id: ");
		PasswordCallback passwordCallback = new PasswordCallback("PLAIN password: ", false);
		try {
			cbh.handle(new Callback[] { nameCallback, passwordCallback });
		} catch (IOException e) {
			throw new SaslException("Cannot get the PLAIN name and password", e);
		} catch (UnsupportedCallbackException e) {
			throw new SaslException("Cannot get the PLAIN name and password", e);
		}
		String authcid = nameCallback.getName();
		char[] password = passwordCallback.getPassword();
		passwordCallback.clearPassword();
		if (authcid == null || password == null) {
			throw new SaslException("PLAIN name or password missing");
		}
		byte[] authzid = authorizationID == null ? new byte[0] : authorizationID.getBytes(StandardCharsets.UTF_8);
		byte[] name = authcid.getBytes(StandardCharsets.UTF_8);
		byte[] pwd = new String(password).getBytes(StandardCharsets.UTF_8);
		Arrays.fill(password, '\0');
		byte[] response = new byte[authzid.length + 1 + name.length + 1 + pwd.length];
		System.arraycopy(authzid, 0, response, 0, authzid.length);
		response[authzid.length] = 0;
		System.arraycopy(name, 0, response, authzid.length + 1, name.length);
		response[authzid.length + 1 + name.length] = 0;
		System.arraycopy(pwd, 0, response, authzid.length + 2 + name.length, pwd.length);
		Arrays.fill(pwd, (byte) 0);
		completed = true;
		return response;
	}

	@Override
	public boolean isComplete() {
		return completed;
	}

	@Override
	public byte[] unwrap(byte[] incoming, int offset, int len) throws SaslException {
		throw new SaslException("PLAIN has no security layer");
	}

	@Override
	public byte[] wrap(byte[] outgoing, int offset, int len) throws SaslException {
		throw new SaslException("PLAIN has no security layer");
	}

	@Override
	public Object getNegotiatedProperty(String propName) {
		if (!completed) {
			throw new IllegalStateException("PLAIN authentication not completed");
		}
		return null;
	}

	@Override
	public void dispose() throws SaslException {
	}
}
