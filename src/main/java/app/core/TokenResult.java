/*
 * Value object for a token, its expiration timestamp and an int response code, where 0 means no
 * code. equals, hashCode and toString each treat 0 apart before using StringFormat or names for
 * codes 1 to 3. empty() starts a builder with every field zeroed.
 */
package app.core;

public final class TokenResult {
    public final String token;
    public final long expirationTimestamp;
    public final int responseCode;

    public TokenResult(long expirationTimestamp, String token, int responseCode) {
        this.token = token;
        this.expirationTimestamp = expirationTimestamp;
        this.responseCode = responseCode;
    }

    /**
     * Both builder arguments and the expiration are set to 0.
     */
    public static TokenResultBuilder empty() {
        TokenResultBuilder builder = new TokenResultBuilder(0, 0);
        builder.expirationTimestamp = 0L;
        return builder;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof TokenResult) {
            TokenResult other = (TokenResult) obj;
            String token = this.token;
            // Tokens compare null-safely, so two null tokens match.
            if (token == null ? other.token == null : token.equals(other.token)) {
                if (this.expirationTimestamp == other.expirationTimestamp) {
                    int responseCode = this.responseCode;
                    int otherCode = other.responseCode;
                    // A code of 0 matches only 0; other codes compare through
                    // StringFormat.codeEquals.
                    if (responseCode == 0 ? otherCode == 0 : StringFormat.codeEquals(responseCode, otherCode)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        String token = this.token;
        int hash = token == null ? 0 : token.hashCode();
        // The multiplier 1000003 mixes in each field in turn; a null token contributes 0 before
        // mixing.
        hash = (hash ^ 1000003) * 1000003;
        long expiration = this.expirationTimestamp;
        int responseCode = this.responseCode;
        // The long is folded by XORing its two halves; e.g. 2^32 + 5 folds to 4. A code of 0
        // contributes 0 to the final XOR.
        return (responseCode != 0 ? StringFormat.codeHash(responseCode) : 0) ^ (hash ^ (int) (expiration ^ (expiration >>> 32))) * 1000003;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("TokenResult{token=");
        builder.append(token).append(", tokenExpirationTimestamp=").append(expirationTimestamp).append(", responseCode=");
        int responseCode = this.responseCode;
        String codeName;
        // Codes 1, 2 and 3 print names; 0 and any other value print null.
        if (responseCode == 1) {
            codeName = "OK";
        } else if (responseCode == 2) {
            codeName = "BAD_CONFIG";
        } else if (responseCode == 3) {
            codeName = "AUTH_ERROR";
        } else {
            codeName = "null";
        }
        builder.append(codeName).append("}");
        return builder.toString();
    }

}
