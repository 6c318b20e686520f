/*
 * Creates a SASL client for the first entry in the caller's mechanism list that it recognises:
 * PLAIN, DIGEST-MD5 or EXTERNAL. It returns null when none match. getMechanismNames always
 * advertises these same three, whatever props holds.
 */
package security.sasl;

import com.xmpp.sasl.client.DigestMd5SaslClient;
import com.xmpp.sasl.client.ExternalSaslClient;

import java.util.Map;

import org.apache.harmony.javax.security.auth.callback.CallbackHandler;
import org.apache.harmony.javax.security.sasl.SaslClient;
import org.apache.harmony.javax.security.sasl.SaslClientFactory;
import org.apache.qpid.management.common.sasl.PlainSaslClient;

/**
 * Factory class for the creation of {@link SaslClient} instances.
 */
public class SaslClientFactoryImpl implements SaslClientFactory {

	/**
	 * {@inheritDoc}
	 */
	@Override
	public SaslClient createSaslClient(String[] mechanisms,
			String authorizationId, String protocol, String serverName,
			Map props, CallbackHandler cbh) {
		SaslClient client = null;
		// The caller's order decides the choice: {"GSSAPI", "DIGEST-MD5", "PLAIN"} yields a
		// DIGEST-MD5 client. Matching is case-sensitive, and props reaches only the DIGEST-MD5 and
		// EXTERNAL clients.
		for (String mechanism : mechanisms) {
			if ("PLAIN".equals(mechanism)) {
				client = new PlainSaslClient(authorizationId, cbh);
				return client;
			} else if ("DIGEST-MD5".equals(mechanism)) {
				client = DigestMd5SaslClient.create(authorizationId, protocol, serverName, props, cbh);
				return client;
			} else if ("EXTERNAL".equals(mechanism)) {
				client = ExternalSaslClient.create(authorizationId, protocol, serverName, props, cbh);
				return client;
			}
		}
		return client;
	}

	/** {@inheritDoc} */
	@Override
	public String[] getMechanismNames(Map props) {
		return new String[] { "PLAIN", "DIGEST-MD5", "EXTERNAL" };
	}
}
