// Stand-in for the game (a host program, not rebuilt): prints the arguments it gets and its maximum heap.
package net.minecraft.client.main;

public class Main {

    public static void main(String[] args) {
        System.out.println("Stand-in game arguments: " + String.join(" ", args));
        System.out.println("Stand-in game maximum heap: " + Runtime.getRuntime().maxMemory() / (1024 * 1024) + " MB");
    }
}
