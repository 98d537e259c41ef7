#!/usr/bin/env bash
# Builds the mod and its Minecraft/Forge stand-in, then starts the mod in the stand-in's launcher.
# Player actions are read from standard input, one per line (see README.md).
set -e
cd "$(dirname "$0")"
mvn -q install -DskipTests >&2
exec java -cp "mobcontrolrod/target/classes:$(cat mobcontrolrod/target/classpath.txt)" standin.Launcher
