// Replacement for OpenAuth's AuthenticationException (no registry serves OpenAuth): carries the server's error.
package fr.litarvan.openauth;

import fr.litarvan.openauth.model.AuthError;

public class AuthenticationException extends Exception {

    private final AuthError model;

    public AuthenticationException(AuthError model) {
        super(model.getErrorMessage());
        this.model = model;
    }

    public AuthError getErrorModel() {
        return model;
    }
}
