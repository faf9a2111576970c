#!/usr/bin/env bash
# Finds the files that compile: compiles src/main/java less stay-out.txt, puts every file with an
# error on stay-out.txt, and repeats until the rest compiles clean. With --all it starts from
# the whole tree (an empty list), so that files whose gaps are filled come off the list; the
# list that results is the largest closed set's complement. Needs the libraries in ~/.m2.
set -uo pipefail
cd "$(dirname "$0")/.."
cp stay-out.txt "${TMPDIR:-/tmp}/stay-out.before"
if [ "${1:-}" = "--all" ]; then : > stay-out.txt; fi
for round in $(seq 1 40); do
  log=$(mktemp)
  timeout 1200 mvn -o -q -B compile > "$log" 2>&1
  status=$?
  bad=$(grep -oE '^\[ERROR\] [^ ]*/target/staged-java/[^ :]*\.(java|kt)' "$log" \
        | sed -E 's#^.*/target/staged-java/##' | sort -u)
  if [ $status -eq 0 ]; then
    echo "round $round: clean; $(grep -vc '^#' stay-out.txt) files stay out"
    rm -f "$log"
    exit 0
  fi
  if [ -z "$bad" ]; then
    echo "round $round: the build failed outside src/main/java:" >&2
    grep -E 'ERROR|error:' "$log" | head -40 >&2
    rm -f "$log"
    cp "${TMPDIR:-/tmp}/stay-out.before" stay-out.txt
    exit 1
  fi
  echo "round $round: $(echo "$bad" | wc -l) files with errors"
  { cat stay-out.txt; echo "$bad"; } | grep -v '^$' | sort -u > stay-out.tmp && mv stay-out.tmp stay-out.txt
  rm -f "$log"
done
echo "no fixed point after 40 rounds" >&2
exit 1
