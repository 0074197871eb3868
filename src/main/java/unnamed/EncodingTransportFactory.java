package unnamed;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.Transformer;
import com.google.android.datatransport.Transport;
import unnamed.TransportFactory;

import java.util.Set;

/**
 * Builds transports only for encodings in supportedEncodings. All of them share one transport
 * context and one encoder registry.
 */
final class EncodingTransportFactory implements TransportFactory {

    private final TransportContext transportContext;

    private final EncoderRegistry encoderRegistry;

    private final Set<Encoding> supportedEncodings;

    EncodingTransportFactory(
            Set<Encoding> supportedEncodings, TransportContext transportContext, EncoderRegistry encoderRegistry) {
        this.supportedEncodings = supportedEncodings;
        this.transportContext = transportContext;
        this.encoderRegistry = encoderRegistry;
    }

    @Override
    public <T> Transport<T> getTransport(
            String name, Class<T> payloadType, Transformer<T, byte[]> payloadTransformer) {
        // Uses the "proto" encoding by default, so this throws when "proto" is not in the
        // supported set.
        return getTransport(name, payloadType, Encoding.of("proto"), payloadTransformer);
    }

    @Override
    public <T> Transport<T> getTransport(
            String name,
            Class<T> payloadType,
            Encoding encoding,
            Transformer<T, byte[]> payloadTransformer) {
        // An encoding outside the set throws IllegalArgumentException listing the supported
        // encodings; it never returns null.
        if (supportedEncodings.contains(encoding)) {
            return new EncodingTransport<>(
                    transportContext, name, encoding, payloadTransformer, encoderRegistry);
        }

        throw new IllegalArgumentException(
                String.format(
                        "%s is not supported byt this factory. Supported encodings are: %s.",
                        encoding, supportedEncodings));
    }
}
