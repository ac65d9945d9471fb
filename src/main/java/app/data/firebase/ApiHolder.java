package app.data.firebase;

public final class ApiHolder {
    public final ApiService repository;
    public final CloudRepository service = CloudRepository.INSTANCE;

    public ApiHolder() {
        if (ApiService.apiHolder == null) {
            throw null;
        }
        this.repository = ApiService.ApiHolder.apiService;
    }
}
