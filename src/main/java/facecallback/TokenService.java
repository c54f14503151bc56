package facecallback;

/** Fetches the verification token from the server. */
public interface TokenService {
    void fetchToken(TokenCallback callback);
}
