// Replacement for OpenAuth's Authenticator (no registry serves OpenAuth): written from the launcher's calls.
package fr.litarvan.openauth;

import fr.litarvan.openauth.model.AuthAgent;
import fr.litarvan.openauth.model.AuthError;
import fr.litarvan.openauth.model.AuthProfile;
import fr.litarvan.openauth.model.response.AuthResponse;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class Authenticator {

    public static final String MOJANG_AUTH_URL = "https://authserver.mojang.com/";

    private final String authURL;
    private final AuthPoints authPoints;

    public Authenticator(String authURL, AuthPoints authPoints) {
        this.authURL = authURL;
        this.authPoints = authPoints;
    }

    // POSTs the agent and credentials as JSON; an error answer or a failed connection is thrown.
    public AuthResponse authenticate(AuthAgent agent, String username, String password, String clientToken)
            throws AuthenticationException {
        JSONObject request = new JSONObject()
                .put("agent", new JSONObject().put("name", agent.getName()).put("version", agent.getVersion()))
                .put("username", username).put("password", password).put("clientToken", clientToken);
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(authURL + authPoints.getAuthenticatePoint()).openConnection();
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(request.toString().getBytes(StandardCharsets.UTF_8));
            }
            boolean ok = connection.getResponseCode() / 100 == 2;
            JSONObject answer;
            try (InputStream in = ok ? connection.getInputStream() : connection.getErrorStream()) {
                answer = new JSONObject(new JSONTokener(in));
            }
            if (answer.has("error")) {
                // The error is cut down to one message, errorMessage or else error, unlike
                // OpenAuth's AuthError, which keeps error, errorMessage and cause apart.
                throw new AuthenticationException(new AuthError(answer.optString("errorMessage", answer.getString("error"))));
            }
            JSONObject profile = answer.getJSONObject("selectedProfile");
            // Only the access token and selected profile are kept, unlike OpenAuth's AuthResponse,
            // which also gives the client token and available profiles.
            return new AuthResponse(answer.getString("accessToken"), new AuthProfile(profile.getString("name"), profile.getString("id")));
        } catch (IOException | JSONException e) {
            throw new AuthenticationException(new AuthError(e.toString()));
        }
    }
}
