// Replacement for OpenAuth's AuthProfile (no registry serves OpenAuth): a player's name and id.
package fr.litarvan.openauth.model;

public class AuthProfile {

    private final String name;
    private final String id;

    public AuthProfile(String name, String id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }
}
