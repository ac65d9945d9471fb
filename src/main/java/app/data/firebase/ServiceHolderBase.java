package app.data.firebase;

public final class ServiceHolderBase {

    /**
     * Throws if the companion is unset.
     */
    public ServiceHolderBase() {
        if (ApiService.apiHolder == null) {
            throw null;
        }
        // The instance is read but not kept.
        ApiService service = ApiService.ApiHolder.apiService;
    }
}
