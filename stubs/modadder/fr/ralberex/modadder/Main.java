// Stand-in for the mods plugin (the maker's separate program, not fetched): says that it ran.
package fr.ralberex.modadder;

public class Main {

    public static void main(String[] args) {
        System.out.println("Stand-in mods plugin started");
    }
}
