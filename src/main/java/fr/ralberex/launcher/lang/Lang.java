/*
 * Resolves the language file named by the "lang.id" key in lang.info and parses it as an INI file
 * loaded from the classpath. initLangConfig writes "fr_FR.ini" as that key and then reloads the
 * reader, so later lookups see the new value. getLangFile returns null if reading fails.
 */
package fr.ralberex.launcher.lang;

import fr.ralberex.file.properties.PropertiesReader;
import fr.ralberex.file.properties.PropertiesWriter;
import fr.ralberex.launcher.Launcher;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.ini4j.Ini;

public class Lang {

    /**
     * Read from lang.info when the class loads, and again once initLangConfig writes it.
     */
    private static PropertiesReader pr = new PropertiesReader(new File(Launcher.DIR + "/launcher/lang.info"));
    private static PropertiesWriter pw = new PropertiesWriter();

    public static Ini getLangFile(){
        try (InputStream in = getConfigFile()) {
            return new Ini(in);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static InputStream getConfigFile(){
        return Lang.class.getClassLoader().getResourceAsStream(pr.get("lang.id"));
    }

    public static void initLangConfig(){
        pw.load(new File(Launcher.DIR + "/launcher/lang.info"));
        pw.set("lang.id", "fr_FR.ini");
        pr.load(new File(Launcher.DIR + "/launcher/lang.info"));
    }

}
