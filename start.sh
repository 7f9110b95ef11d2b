#!/usr/bin/env bash
# Starts the stand-in client with the mod, as Fabric would: reads commands from standard input.
# Java options (-Dstub.guiWidth=..., -Daellskin.selfTest=true, ...) go before nothing else: ./start.sh -Dkey=value ...
# Run the build first (README): this script only starts what it built.
set -euo pipefail
here=$(cd "$(dirname "$0")" && pwd)
JAVA_HOME=${JAVA_HOME:-$(ls -d /usr/lib/jvm/temurin-25-jdk-* 2>/dev/null | head -n 1)}
cp="$here/mod/target/aellskin-1.0.0.jar:$(cat "$here/mod/target/classpath.txt")"
exec "$JAVA_HOME/bin/java" -cp "$cp" "$@" net.fabricmc.loader.impl.launch.Boot
