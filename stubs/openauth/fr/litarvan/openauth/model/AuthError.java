// Replacement for OpenAuth's AuthError (no registry serves OpenAuth): an error answer of the sign-in server.
package fr.litarvan.openauth.model;

public class AuthError {

    private final String errorMessage;

    public AuthError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
