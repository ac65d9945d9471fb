/*
 * Gathers the shared ApiService instance and the CloudRepository singleton so callers reach both
 * through one object.
 */
package app.data.firebase;

public final class AppServices {
    public final ApiService service;
    public final CloudRepository dataSource;

    public AppServices() {
        if (ApiService.apiHolder == null) {
            throw null;
        }
        this.service = ApiService.ApiHolder.apiService;
        this.dataSource = CloudRepository.INSTANCE;
    }
}
