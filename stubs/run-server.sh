#!/usr/bin/env bash
# Compiles the stand-ins (server, game, mods plugin) and starts the stand-in server on 127.0.0.1:PORT.
# Run it from the project's root after `mvn package` (it borrows org.json from target/launcher.jar).
set -e
port=${1:-8080}
mkdir -p target/stubs
javac --release 8 -cp target/launcher.jar -d target/stubs $(find stubs/server stubs/game stubs/modadder -name '*.java')
exec java -cp target/stubs:target/launcher.jar standin.StandInServer "$port"
