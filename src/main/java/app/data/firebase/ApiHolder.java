/*
 * Bundles the API service read from ApiService's nested holder with the shared CloudRepository
 * instance, so the request mappers can reach both through one object.
 */
package app.data.firebase;

public final class ApiHolder {
    public final ApiService api;
    public final CloudRepository firebaseRepo = CloudRepository.INSTANCE;

    public ApiHolder() {
        // Throwing null raises a NullPointerException, so construction fails while this static
        // holder is unset.
        if (ApiService.apiHolder == null) {
            throw null;
        }
        this.api = ApiService.ApiHolder.apiService;
    }
}
