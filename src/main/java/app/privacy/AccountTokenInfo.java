/*
 * Holds an account's access token, uid, scope and country code, with both timestamps starting at
 * -1.
 */
package app.privacy;

public final class AccountTokenInfo {
    public String accessToken;

    public String uid;

    public String scope;

    public long createdTime = -1;

    public long expireTime = -1;

    public String countryCode;

}
