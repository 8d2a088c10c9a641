// Replacement for OpenAuth's AuthPoints (no registry serves OpenAuth): the endpoint the launcher signs in at.
package fr.litarvan.openauth;

public class AuthPoints {

    public static final AuthPoints NORMAL_AUTH_POINTS = new AuthPoints("authenticate");

    private final String authenticatePoint;

    public AuthPoints(String authenticatePoint) {
        this.authenticatePoint = authenticatePoint;
    }

    public String getAuthenticatePoint() {
        return authenticatePoint;
    }
}
