#!/bin/sh
# Launch the assembled product with plain java + the Equinox launcher. Needs a DISPLAY (e.g. Xvfb).
# Extra JVM options: JAVA_OPTS (the data files are UTF-8); extra program arguments: "$@" (e.g. -console, -clean, -data DIR).
# -clearPersistedState: like the 3.x workbench (saveAndRestore off), each start builds its perspectives anew.
cd "$(dirname "$0")" || exit 1
exec java -Dfile.encoding=UTF-8 ${JAVA_OPTS} -jar plugins/org.eclipse.equinox.launcher_${v.launcher}.jar -consoleLog -clearPersistedState "$@"
