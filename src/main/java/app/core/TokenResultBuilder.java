package app.core;

/** Builds a TokenResult; the expiration is set on the field. */
public final class TokenResultBuilder {
    public String token;
    public long expirationTimestamp;
    public int responseCode;

    public TokenResultBuilder(int responseCode, int unused) {
        this.responseCode = responseCode;
    }

    public TokenResult build() {
        return new TokenResult(expirationTimestamp, token, responseCode);
    }
}
