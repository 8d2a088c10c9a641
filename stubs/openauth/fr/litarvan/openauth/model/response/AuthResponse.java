// Replacement for OpenAuth's AuthResponse (no registry serves OpenAuth): what a sign-in gives.
package fr.litarvan.openauth.model.response;

import fr.litarvan.openauth.model.AuthProfile;

public class AuthResponse {

    private final String accessToken;
    private final AuthProfile selectedProfile;

    public AuthResponse(String accessToken, AuthProfile selectedProfile) {
        this.accessToken = accessToken;
        this.selectedProfile = selectedProfile;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public AuthProfile getSelectedProfile() {
        return selectedProfile;
    }
}
