/*
 * Holds the server the app talks to: each Endpoint wraps a base URL, and DEFAULT is built on
 * PRIMARY when the class loads. The companion classes carry no members.
 */
package app.main;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ApiConfig {
    public static final ApiConfigCompanion companion = new ApiConfigCompanion(null);
    public static final ApiConfig DEFAULT;

    public final Endpoint api;
    public static ApiConfig instance;

    /**
     * A null api throws at once from checkParameterIsNotNull, so api is never null on a built
     * instance.
     */
    public ApiConfig(Endpoint api, boolean isLocal) {
        Intrinsics.checkParameterIsNotNull(api, "api");
        this.api = api;
    }

    static {
        // Reading Endpoint.PRIMARY here loads Endpoint first, so PRIMARY already holds its URL.
        DEFAULT = new ApiConfig(Endpoint.PRIMARY, false);
        // fails early if the secondary endpoint is missing
        Intrinsics.checkParameterIsNotNull(Endpoint.SECONDARY, "api");
    }

    public static final class ApiConfigCompanion {
        public ApiConfigCompanion(DefaultConstructorMarker marker) {
        }
    }

    /**
     * Wraps an immutable base URL. PRIMARY reads the system property only once, when Endpoint
     * first loads, so setting the property later has no effect.
     */
    public static final class Endpoint {
        public static final Endpoint.EndpointCompanion companion = new Endpoint.EndpointCompanion(null);
        // The system property zerodate.api points the app at another server, such as a local one.
        public static final Endpoint PRIMARY = new Endpoint(System.getProperty("zerodate.api", "https://api-primary.example/"));
        public static final Endpoint SECONDARY = new Endpoint("https://api-secondary.example/");
        public final String baseUrl;

        public Endpoint(String baseUrl) {
            this.baseUrl = baseUrl;
        }

        public static final class EndpointCompanion {
            public EndpointCompanion(DefaultConstructorMarker marker) {
            }
        }
    }
}
