package unnamed;

import java.util.Iterator;
import java.util.Set;

/**
 * UserAgent提供 将库添加到User-Agent。
 */
public class UserAgentProvider implements UserAgentPublisher {

    private final String userAgent;
    private final LibraryVersionRegistrar agentInfo;

    UserAgentProvider(Set<LibraryVersion> libraries, LibraryVersionRegistrar agentInfo) {
        // The library part is built once here; registered versions are re-read on every
        // getUserAgent call, so later registrations still show up.
        this.userAgent = toUserAgent(libraries);
        this.agentInfo = agentInfo;
    }

    public static com.google.firebase.components.Component<UserAgentPublisher> component() {
        return com.google.firebase.components.Component
                .builder(UserAgentPublisher.class)
                .add(com.google.firebase.components.Dependency.setOf(LibraryVersion.class))
                .factory(container -> new UserAgentProvider(container.setOf(LibraryVersion.class),
                        LibraryVersionRegistrar.getInstance()))
                .build();
    }

    /**
     * Joins entries as "name/version" with one space between them, in the set's iteration order:
     * {a 1.0, b 2.1} gives "a/1.0 b/2.1". An empty set gives "".
     */
    private static String toUserAgent(Set<LibraryVersion> libraries) {
        StringBuilder userAgent = new StringBuilder();

        for (Iterator<LibraryVersion> it = libraries.iterator(); it.hasNext(); ) {
            LibraryVersion library = it.next();
            userAgent.append(library.getLibraryName()).append('/').append(library.getVersion());
            if (it.hasNext()) {
                userAgent.append(' ');
            }
        }

        return userAgent.toString();
    }

    @Override
    public String getUserAgent() {
        // Adding the separator only when something is registered avoids a trailing space.
        if (agentInfo.getRegisteredVersions().isEmpty()) {
            return userAgent;
        } else {
            return userAgent + " " + toUserAgent(agentInfo.getRegisteredVersions());
        }
    }
}
