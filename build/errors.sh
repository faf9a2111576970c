#!/usr/bin/env bash
# Lists the gaps from the build's errors: compiles the whole of src/main/java (the list ignored)
# once with the Eclipse compiler, which goes on past errors and so reports every error of every
# file in one pass (javac stops checking method bodies once imports are missing), by file.
# Usage: build/errors.sh [path-prefix ...]   (e.g. com/sydevan/me/ui/home to see one folder)
# Needs a `mvn -o -q -B compile` done first (the AARs' classes and R.java).
set -uo pipefail
cd "$(dirname "$0")/.."
T=target
ECJ=org.eclipse.jdt:ecj:3.38.0
jar="$HOME/.m2/repository/org/eclipse/jdt/ecj/3.38.0/ecj-3.38.0.jar"
[ -f "$jar" ] || mvn -q dependency:get -Dartifact=$ECJ -Dtransitive=false >/dev/null
if [ ! -f "$T/classpath.txt" ] || [ pom.xml -nt "$T/classpath.txt" ]; then
  mvn -o -q -B dependency:build-classpath -Dmdep.outputFile="$T/classpath.txt" >/dev/null
fi
# android-all carries its own java.* classes, which ecj must not take for the JDK's
if [ ! -f "$T/android-all-nojava.jar" ]; then
  all=$(tr ':' '\n' < "$T/classpath.txt" | grep 'android-all')
  python3 - "$all" "$T/android-all-nojava.jar" <<'PY'
import sys, zipfile
with zipfile.ZipFile(sys.argv[1]) as src, zipfile.ZipFile(sys.argv[2], 'w') as out:
    for i in src.infolist():
        if not i.filename.startswith(('java/', 'javax/')):
            out.writestr(i, src.read(i))
PY
fi
# Play services' classes carry annotations that no jar holds; javac passes over them, ecj stops
if [ ! -d "$T/ecj-annotations" ]; then
  mkdir -p "$T/ecj-annotations/src/androidx/annotation"
  for a in RecentlyNonNull RecentlyNullable; do
    echo "package androidx.annotation; public @interface $a {}" > "$T/ecj-annotations/src/androidx/annotation/$a.java"
  done
  javac -d "$T/ecj-annotations" "$T"/ecj-annotations/src/androidx/annotation/*.java
fi
cp=$(tr ':' '\n' < "$T/classpath.txt" | grep -v 'android-all' | grep -v '\.aar$' | paste -sd: -)
cp="$T/android-all-nojava.jar:$cp:$T/aar-classes:$T/classes:$T/ecj-annotations"
find src/main/java "$T/generated-sources/r" stubs/libs -name '*.java' ! -name '*.2.java' > "$T/errors-sources.txt"
java -jar "$jar" -17 -proceedOnError -nowarn -d none -encoding UTF-8 -cp "$cp" @"$T/errors-sources.txt" 2>&1 \
  | awk -v pre="$*" 'BEGIN { n = split(pre, p, " ") }
    /^[0-9]+\. ERROR in / { f = $4; sub(/.*src\/main\/java\//, "", f); line = $NF; sub(/\)$/, "", line); want = 1; next }
    want && /^\t/ { next }
    want && /^ *\^+ *$/ { next }
    want && NF { keep = (n == 0); for (i = 1; i <= n; i++) if (index(f, p[i]) == 1) keep = 1
                 if (keep) print f ":" line ": " $0; want = 0 }' | awk '!seen[$0]++'
