#!/usr/bin/env bash
# Lists the gaps from the build's errors: compiles the whole tree (every file, the list ignored,
# Kotlin files that fail left aside) once and prints each error with its symbol, by file.
# Usage: build/errors.sh [path-prefix ...]   (e.g. com/sydevan/me/ui/home to see one folder)
set -uo pipefail
cd "$(dirname "$0")/.."
cp stay-out.txt "${TMPDIR:-/tmp}/stay-out.errors"
trap 'cp "${TMPDIR:-/tmp}/stay-out.errors" stay-out.txt' EXIT
: > stay-out.txt
for i in 1 2 3; do
  log=$(mvn -o -q -B compile 2>&1)
  kt=$(echo "$log" | grep -oE '^\[ERROR\] [^ ]*/target/staged-java/[^ :]*\.kt' | sed -E 's#^.*/target/staged-java/##' | sort -u)
  [ -z "$kt" ] && break
  echo "$kt" >> stay-out.txt
done
echo "$log" | awk -v pre="$*" 'BEGIN { n = split(pre, p, " ") }
  /^\[ERROR\] \/.*staged-java/ { sub(/.*staged-java\//, ""); keep = (n == 0); for (i = 1; i <= n; i++) if (index($0, p[i]) == 1) keep = 1; if (keep) print; next }
  /^\[ERROR\]   (symbol|location):/ { if (keep) { sub(/^\[ERROR\]  /, "    "); print }; next }
  { keep = 0 }' | awk '!seen[$0]++'
