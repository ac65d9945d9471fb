package app.data.firebase;

/**
 * Holds the api and firebaseRepo used by ProfileUpdateMapper and PostSendMapper.
 */
public final class ProfileRepository {
    public final ApiService api;
    public final CloudRepository firebaseRepo = CloudRepository.INSTANCE;

    public ProfileRepository() {
        // Fails with a NullPointerException when ApiService.apiHolder is null.
        if (ApiService.apiHolder == null) {
            throw null;
        }
        this.api = ApiService.ApiHolder.apiService;
    }
}
