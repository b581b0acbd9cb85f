/*
 * Callback contract through which an AccountTokenInfo result is delivered.
 */
package app.privacy;

public interface ResultListener {
    void onResult(AccountTokenInfo accountTokenInfo);

}
