// Replacement for OpenAuth's AuthAgent (no registry serves OpenAuth): the game the launcher signs in for.
package fr.litarvan.openauth.model;

public class AuthAgent {

    public static final AuthAgent MINECRAFT = new AuthAgent("Minecraft", 1);

    private final String name;
    private final int version;

    public AuthAgent(String name, int version) {
        this.name = name;
        this.version = version;
    }

    public String getName() {
        return name;
    }

    public int getVersion() {
        return version;
    }
}
